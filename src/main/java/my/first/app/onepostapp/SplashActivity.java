/*
 * Reads the stored age. A nonzero age skips straight to MainActivity; otherwise the age dialog
 * stays up until SplashAgePickerListener accepts a choice. ageDialog is shared with MainActivity,
 * and each caller wires its own confirm listener.
 */
package my.first.app.onepostapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;

import app.download.SplashAgePickerListener;
import app.textures.mc.R;

/**
 * The launcher: asks the age once, then goes on to the main screen.
 */
public class SplashActivity extends Activity {
    public int age;
    public final String ageKey = "age";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        age = PreferenceManager.getDefaultSharedPreferences(this).getInt(ageKey, 0);
        if (age != 0) {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing keeps the splash off the back stack, so Back from the main screen does not
            // return here.
            finish();
            return;
        }
        Dialog dialog = ageDialog(this, age);
        // Not cancelable, so Back or an outside tap cannot skip the age question.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.age_ok).setOnClickListener(
                new SplashAgePickerListener(this, dialog.findViewById(R.id.age_picker), dialog));
        dialog.show();
    }

    /**
     * The age dialog of both screens, its picker set to age; 0 means no choice. The caller sets the
     * confirm button's listener.
     */
    static Dialog ageDialog(Activity activity, int age) {
        Dialog dialog = new Dialog(activity);
        // The content view must be set before the picker can be found in it.
        dialog.setContentView(R.layout.dialog_age);
        dialog.setTitle(R.string.choose_your_age);
        NumberPicker picker = dialog.findViewById(R.id.age_picker);
        picker.setMaxValue(99);
        picker.setValue(age);
        return dialog;
    }
}
