// Stand-in for Volley's CacheDispatcher: answers requests from the cache when it can and passes
// the rest to the network queue.
package com.android.volley;

import java.util.concurrent.BlockingQueue;

public class CacheDispatcher extends Thread {
    public final BlockingQueue<Request<?>> mCacheQueue;
    public final BlockingQueue<Request<?>> mNetworkQueue;
    public final Cache mCache;
    public final ResponseDelivery mDelivery;
    // Set before interrupt() so the thread ends instead of waiting again.
    public volatile boolean mQuit;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue, Cache cache, ResponseDelivery delivery) {
        super("volley-cache");
        this.mCacheQueue = cacheQueue;
        this.mNetworkQueue = networkQueue;
        this.mCache = cache;
        this.mDelivery = delivery;
        // A stand-in thread must not keep the host JVM alive after the app is done.
        setDaemon(true);
    }

    @Override
    public void run() {
        mCache.initialize();
        while (true) {
            Request<?> request;
            try {
                request = mCacheQueue.take();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
                continue;
            }
            request.addMarker("cache-queue-take");
            NetworkResponse entry = mCache.get(request.mUrl);
            if (entry == null) {
                request.addMarker("cache-miss");
                mNetworkQueue.add(request);
                continue;
            }
            request.addMarker("cache-hit");
            mDelivery.postResponse(request, request.parseNetworkResponse(entry));
        }
    }
}
