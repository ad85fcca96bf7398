/*
 * Test helpers that launch activities the way Android does and pump the main looper while network
 * work runs. startSite must run before any request to the local site, start registers Picasso's
 * provider before each activity, and runUntil polls a condition in real time.
 */
package my.first.app.onepostapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import site.SiteServer;

/**
 * The host's part for the tests and the start example: Android's launcher, its content providers
 * and main thread, and the site's stand-in.
 */
final class Host {
    private Host() {
    }

    /** Starts the site's stand-in unless one serves its port already (an earlier test's, or one started by hand). */
    static void startSite() throws IOException {
        try {
            SiteServer.start();
        } catch (BindException alreadyServed) {
        }
    }

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    static Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from the launch Intent, so the test follows whatever the manifest
        // declares as the launcher.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Starts an activity as Android does, with the manifest's providers created first. */
    static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // Registered as Android would at app start; Picasso reads its Context from this provider.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup runs the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Runs the main thread until the condition holds, as background work delivers to it; 15 s at most. */
    static void runUntil(BooleanSupplier condition) {
        for (int wait = 0; !condition.getAsBoolean(); wait++) {
            if (wait == 750) {
                throw new AssertionError("timed out");
            }
            // The real sleep lets Volley's background threads progress, then 20 ms of main-looper
            // time runs what they posted. 750 rounds of 20 ms make up the 15 s.
            LockSupport.parkNanos(20_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
