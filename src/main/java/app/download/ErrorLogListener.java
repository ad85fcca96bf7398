/*
 * A shared stateless Volley error listener that logs a fixed info message under a JSON response
 * tag and prints the error's stack trace, with no further recovery.
 */
package app.download;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogListener implements Response.ErrorListener {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.i("[JSON Response]", "some error");
        error.printStackTrace();
    }
}
