/*
 * Splash-screen version of the age dialog handler. A nonzero picker value is saved on
 * SplashActivity and in default shared preferences under its key; then the dialog closes and
 * MainActivity starts.
 */
package app.download;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import app.textures.mc.R;

import my.first.app.onepostapp.MainActivity;
import my.first.app.onepostapp.SplashActivity;

public final class SplashAgePickerListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // A zero value keeps the user on the splash screen with a prompt toast, and nothing is
        // stored.
        if (picker.getValue() == 0) {
            Toast.makeText(activity, activity.getString(R.string.choose_your_age), Toast.LENGTH_LONG).show();
        } else {

            activity.age = picker.getValue();

            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(activity.ageKey, activity.age).apply();

            dialog.dismiss();
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing removes the splash from the back stack, so pressing back in MainActivity
            // does not return here.
            activity.finish();
        }

    }

    public final Dialog dialog;
    public final NumberPicker picker;
    public final SplashActivity activity;

    public SplashAgePickerListener(SplashActivity activity, NumberPicker picker, Dialog dialog) {
        this.activity = activity;
        this.picker = picker;
        this.dialog = dialog;
    }
}
