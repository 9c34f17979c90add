package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.Task;
import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.core.network.NetworkResponse;
import com.smaato.sdk.core.network.execution.NetworkLayerException;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The listener of a PrebidLoader's client: turns the reply to one request into a bid or a g.
 */
final class PrebidLoader$1 implements NetworkClient.Listener {

    @NonNull private final PrebidRequest request;
    @NonNull private final PrebidLoader.a_2 listener;

    /**
     * @param loader   the loader whose client this listens to
     * @param request  the request that was sent
     * @param listener gets the bid, or a g with the error
     */
    PrebidLoader$1(
            @NonNull PrebidLoader loader,
            @NonNull PrebidRequest request,
            @NonNull PrebidLoader.a_2 listener) {
        this.request = Objects.requireNonNull(request);
        this.listener = Objects.requireNonNull(listener);
    }

    /**
     * A 200 reply whose body is {"price": 1.23, "sessionId": "...", "expires": epoch millis} is a
     * bid; any other reply is INVALID_RESPONSE.
     */
    @Override
    public void onRequestSuccess(
            @NonNull NetworkClient client, @NonNull Task task, @NonNull NetworkResponse response) {
        final byte[] body = response.getBody();
        if (response.getResponseCode() == 200 && body != null) {
            try {
                final JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                final ApiAdResponse adResponse =
                        new ApiAdResponse(
                                json.getString("sessionId"),
                                new ApiAdResponse.Expiration(json.getLong("expires")));
                listener.onResult(
                        Either.left(
                                new PrebidResponseData(
                                        json.getDouble("price"), new ApiPrebidResponse(adResponse))));
                return;
            } catch (JSONException e) {
                // not a bid
            }
        }
        listener.onResult(Either.right(new g(request, PrebidLoader.Error.INVALID_RESPONSE)));
    }

    @Override
    public void onRequestError(
            @NonNull NetworkClient client,
            @NonNull Task task,
            @NonNull NetworkLayerException exception) {
        listener.onResult(Either.right(new g(request, f.toLoaderError(exception.getErrorType()))));
    }
}
