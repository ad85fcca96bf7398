package app.download;

import android.util.Log;

/**
 * Shared instance that logs a fixed message followed by the error's stack trace.
 */
public final class ErrorLogListener implements f.a.b.q.a {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void a(f.a.b.u error) {
        Log.i("[JSON Response]", "some error");
        error.printStackTrace();
    }
}
