// Stand-in for Volley's JsonObjectRequest: sends an optional JSON body and parses the answer as
// one JSON object, given to the listener on the main thread.
package y2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import x2.l_2;
import x2.o_2;
import x2.q_2;
import x2.u_2;

public class g_2 extends o_2<JSONObject> {
    public final q_2.b_2<JSONObject> o;
    // The body as text, or null to send none.
    public final String p;

    public g_2(int method, String url, JSONObject body, q_2.b_2<JSONObject> listener, q_2.a errorListener) {
        super(method, url, errorListener);
        this.o = listener;
        this.p = body == null ? null : body.toString();
    }

    @Override
    public byte[] f() {
        return p == null ? null : p.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String g() {
        return "application/json; charset=utf-8";
    }

    @Override
    public q_2<JSONObject> l(l_2 response) {
        // The charset comes from the Content-Type header; JSON defaults to UTF-8.
        Charset charset = StandardCharsets.UTF_8;
        String type = response.c.get("Content-Type");
        if (type != null && type.contains("charset=")) {
            try {
                charset = Charset.forName(type.substring(type.indexOf("charset=") + 8).split(";")[0].trim());
            } catch (RuntimeException ignored) {
                // An unknown charset name falls back to UTF-8.
            }
        }
        try {
            return q_2.c(new JSONObject(new String(response.b, charset)));
        } catch (JSONException e) {
            return q_2.d(new u_2("ParseError", e));
        }
    }

    @Override
    public void m(JSONObject response) {
        if (o != null) {
            o.a(response);
        }
    }
}
