/*
 * Tests the configuration manager against a local HTTP server, with the clock fixed at 90,000,000
 * ms. The server records each request path and answers with whatever status and body the fields
 * hold, so a test changes the reply by setting them before a load. load() starts a load for app1
 * and returns a queue that the callback fills, and each test blocks on that queue for its result.
 */
package com.smaato.sdk.ub.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.CurrentTimeProvider;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.ub.BuildConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private static final String CONFIG =
            "{\"priceGranularity\": 0.05, \"partners\": [{\"name\": \"Smaato\", \"bidAdjustment\": 90}]}";

    /**
     * Thread-safe list and volatile fields, because the server's handler thread writes or reads
     * them while the test thread sets or checks them.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private volatile String body = CONFIG;
    private HttpServer server;
    private ConnectivityManager connectivity;
    private ConfigManager manager;

    @Before
    public void setUp() throws IOException {
        startServer();
        final Context context = RuntimeEnvironment.getApplication();
        // Kept so the offline test can change the active network through Robolectric's shadow.
        connectivity = context.getSystemService(ConnectivityManager.class);
        // 25 hours after the epoch: "tv" is that time rounded down to a day, in seconds
        final CurrentTimeProvider time = new CurrentTimeProvider() {
            @Override
            public long currentMillisUtc() {
                return 90_000_000L;
            }
        };
        final ConfigNetworkLoader loader =
                new ConfigNetworkLoader(new NetworkClient(), new NetworkStateMonitor(context), time);
        // One fixed clock feeds the loader, the manager and the storage, so a loaded
        // configuration's receivedTimestamp is exactly 90,000,000; the last argument answers null
        // for any id.
        manager = new ConfigManager(
                loader, time, new ConfigStorage(time, new KeyValuePersistence(context, "test")), id -> null);
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port at once for the next test's server.
        server.stop(0);
    }

    private void startServer() throws IOException {
        // Binding to the port of the build's configuration URL lets the loader's requests reach
        // this server.
        final int port = URI.create(BuildConfig.CONFIGURATION_URL).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, which is what the header needs even
            // for non-ASCII text.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    private BlockingQueue<Either<Configuration, ConfigException>> load() {
        final BlockingQueue<Either<Configuration, ConfigException>> results = new LinkedBlockingQueue<>();
        // results::add is the callback, so every result lands in the queue that the caller then
        // polls.
        manager.load("app1", results::add);
        return results;
    }

    private Error loadError() throws InterruptedException {
        // Cleared first so requests counts only this load's attempts, such as the six the 404 case
        // expects.
        requests.clear();
        // right() is the failure side of the Either; if nothing comes within ten seconds, poll
        // gives null and this line throws.
        return load().poll(10, TimeUnit.SECONDS).right().error;
    }

    @Test
    public void loadsConfigurationOfAppId() throws Exception {
        // left() is the success side, read after waiting up to ten seconds.
        final Configuration config = load().poll(10, TimeUnit.SECONDS).left();

        assertNotNull(config);
        // Exactly one request shows that a good reply is not retried.
        assertEquals(Collections.singletonList("/config/app1.cfg1?tv=86400"), requests);
        assertEquals(0.05, config.getPriceGranularity(), 0);
        assertEquals(90_000_000L, config.receivedTimestamp);
        final Partner partner = config.getPartners().iterator().next();
        assertEquals(1, config.getPartners().size());
        // The single partner in CONFIG comes back with its bid adjustment of 90 unchanged.
        assertEquals(true, partner.isSmaato());
        assertEquals(90, partner.getBidAdjustment(), 0);
    }

    @Test
    public void failedLoadsGiveTheirErrors() throws Exception {
        status = 404;
        assertEquals(Error.CONFIG_BAD_SERVER_SETTINGS, loadError());
        // One 404 load makes six requests, so the failure is reported only after every attempt has
        // reached the server.
        assertEquals(6, requests.size());

        status = 503;
        assertEquals(Error.CONFIG_SERVER_UNAVAILABLE, loadError());

        status = 200;
        body = "not json";
        assertEquals(Error.CONFIG_CANNOT_PARSE, loadError());
        // Valid JSON with an empty partner list and no price granularity is still
        // CONFIG_CANNOT_PARSE.
        body = "{\"partners\": []}";
        assertEquals(Error.CONFIG_CANNOT_PARSE, loadError());
    }

    @Test
    public void networkFailureWhileOfflineWaitsForNetwork() throws Exception {
        server.stop(0);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        final BlockingQueue<Either<Configuration, ConfigException>> results = load();
        // Without the wait, six refused attempts would report a failure at once.
        assertNull(results.poll(1, TimeUnit.SECONDS));

        // A fresh server on the same port, with the request list still empty because no attempt
        // reached the stopped one.
        startServer();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        // Each callback registered with the shadow is told that a network is available, which is
        // the event the waiting load resumes on.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }

        assertNotNull(results.poll(10, TimeUnit.SECONDS).left());
        // A single request shows that the wait produced no burst of attempts.
        assertEquals(1, requests.size());
    }
}
