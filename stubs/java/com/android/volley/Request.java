// Stand-in for Volley's Request<T>: one HTTP request, its queue bookkeeping and the hand-over of
// its parsed answer.
package com.android.volley;

public abstract class Request<T> implements Comparable<Request<T>> {
    // HTTP method as Volley numbers it: 0 GET, 1 POST, 2 PUT, 3 DELETE.
    public final int mMethod;
    public final String mUrl;
    // Called with the failure when the request does not produce a parsed answer.
    public final Response.ErrorListener mErrorListener;
    // Socket timeout in ms; Volley's default retry policy starts at 2500 and doubles once.
    public int mTimeoutMs = 2500;
    // Sequence number from the queue's counter: the dispatch order.
    public int mSequence;
    // The queue that owns the request; finishing removes it from the queue's current set.
    public RequestQueue mRequestQueue;
    // Answers are stored in and served from the cache.
    public boolean mShouldCache = true;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.mMethod = method;
        this.mUrl = url;
        this.mErrorListener = errorListener;
    }

    // Names a step of the request's life ("add-to-queue", "network-http-complete", ...).
    // Volley only logs these in debug builds; the stand-in keeps none.
    public void addMarker(String tag) {
    }

    // Bytes to send, or null for a request without a body.
    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    // Turns the raw answer into the typed result or an error.
    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    // Hands the parsed result to the request's listener (main thread).
    public abstract void deliverResponse(T response);

    // Delivers the answer on the calling (main) thread and finishes the request.
    @SuppressWarnings("unchecked")
    public void deliverAndFinish(Response<?> response) {
        if (response.error == null) {
            deliverResponse((T) response.result);
        } else if (mErrorListener != null) {
            mErrorListener.onErrorResponse(response.error);
        }
        addMarker("done");
        if (mRequestQueue != null) {
            mRequestQueue.finish(this);
        }
    }

    // Lower sequence numbers first, as the queue hands them out.
    @Override
    public int compareTo(Request<T> other) {
        return Integer.compare(mSequence, other.mSequence);
    }
}
