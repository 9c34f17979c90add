package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.Task;
import com.smaato.sdk.core.config.ConfigurationRepository;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Supplier;
import com.smaato.sdk.ub.config.Configuration;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handle and track full caching process and each request that is currently in flight
 * You can also check the capacity it might get load requests.
 * The caching limit imposed by {@link ConfigurationRepository} is applied to the count of load requests.
 * One entry of capacity is freed, once the request is replied.
 */
final class e implements h {

    /**
     * Supplies a new loader for each accepted request.
     */
    @NonNull
    private final Supplier<PrebidLoader> loaderSupplier;
    @NonNull
    private final ConfigurationRepository configRepository;
    @NonNull
    private final Logger logger;

    /**
     * Loaders in flight, grouped by the ad type's unique key. Each set's size counts the capacity
     * in use.
     */
    @NonNull
    private final Map<String, Set<PrebidLoader>> loadersByKey;

    e(@NonNull final Logger logger, @NonNull Supplier<PrebidLoader> loaderSupplier, @NonNull ConfigurationRepository configRepository) {
        this.loaderSupplier = loaderSupplier;
        this.configRepository = configRepository;
        this.logger = logger;

        loadersByKey = new ConcurrentHashMap<>();
    }

    /**
     * If caching unit does not encounter any failure or block -- the callback param will be called upon success.
     * On failure it is called with {@link g} holding a {@link PrebidLoader.Error}
     *
     * @param request  the request to load
     * @param config   the provided configuration necessary for caching operation
     * @param listener the listener that receives the result
     */
    @Override
    public final void load(@NonNull final PrebidRequest request, @NonNull final Configuration config, @NonNull PrebidLoader.a_2 listener) {
        final String currentRequestKey = request.adTypeStrategy.getUniqueKey();
        // The set for a key is created on its first request and kept after it empties.
        final Set<PrebidLoader> loaders = loadersByKey.computeIfAbsent(currentRequestKey,
                key -> Collections.synchronizedSet(new HashSet<>()));

        // Capacity is read on every call, so a configuration change applies to the next request.
        final int cachingCapacity = configRepository.get().cachingCapacity;

        // When the key is full, the listener gets a CACHE_LIMIT_REACHED failure right away and no
        // loader is created.
        final PrebidLoader newLoader;
        synchronized (loaders) {
            if (loaders.size() >= cachingCapacity) {
                logger.debug(LogDomain.CORE, String.format("Unable to put additional Ad to cache. The capacity of %s entries is exceeded for the adSpaceId: %s", cachingCapacity, request.adSpaceId));
                listener.onResult(Either.right(new g(request, PrebidLoader.Error.CACHE_LIMIT_REACHED)));
                return;
            }
            newLoader = loaderSupplier.get();
            // The slot is taken before the request starts. Only the wrapped listener frees it, so a
            // loader that never reports keeps its slot.
            loaders.add(newLoader);
        }
        final PrebidLoader.a_2 removingListener = either -> removeThenNotify(loaders, newLoader, listener, either);

        Objects.requireNonNull(request);
        Objects.requireNonNull(config);
        Objects.requireNonNull(removingListener);
        final Task task = newLoader.client.performNetworkRequest(newLoader.buildRequest(request, config), null);
        // The loader's listener is registered before task.start(), so the response is handled by
        // removingListener.
        newLoader.listener = new PrebidLoader$1(newLoader, request, removingListener);
        newLoader.client.setListener(newLoader.listener);
        task.start();
    }

    private static void removeThenNotify(final Set<PrebidLoader> loaders, final PrebidLoader loader, PrebidLoader.a_2 listener, Either<PrebidResponseData, g> either) {
        // Removing before notifying means the caller sees the freed capacity while handling the
        // result.
        loaders.remove(loader);
        listener.onResult(either);
    }

    @Override
    public final int getRemainingCapacity(@NonNull final String key) {
        // An unknown key has the full capacity. If capacity is lowered while loaders are in
        // flight, the result can be negative.
        Set<PrebidLoader> loaders = loadersByKey.get(key);
        int cachingCapacity = configRepository.get().cachingCapacity;

        if (loaders == null) {
            return cachingCapacity;
        }

        return cachingCapacity - loaders.size();
    }
}
