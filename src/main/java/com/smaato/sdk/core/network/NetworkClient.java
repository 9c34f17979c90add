/*
 * Sends an HTTP request once the returned Task starts. A new thread builds the URL from the
 * request's query items, opens the connection, reads the status and body, and disconnects. The
 * outcome goes to whatever listener the field holds when the fetch ends. Any status code counts as
 * success, while an exception thrown along the way is mapped to an Error kind and wrapped in a
 * NetworkLayerException. Nothing is retried, and with no listener set the outcome is dropped.
 */
package com.smaato.sdk.core.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.Task;
import com.smaato.sdk.core.network.execution.NetworkLayerException;
import com.smaato.sdk.core.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * Performs HTTP requests on a thread of their own and reports each outcome to its one listener.
 */
public class NetworkClient {

    /**
     * The same value is set as the connect timeout and as the read timeout, so a stalled connect
     * or a stalled read is each cut off after ten seconds.
     */
    private static final int TIMEOUT_MILLIS = 10_000;

    public enum Error {
        TIMEOUT,
        NO_NETWORK_CONNECTION,
        CANCELLED,
        IO_ERROR,
        IO_TOO_MANY_REDIRECTS,
        GENERIC
    }

    public interface Listener {

        /**
         * Called for any response, whatever its status code.
         */
        void onRequestSuccess(
                @NonNull NetworkClient client, @NonNull Task task, @NonNull NetworkResponse response);

        /**
         * Called when the server could not be reached or read.
         */
        void onRequestError(
                @NonNull NetworkClient client,
                @NonNull Task task,
                @NonNull NetworkLayerException exception);
    }

    /**
     * Volatile because it is set from the caller's thread and read on each request thread.
     */
    @Nullable private volatile Listener listener;

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * The request is sent when the task starts; the listener in place at that time gets the result.
     */
    @NonNull
    public Task performNetworkRequest(@NonNull NetworkHttpRequest request, @Nullable Object tag) {
        return new Task() {
            @Override
            public void start() {
                // Each start spawns its own thread. Here this is the Task itself, and the listener
                // receives it back to match a result to its request.
                new Thread(() -> execute(this, request)).start();
            }
        };
    }

    private void execute(@NonNull Task task, @NonNull NetworkHttpRequest request) {
        final NetworkResponse response;
        try {
            response = fetch(request);
        } catch (Exception e) {
            // Every Exception is caught, not only IOException, so a runtime failure still reaches
            // the listener as GENERIC; a ClassCastException from a non-HTTP URL is one example.
            Objects.onNotNull(listener, l -> l.onRequestError(this, task, new NetworkLayerException(errorOf(e), e)));
            return;
        }
        // This call sits outside the try, so an exception thrown by onRequestSuccess is not turned
        // into an onRequestError.
        Objects.onNotNull(listener, l -> l.onRequestSuccess(this, task, response));
    }

    @NonNull
    private static NetworkResponse fetch(@NonNull NetworkHttpRequest request) throws IOException {
        final StringBuilder url = new StringBuilder(request.url);
        char separator = '?';
        for (Map.Entry<String, String> item : request.queryItems.entrySet()) {
            url.append(separator)
                    .append(URLEncoder.encode(item.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(item.getValue(), "UTF-8"));
            separator = '&';
        }
        final HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(request.method.name());
            final int responseCode = connection.getResponseCode();
            final InputStream body =
                    responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new NetworkResponse(responseCode, body == null ? null : readAll(body));
        } finally {
            // Disconnect runs only after readAll has taken the whole body, whether the read
            // succeeded or failed.
            connection.disconnect();
        }
    }

    @NonNull
    private static byte[] readAll(@NonNull InputStream in) throws IOException {
        // The stream is closed when reading ends or fails; bytes are copied in 8 KB chunks until
        // read returns -1.
        try (InputStream stream = in) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            for (int read; (read = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    @NonNull
    private static Error errorOf(@NonNull Exception e) {
        // These three exceptions are all IOException subclasses, so they must be tested before the
        // IOException branch or they would be reported as IO_ERROR.
        if (e instanceof SocketTimeoutException) {
            return Error.TIMEOUT;
        } else if (e instanceof UnknownHostException) {
            return Error.NO_NETWORK_CONNECTION;
        } else if (e instanceof ProtocolException) {
            // HttpURLConnection's failure when the redirects run past its limit
            return Error.IO_TOO_MANY_REDIRECTS;
        } else if (e instanceof IOException) {
            return Error.IO_ERROR;
        }
        return Error.GENERIC;
    }
}
