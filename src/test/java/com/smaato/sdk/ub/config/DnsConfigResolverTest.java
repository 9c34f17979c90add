/*
 * Checks that a TXT record is split into parameters and those into a ConfigState. The local server
 * holds two records: app1's holds a timestamp and a bare noconf flag, and app2's holds only an
 * unrelated key. The server starts once for the class and is stopped after all tests.
 */
package com.smaato.sdk.ub.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smaato.sdk.core.dns.DnsResolver;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.ub.BuildConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

/**
 * Looks records up in a dnsmasq started on the loopback port that the dns.server property names.
 */
@RunWith(RobolectricTestRunner.class)
public class DnsConfigResolverTest {

    private static Process dnsmasq;

    private final DnsConfigResolver resolver = new DnsConfigResolver(new Logger(), new DnsResolver());

    @BeforeClass
    public static void startDnsServer() throws Exception {
        // The property is host:port, and only the part after the colon is used.
        final String port = System.getProperty("dns.server").split(":")[1];
        // --no-resolv and --no-hosts stop it from answering from the machine's own files, so only
        // the two records given here exist; --no-daemon keeps it in the foreground, where destroy
        // can stop it.
        dnsmasq = new ProcessBuilder("/usr/sbin/dnsmasq", "--no-daemon", "--conf-file=/dev/null",
                "--no-resolv", "--no-hosts", "--listen-address=127.0.0.1", "--bind-interfaces",
                "--port=" + port, "--user=root",
                "--txt-record=app1." + BuildConfig.DNS_URL + ",timestamp=2026-12-01T10:00:00.000Z&noconf",
                "--txt-record=app2." + BuildConfig.DNS_URL + ",other=1")
                .redirectErrorStream(true).start();
        final BufferedReader log = new BufferedReader(new InputStreamReader(dnsmasq.getInputStream()));
        // Reads the merged output until a line contains "started"; if the process exits first,
        // readLine gives null and the loop throws.
        for (String line = log.readLine(); !line.contains("started"); line = log.readLine()) {
            // wait until it answers
        }
    }

    @AfterClass
    public static void stopDnsServer() {
        // Ends the foreground process so the port is free again.
        dnsmasq.destroy();
    }

    @Test
    public void recordOfAppIdGivesItsState() {
        final Map<String, String> params = resolver.resolveParams("app1");

        final Map<String, String> expected = new HashMap<>();
        expected.put("timestamp", "2026-12-01T10:00:00.000Z");
        // A key with no "=" maps to null.
        expected.put("noconf", null);
        assertEquals(expected, params);
        final ConfigState state = ConfigState.fromParams(params);
        // The timestamp text is read as UTC and kept as epoch milliseconds.
        assertEquals(Instant.parse("2026-12-01T10:00:00Z").toEpochMilli(), state.timestampMillis);
        assertTrue(state.noConfig);
    }

    @Test
    public void unusableLookupsGiveNoParamsOrState() {
        // An empty id and an id with no record both give an empty map, not null.
        assertTrue(resolver.resolveParams("").isEmpty());
        assertTrue(resolver.resolveParams("unknown").isEmpty());
        // A record without app1's keys still parses into parameters but gives no state.
        assertNull(ConfigState.fromParams(resolver.resolveParams("app2")));
    }
}
