package app.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import app.textures.mc.R;

import my.first.app.onepostapp.MainActivity;
import my.first.app.onepostapp.SplashActivity;

/**
 * Confirm handler for the age dialog on the splash screen. It saves the age, then moves on to the
 * main screen.
 */
public final class SplashAgePickerListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Zero means no age was picked, so the dialog stays open.
        if (picker.getValue() == 0) {
            Toast.makeText(activity, activity.getString(R.string.choose_your_age), Toast.LENGTH_LONG).show();
        } else {

            SplashActivity host = activity;
            host.age = picker.getValue();

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            editor.putInt(host.ageKey, host.age).apply();

            // Dismissed before finish so the activity does not leak the dialog window as it goes
            // away.
            dialog.dismiss();
            Activity current = activity;
            current.startActivity(new Intent(current, MainActivity.class));
            // Removes the splash so pressing back does not return to it.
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
