package app.download;

import my.first.app.onepostapp.MainActivity;

import org.json.JSONArray;

/**
 * Request for the posts array. Parsing is handed to MainActivity.
 */
public final class PostsRequest extends f.a.b.w.g_2 {
    @Override
    public void c(Object response) {
        JSONArray array = (JSONArray) response;
        f.a.b.q.b<JSONArray> listener;
        // The listener is read while holding the lock, and delivery happens outside it. A null
        // listener drops the result.
        synchronized (q) {
            listener = this.r;
        }
        if (listener != null) {
            listener.a(array);
        }
    }

    @Override
    public void b(f.a.b.u error) {
        f.a.b.q.a listener;
        // Same pattern for errors: read under the lock, call outside it, skip if null.
        synchronized (e) {
            listener = this.f_3;
        }
        if (listener != null) {
            listener.a(error);
        }
    }

    @Override
    public f.a.b.u j(f.a.b.u volleyError) {
        return volleyError;
    }

    @Override
    public f.a.b.q<JSONArray> k(f.a.b.l response) {
        return MainActivity.parseResponse(activity, response);
    }

    public final MainActivity activity;

    public PostsRequest(MainActivity activity, String tag, int method, String url, JSONArray jsonArray, f.a.b.q.b responseListener, f.a.b.q.a errorListener) {
        super(method, url, null, responseListener, errorListener);
        this.activity = activity;
    }
}
