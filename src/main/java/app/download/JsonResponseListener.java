/*
 * Passes a Volley JSON object response to InstallActivity.handleResponse with the stored activity,
 * but only when the object is non-null and has at least one key; other responses are dropped
 * silently.
 */
package app.download;

import com.android.volley.Response;

import my.first.app.onepostapp.InstallActivity;

import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener<JSONObject> {
    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            if (response.length() != 0) {
                InstallActivity.handleResponse(activity, response);
            }
        }
    }

    public final InstallActivity activity;

    public JsonResponseListener(InstallActivity activity) {
        this.activity = activity;
    }
}
