// Stand-in for Volley's NetworkDispatcher: takes requests from the network queue, performs them,
// parses the answer and hands it to the delivery (main looper).
package com.android.volley;

import java.util.concurrent.BlockingQueue;

public class NetworkDispatcher extends Thread {
    public final BlockingQueue<Request<?>> mQueue;
    public final Network mNetwork;
    public final Cache mCache;
    public final ResponseDelivery mDelivery;
    // Set before interrupt() so the thread ends instead of waiting again.
    public volatile boolean mQuit;

    public NetworkDispatcher(BlockingQueue<Request<?>> networkQueue, Network network, Cache cache, ResponseDelivery delivery) {
        super("volley-network");
        this.mQueue = networkQueue;
        this.mNetwork = network;
        this.mCache = cache;
        this.mDelivery = delivery;
        // A stand-in thread must not keep the host JVM alive after the app is done.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                request = mQueue.take();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
                continue;
            }
            request.addMarker("network-queue-take");
            Response<?> response;
            try {
                NetworkResponse raw = mNetwork.performRequest(request);
                request.addMarker("network-http-complete");
                response = request.parseNetworkResponse(raw);
                request.addMarker("network-parse-complete");
                // Only good answers of cacheable requests are stored.
                if (request.mShouldCache && response.error == null) {
                    mCache.put(request.mUrl, raw);
                    request.addMarker("network-cache-written");
                }
            } catch (VolleyError e) {
                response = Response.error(e);
            } catch (RuntimeException e) {
                response = Response.error(new VolleyError(e.toString(), e));
            }
            mDelivery.postResponse(request, response);
        }
    }
}
