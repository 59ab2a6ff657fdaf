// Stand-in for Volley's JsonObjectRequest: sends an optional JSON body and parses the answer as
// one JSON object, given to the listener on the main thread.
package com.android.volley.toolbox;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class JsonObjectRequest extends Request<JSONObject> {
    public final Response.Listener<JSONObject> mListener;
    // The body as text, or null to send none.
    public final String mRequestBody;

    public JsonObjectRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        this.mRequestBody = body == null ? null : body.toString();
    }

    @Override
    public byte[] getBody() {
        return mRequestBody == null ? null : mRequestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // The charset comes from the Content-Type header; JSON defaults to UTF-8.
        Charset charset = StandardCharsets.UTF_8;
        String type = response.headers.get("Content-Type");
        if (type != null && type.contains("charset=")) {
            try {
                charset = Charset.forName(type.substring(type.indexOf("charset=") + 8).split(";")[0].trim());
            } catch (RuntimeException ignored) {
                // An unknown charset name falls back to UTF-8.
            }
        }
        try {
            return Response.success(new JSONObject(new String(response.data, charset)));
        } catch (JSONException e) {
            return Response.error(new VolleyError("ParseError", e));
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
