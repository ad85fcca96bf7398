/*
 * Handles the confirm click of an age dialog: when the NumberPicker holds a nonzero value, it
 * stores that value on the MainActivity field and in default shared preferences under the
 * activity's key, then closes the dialog.
 */
package app.download;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import app.textures.mc.R;

import my.first.app.onepostapp.MainActivity;

public final class AgePickerClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Zero is refused, so the toast asks again, nothing is stored and the dialog stays open.
        if (picker.getValue() == 0) {
            Toast.makeText(activity, activity.getString(R.string.choose_your_age), Toast.LENGTH_LONG).show();
        } else {

            activity.age = picker.getValue();

            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(activity.ageKey, activity.age).apply();
            dialog.dismiss();
        }

    }

    public final Dialog dialog;
    public final NumberPicker picker;
    public final MainActivity activity;

    public AgePickerClickListener(MainActivity activity, NumberPicker picker, Dialog dialog) {
        this.activity = activity;
        this.picker = picker;
        this.dialog = dialog;

    }
}
