package com.smaato.sdk.core.dns;

import androidx.annotation.NonNull;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Name;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks records up through dnsjava, which takes its server from the system property dns.server
 * before the system's own settings.
 */
public class DnsResolver {

    /**
     * Resolves the TXT records of a fully qualified name; TXT is the one type supported, so
     * another type fails its cast.
     */
    @NonNull
    public <T> ResolverResult<T> resolve(@NonNull String name, @NonNull Class<T> type)
            throws DnsException {
        final Lookup lookup;
        try {
            lookup = new Lookup(Name.fromString(name, Name.root), Type.TXT);
        } catch (TextParseException e) {
            throw new DnsException(e.getMessage());
        }
        final org.xbill.DNS.Record[] records = lookup.run();
        if (lookup.getResult() != Lookup.SUCCESSFUL || records == null) {
            throw new DnsException(String.format("Lookup of %s failed: %s", name, lookup.getErrorString()));
        }
        final List<T> answers = new ArrayList<>(records.length);
        for (org.xbill.DNS.Record record : records) {
            answers.add(type.cast(new TXT(String.join("", ((TXTRecord) record).getStrings()))));
        }
        return new ResolverResult<>(answers);
    }
}
