/*
 * Sends loads to a local HTTP server on the port of the build's prebid URL. Its handler records
 * the query, waits on a latch, then answers with one fixed bid body and the status field. Holding
 * the latch keeps a request in flight, so a test can see what happens to a second load for the
 * same key, and counting it down lets replies through. Results arrive through results::add and are
 * polled with a ten-second limit.
 */
package com.smaato.sdk.ub.prebid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.smaato.sdk.core.config.ConfigurationRepository;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.CurrentTimeProvider;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.ub.BuildConfig;
import com.smaato.sdk.ub.config.Configuration;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PrebidLoaderTest {

    private final PrebidRequest request = new PrebidRequest("pub1", "space1", "320x50", 42L);
    private final BlockingQueue<Either<PrebidResponseData, g>> results = new LinkedBlockingQueue<>();
    /**
     * One count: the handler blocks on it until a test counts it down.
     */
    private final CountDownLatch reply = new CountDownLatch(1);
    private volatile int status = 200;
    private volatile String query;
    private HttpServer server;
    private Configuration config;
    private e loads;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", URI.create(BuildConfig.PREBID_URL).getPort()), 0);
        server.createContext("/prebid", exchange -> {
            query = exchange.getRequestURI().getQuery();
            try {
                // After ten seconds await gives up and the handler replies anyway, so a test that
                // never counts down still gets an answer.
                reply.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
                // Restores the interrupt flag, then replies as usual.
                Thread.currentThread().interrupt();
            }
            final byte[] body = "{\"price\": 1.23, \"sessionId\": \"s1\", \"expires\": 1700000000000}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        config = Configuration.create(new CurrentTimeProvider(), new JSONObject("{\"priceGranularity\": 0.01}"));
        // A constructor reference rather than a loader, so each call yields a new PrebidLoader.
        loads = new e(new Logger(), PrebidLoader::new,
                new ConfigurationRepository(new com.smaato.sdk.core.config.Configuration(1)));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private PrebidLoader.Error failure() throws InterruptedException {
        // right() is the failure side; if poll times out it gives null and this line throws.
        final g failure = results.poll(10, TimeUnit.SECONDS).right();
        // The failure must carry the very request object that was loaded.
        assertSame(request, failure.request);
        return failure.error;
    }

    @Test
    public void loadGivesTheBid() throws Exception {
        reply.countDown();
        loads.load(request, config, results::add);

        final PrebidResponseData bid = results.poll(10, TimeUnit.SECONDS).left();
        // The query keeps buildRequest's insertion order: publisherId, adSpaceId, bannerSize,
        // timestamp.
        assertEquals("publisherId=pub1&adSpaceId=space1&bannerSize=320x50&timestamp=42", query);
        assertEquals(1.23, bid.price, 0);
        assertEquals("s1", bid.apiPrebidResponse.apiAdResponse.getSessionId());
        // expires is kept as the number given in the body.
        assertEquals(1700000000000L, bid.apiPrebidResponse.apiAdResponse.getExpiration().getTimestamp());
    }

    @Test
    public void fullKeyIsRefusedUntilTheReplyComes() throws Exception {
        final String key = request.adTypeStrategy.getUniqueKey();
        // The latch holds the reply, so this request stays in flight and the key's remaining
        // capacity reads 0.
        loads.load(request, config, results::add);
        assertEquals(0, loads.getRemainingCapacity(key));

        // A second load for the key while the first is held is expected to fail with
        // CACHE_LIMIT_REACHED.
        loads.load(request, config, results::add);
        assertEquals(PrebidLoader.Error.CACHE_LIMIT_REACHED, failure());

        // Releasing the reply lets the first load end with a bid, after which the key's capacity
        // is back to 1.
        reply.countDown();
        assertTrue(results.poll(10, TimeUnit.SECONDS).left() != null);
        assertEquals(1, loads.getRemainingCapacity(key));
    }

    @Test
    public void failedRepliesGiveTheirErrors() throws Exception {
        reply.countDown();
        // Status 500 with a valid bid body still gives INVALID_RESPONSE, because onRequestSuccess
        // accepts only a 200.
        status = 500;
        loads.load(request, config, results::add);
        assertEquals(PrebidLoader.Error.INVALID_RESPONSE, failure());

        // With the server stopped the connection fails, and that failure is expected as NETWORK.
        server.stop(0);
        loads.load(request, config, results::add);
        assertEquals(PrebidLoader.Error.NETWORK, failure());
    }
}
