package com.pf.youcamnail.utility;

import android.app.Activity;
import android.widget.Toast;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;

/**
 * Checks before a design is saved that external storage is there for the project files and the
 * exported photo; otherwise the user is told why nothing is saved.
 */
public final class SaveChecker {
    private final Activity activity;

    private SaveChecker(Activity activity) {
        this.activity = activity;
    }

    public static SaveChecker of(Activity activity) {
        return new SaveChecker(activity);
    }

    public boolean canSave() {
        if (!Globals.isExternalStorageMounted() || activity.getExternalFilesDir(null) == null) {
            Toast.makeText(activity, R.string.common_error_no_external_storage, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
