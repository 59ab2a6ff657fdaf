// Stand-in for Volley's BasicNetwork: runs the request on its HTTP stack, retries once on a
// socket timeout (Volley's default retry policy, timeout doubled), and turns anything but a 2xx
// answer into an error.
package com.android.volley.toolbox;

import java.io.IOException;
import java.net.SocketTimeoutException;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class BasicNetwork implements Network {
    public final HurlStack mBaseHttpStack;

    public BasicNetwork(HurlStack stack) {
        this.mBaseHttpStack = stack;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        int timeout = request.mTimeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                NetworkResponse response = mBaseHttpStack.executeRequest(request, timeout);
                if (response.statusCode < 200 || response.statusCode > 299) {
                    throw new VolleyError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                if (attempt >= 1) {
                    throw new VolleyError("Timeout", e);
                }
                timeout += timeout;
                request.addMarker("socket-timeout-retry");
            } catch (IOException e) {
                throw new VolleyError("NoConnection", e);
            }
        }
    }
}
