/*
 * Looks up configuration parameters for an app id in DNS TXT records under a build-time domain and
 * parses them into one flat map. resolveParams queries the app id prefixed to that domain, splits
 * each answer's text on & into name=value pairs, and merges all answers into a single map. An
 * empty app id or a failed lookup returns an empty map instead of throwing.
 */
package com.smaato.sdk.ub.config;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.dns.DnsException;
import com.smaato.sdk.core.dns.DnsResolver;
import com.smaato.sdk.core.dns.ResolverResult;
import com.smaato.sdk.core.dns.TXT;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.collections.Iterables;
import com.smaato.sdk.ub.BuildConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class DnsConfigResolver {

    @NonNull private final DnsResolver resolver;
    @NonNull private final Logger logger;

    /**
     * For example, app id abc becomes the query name abc followed by a dot and the configured DNS
     * domain.
     */
    private static final String DNS_QUERY_FORMAT = "%s." + BuildConfig.DNS_URL;

    DnsConfigResolver(@NonNull Logger logger, @NonNull DnsResolver resolver) {
        this.logger = Objects.requireNonNull(logger);
        this.resolver = Objects.requireNonNull(resolver);
    }

    @NonNull
    final Map<String, String> resolveParams(@NonNull String appId) {
        if (TextUtils.isEmpty(appId)) {
            return Collections.emptyMap();
        }
        final ResolverResult<TXT> result;
        try {
            result = resolver.resolve(String.format(DNS_QUERY_FORMAT, appId), TXT.class);
        } catch (DnsException e) {
            logger.error(LogDomain.UNIFIED_BIDDING, e, "Failed to perform a query of DNS record");
            return Collections.emptyMap();
        }

        // Answers are merged in turn with putAll, so a name that appears in more than one record
        // keeps the value from the last record processed.
        return Iterables.reduce(
                result.getAnswers(),
                new HashMap<>(),
                (txt, acc) -> {
                    final String paramString = txt.getText();
                    Map<String, String> params;
                    if (TextUtils.isEmpty(paramString)) {
                        params = Collections.emptyMap();
                    } else {
                        params = new HashMap<>();
                        for (String param : paramString.split("&")) {
                            // For example, a=1 gives a to 1; a= and a bare a both give a to null;
                            // =x has sign 0, so the whole =x becomes the name with a null value;
                            // an empty segment from && gives an empty name.
                            final int sign = param.indexOf("=");
                            final String name =
                                    sign > 0 ? param.substring(0, sign) : param;
                            final String value =
                                    (sign > 0 && param.length() > sign + 1)
                                            ? param.substring(sign + 1)
                                            : null;
                            params.put(name, value);
                        }
                    }
                    acc.putAll(params);
                    return acc;
                });
    }
}
