/*
 * Tests the install screen against the local site, using a post parsed from the same JSON file the
 * site serves. Dexter asks for permissions through its own activity, so answerPermissions builds
 * that activity from the Intent the screen started and gives every requested permission the same
 * answer. row waits until a list has laid out the wanted child. installFirstFile taps Install and
 * then OK in the dialog tagged "install".
 */
package my.first.app.onepostapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.download.Post;
import app.textures.mc.R;

import com.google.gson.Gson;
import com.karumi.dexter.DexterActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest {

    private static Post firstPost() throws Exception {
        Host.startSite();
        // Each call parses the file again, so a test that edits the post's URL changes only its
        // own copy.
        return new Gson().fromJson(Files.readString(Paths.get("stubs/site/data/posts.json")), Post[].class)[0];
    }

    /** The install screen for the post, its permission request answered as the user would. */
    private static InstallActivity installScreen(Post post, int answer) {
        InstallActivity install = Host.start(InstallActivity.class, new Intent().putExtra(MainActivity.EXTRA_POST, post));
        answerPermissions(install, answer);
        return install;
    }

    private static void answerPermissions(InstallActivity install, int answer) {
        // Dexter's request shows up as the next started activity, and setting it up makes the
        // permission request.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(install).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        int[] answers = new int[request.requestedPermissions.length];
        Arrays.fill(answers, answer);
        // Feeding the answers back as the system would triggers the listener on the install
        // screen.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
    }

    private static View row(InstallActivity install, int list, int position) {
        RecyclerView rows = install.findViewById(list);
        // Rows appear only after layout, and for the apps list only after the response, so the
        // test waits.
        Host.runUntil(() -> rows.getChildCount() > position);
        return rows.getChildAt(position);
    }

    /** Taps Install on the first file, then OK in the dialog that opens; returns the dialog. */
    private static View installFirstFile(InstallActivity install) {
        row(install, R.id.downloads_list, 0).findViewById(R.id.install).performClick();
        Host.runUntil(() -> install.getSupportFragmentManager().findFragmentByTag("install") != null);
        View dialog = install.getSupportFragmentManager().findFragmentByTag("install").requireView();
        dialog.findViewById(R.id.dialog_ok).performClick();
        return dialog;
    }

    @Test
    public void eachRefusalShowsTheRationaleAndTheThirdPointsToTheSettings() throws Exception {
        InstallActivity install = installScreen(firstPost(), PackageManager.PERMISSION_DENIED);
        // The first refusal comes from the request at start; the second and third come from
        // tapping Install, which asks again while permission is not granted.
        for (int refusal = 1; refusal <= 3; refusal++) {
            if (refusal > 1) {
                row(install, R.id.downloads_list, 0).findViewById(R.id.install).performClick();
                answerPermissions(install, PackageManager.PERMISSION_DENIED);
            }
            assertEquals(refusal, install.permissionDeniedCount);
            // Refusals one and two show the rationale toast, and the third points to the settings.
            assertEquals(install.getString(refusal < 3 ? R.string.permission_rationale : R.string.permission_rationale_change_settings),
                    ShadowToast.getTextOfLatestToast());
        }
        assertFalse(install.permissionsGranted);
    }

    @Test
    public void installDownloadsTheFileAndOpenHandsItToTheSystem() throws Exception {
        InstallActivity install = installScreen(firstPost(), PackageManager.PERMISSION_GRANTED);
        assertTrue(install.permissionsGranted);
        View dialog = installFirstFile(install);
        // OK disappearing marks the end of the download, and the saved file must then match the
        // served bytes exactly.
        Host.runUntil(() -> dialog.findViewById(R.id.dialog_ok).getVisibility() == View.GONE);
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.progress_text)).getText().toString());
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "textures-one.zip");
        byte[] served = Files.readAllBytes(Paths.get("stubs/site/data/textures-one.zip"));
        assertArrayEquals(served, Files.readAllBytes(downloaded.toPath()));

        View open = row(install, R.id.downloads_list, 0).findViewById(R.id.open);
        assertEquals(View.VISIBLE, open.getVisibility());
        // as on Android, the public Downloads folder lies in the external storage root
        ShadowEnvironment.setExternalStorageDirectory(downloaded.getParentFile().getParentFile().toPath());
        open.performClick();
        Intent view = shadowOf(install).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Reading the content URI back through the resolver shows the FileProvider serves the same
        // file.
        assertArrayEquals(served, install.getContentResolver().openInputStream(view.getData()).readAllBytes());
    }

    @Test
    public void closingTheDialogWhileItDownloadsStillShowsOpen() throws Exception {
        Post post = firstPost();
        // Port 0 picks a free port; the socket accepts the download but answers only when the test
        // says so.
        try (ServerSocket slowSite = new ServerSocket(0)) {
            post.metaBox.downloadFiles.get(0).url = "http://localhost:" + slowSite.getLocalPort() + "/textures-one.zip";
            InstallActivity install = installScreen(post, PackageManager.PERMISSION_GRANTED);
            installFirstFile(install);
            DialogFragment dialog = (DialogFragment) install.getSupportFragmentManager().findFragmentByTag("install");
            // The dialog is closed before the site answers, so completion has to reach the screen
            // without it.
            dialog.requireDialog().cancel();
            Host.runUntil(() -> !dialog.isAdded());
            try (Socket download = slowSite.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(download.getInputStream()));
                // The request headers are read up to the blank line before the one-byte reply is
                // written.
                while (!request.readLine().isEmpty()) {
                }
                download.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 1\r\n\r\nx".getBytes());
            }
            View open = row(install, R.id.downloads_list, 0).findViewById(R.id.open);
            // Open must still appear although the dialog that started the download is gone.
            Host.runUntil(() -> open.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aFileTheSiteDoesNotHaveShowsTheErrorAndOkWorksAgain() throws Exception {
        Post post = firstPost();
        // Port 8089 belongs to the local site, which has no such file, so the download fails.
        post.metaBox.downloadFiles.get(0).url = "http://localhost:8089/missing.zip";
        View dialog = installFirstFile(installScreen(post, PackageManager.PERMISSION_GRANTED));
        Host.runUntil(() -> "Error while installing".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure OK is enabled again, so the user can retry.
        assertTrue(dialog.findViewById(R.id.dialog_ok).isEnabled());
    }

    @Test
    public void showsThePromotedAppsAndATapOpensTheAppsLink() throws Exception {
        InstallActivity install = installScreen(firstPost(), PackageManager.PERMISSION_GRANTED);
        View second = row(install, R.id.apps_list, 1);
        assertEquals("Block Builder", ((TextView) row(install, R.id.apps_list, 0).findViewById(R.id.app_ad_name)).getText().toString());
        assertEquals("Skin Maker", ((TextView) second.findViewById(R.id.app_ad_name)).getText().toString());
        assertEquals("4.1", ((TextView) second.findViewById(R.id.app_ad_rating)).getText().toString());
        // Images load in the background, so the test waits for the second row's drawable.
        Host.runUntil(() -> ((ImageView) second.findViewById(R.id.app_ad_image)).getDrawable() != null);

        second.performClick();
        // The tap starts a view Intent whose data is the app's link from the response.
        assertEquals("http://localhost:8089/apps/skin-maker", shadowOf(install).getNextStartedActivity().getDataString());
    }
}
