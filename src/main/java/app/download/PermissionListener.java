/*
 * Dexter result listener for a batch permission request from InstallActivity. A full grant sets
 * the activity's flag. Each denial increments the activity's denial counter and shows a rationale
 * toast, which switches to a message about changing settings from the third denial on.
 */
package app.download;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import app.textures.mc.R;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.HashMap;
import java.util.List;

import my.first.app.onepostapp.InstallActivity;

public final class PermissionListener implements MultiplePermissionsListener {


    public final InstallActivity activity;

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.permissionsGranted = true;
        } else {
            activity.permissionDeniedCount++;
            Context context = activity.getBaseContext();
            // At counts 1 and 2 the plain rationale shows; at 3 and above the settings message
            // shows instead.
            if (activity.permissionDeniedCount >= 3) {
                Toast.makeText(context, activity.getString(R.string.permission_rationale_change_settings), Toast.LENGTH_LONG).show();
                if (activity.permissionDeniedCount == 3) {
                    HashMap<String, Integer> config = new HashMap<>();
                    config.put("androidVersion", Build.VERSION.SDK_INT);
                }
            } else {
                Toast.makeText(context, activity.getString(R.string.permission_rationale), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Lets Dexter continue the system request instead of stopping to show a custom rationale
        // first.
        token.continuePermissionRequest();
    }


    public PermissionListener(InstallActivity activity) {
        this.activity = activity;
    }

}
