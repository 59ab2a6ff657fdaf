// Stand-in for Volley's ResponseDelivery: hands a request's answer or error to its listeners.
package com.android.volley;

public interface ResponseDelivery {
    void postResponse(Request<?> request, Response<?> response);
}
