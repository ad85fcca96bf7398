/*
 * Drives the guide from a real main screen against the local site. guideAtTheDownloadDialog walks
 * the pages and opens the download dialog, which is found by its tag "1". One test clicks the
 * dialog's OK through its Check and Install steps to reach the install screen; the other cancels
 * while the check is held back, then lets the check finish.
 */
package my.first.app.onepostapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import app.download.DownloadFragment;
import app.download.Post;
import app.textures.mc.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HowToInstallActivityTest {

    /** The guide as the main screen opens it for the site's first post, walked to its last page and clicked once more. */
    private static HowToInstallActivity guideAtTheDownloadDialog() throws Exception {
        Host.startSite();
        MainActivity main = Host.start(MainActivity.class, null);
        // Waiting for the post makes the guide's Intent carry it instead of null.
        Host.runUntil(() -> main.post != null);
        main.findViewById(R.id.how_to_install).performClick();
        HowToInstallActivity guide = Host.start(HowToInstallActivity.class, shadowOf(main).getNextStartedActivity());
        // Each click moves one page, from 0 to 1 to 2 to 3; on the last page the button reads
        // Download.
        for (int page = 1; page <= 3; page++) {
            guide.buttonNext.performClick();
            assertEquals(page, guide.screenPager.getCurrentItem());
        }
        assertEquals(guide.getString(R.string.download), guide.buttonNext.getText().toString());
        assertNull(guide.getSupportFragmentManager().findFragmentByTag("1"));
        guide.buttonNext.performClick();
        // The dialog is added asynchronously, so the test waits for it.
        Host.runUntil(() -> guide.getSupportFragmentManager().findFragmentByTag("1") != null);
        return guide;
    }

    @Test
    public void nextWalksTheGuideAndTheDialogLeadsToTheInstallScreen() throws Exception {
        HowToInstallActivity guide = guideAtTheDownloadDialog();
        Button ok = guide.getSupportFragmentManager().findFragmentByTag("1").requireView().findViewById(R.id.dialog_ok);
        ok.performClick();
        Host.runUntil(() -> ok.getText().toString().equals("Check"));
        ok.performClick();
        Host.runUntil(() -> ok.getText().toString().equals("Install"));
        ok.performClick();

        // The third OK click made the guide start the install screen with the same post.
        Intent install = shadowOf(guide).getNextStartedActivity();
        assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());
        assertEquals("Green Hills Texture Pack", ((Post) install.getSerializableExtra(MainActivity.EXTRA_POST)).title.rendered);
    }

    @Test
    public void cancelClosesTheDownloadDialogAlsoWhileItsCheckRuns() throws Exception {
        HowToInstallActivity guide = guideAtTheDownloadDialog();
        DownloadFragment dialog = (DownloadFragment) guide.getSupportFragmentManager().findFragmentByTag("1");
        List<Runnable> checks = new ArrayList<>();
        // AsyncTask work is collected instead of run, so the check started by OK is still pending
        // when Cancel is clicked.
        ShadowPausedAsyncTask.overrideExecutor(checks::add);
        dialog.requireView().findViewById(R.id.dialog_ok).performClick();
        dialog.requireView().findViewById(R.id.dialog_cancel).performClick();
        Host.runUntil(() -> !dialog.isAdded());
        // The held checks run only after the dialog is gone, and then the looper delivers their
        // results; the test passes if nothing throws.
        checks.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
