// Stand-in for Volley's RequestQueue: the queues, cache, network and delivery that the
// dispatcher threads share. SplashActivity inlines start() and add(), so only the fields and
// finish() live here.
package com.android.volley;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {
    // Sequence numbers for added requests.
    public final AtomicInteger mSequenceGenerator = new AtomicInteger();
    // Requests added and not yet finished.
    public final Set<Request<?>> mCurrentRequests = new HashSet<>();
    // Requests that may be answered from the cache.
    public final PriorityBlockingQueue<Request<?>> mCacheQueue = new PriorityBlockingQueue<>();
    // Requests that go to the network.
    public final PriorityBlockingQueue<Request<?>> mNetworkQueue = new PriorityBlockingQueue<>();
    public final Cache mCache;
    public final Network mNetwork;
    public final ResponseDelivery mDelivery;
    // Network dispatcher slots: Volley's default pool of 4 threads.
    public final NetworkDispatcher[] mDispatchers = new NetworkDispatcher[4];
    public CacheDispatcher mCacheDispatcher;

    public RequestQueue(Cache cache, Network network) {
        this.mCache = cache;
        this.mNetwork = network;
        this.mDelivery = new ExecutorDelivery();
    }

    // The request is done (delivered or failed) and leaves the current set.
    public void finish(Request<?> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }
}
