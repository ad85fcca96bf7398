package app.download;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import my.first.app.onepostapp.MainActivity;

import org.json.JSONArray;

/**
 * Request for the posts array. Parsing is handed to MainActivity.
 */
public final class PostsRequest extends JsonArrayRequest {
    @Override
    public void deliverResponse(JSONArray response) {
        // The parent reads the listener under its lock and delivers outside it. A null listener
        // drops the result.
        super.deliverResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Same pattern for errors in the parent: read under the lock, call outside it, skip if null.
        super.deliverError(error);
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

    @Override
    public Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        return MainActivity.parseResponse(activity, response);
    }

    public final MainActivity activity;

    public PostsRequest(MainActivity activity, String tag, int method, String url, JSONArray jsonArray, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, null, responseListener, errorListener);
        this.activity = activity;
    }
}
