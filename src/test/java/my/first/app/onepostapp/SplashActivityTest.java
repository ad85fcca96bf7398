/*
 * Starts the app through the launcher Intent and checks both paths of the splash. With no stored
 * age, the dialog must refuse 0, then store a choice and move on. With a stored age, no dialog
 * appears.
 */
package my.first.app.onepostapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;

import app.textures.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theLauncherAsksTheAgeKeepsItAndOpensTheMainScreen() throws Exception {
        SplashActivity splash = (SplashActivity) Host.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no stored age the picker starts at 0, so the first OK is refused.
        dialog.findViewById(R.id.age_ok).performClick();
        assertEquals(splash.getString(R.string.choose_your_age), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((NumberPicker) dialog.findViewById(R.id.age_picker)).setValue(18);
        dialog.findViewById(R.id.age_ok).performClick();
        assertEquals(18, PreferenceManager.getDefaultSharedPreferences(splash).getInt(splash.ageKey, 0));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes and the dialog is closed, so nothing of it remains behind the main
        // screen.
        assertTrue(splash.isFinishing() && !dialog.isShowing());
    }

    @Test
    public void aStoredAgeGoesStraightToTheMainScreen() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("age", 30).commit();
        SplashActivity splash = (SplashActivity) Host.launch();
        // No dialog was ever shown, because a stored age returns before ageDialog is called.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
