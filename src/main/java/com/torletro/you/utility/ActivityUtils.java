/*
 * Stateless helpers that the chat's screens call directly: the soft keyboard through the focused
 * view, alert dialogs and toasts, dialog window layout, the full-screen flag, temporary photo
 * files, image items from existing files, picking a target app for an implicit intent, and
 * formatting durations.
 */
package com.torletro.you.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.ComponentName;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.torletro.you.pages.photoimport.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Screen helpers of the chat: dialogs, toasts, the soft keyboard, window flags and the photo
 * files that camera and crop write.
 */
public class ActivityUtils {

    /**
     * Both branches act on the focused view; with no focused view nothing happens, whether showing
     * or hiding.
     */
    public static void setSoftKeyboardVisible(Activity activity, boolean visible) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (visible) {
            if (focus != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        } else if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * A negative text of 0 shows no negative button.
     */
    public static AlertDialog showAlertDialog(Activity activity, int titleId, int messageId, int positiveId,
                                              int negativeId, DialogInterface.OnClickListener positiveListener,
                                              DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(positiveId, positiveListener);
        // Zero works as the no-button marker because Android never assigns 0 as a resource id.
        if (negativeId != 0) {
            builder.setNegativeButton(negativeId, negativeListener);
        }
        // show() builds and displays the dialog and returns it, so the caller can dismiss it
        // later.
        return builder.show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void setupDialog(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        // Without a window only the owner activity is set.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOwnerActivity(activity);
    }

    public static void setWindowFullScreen(boolean fullScreen, Window window) {
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setActivityFullScreen(Activity activity, boolean fullScreen) {
        setWindowFullScreen(fullScreen, activity.getWindow());
    }

    public static Uri resolveImageUri(Context context, Uri uri) {
        return uri;
    }

    /**
     * A new empty JPEG file in the app's cache for a camera or crop result, or null when none can
     * be made.
     */
    public static String createTempPhotoPath() {
        try {
            File dir = new File(com.pf.common.PfCommon.getContext().getCacheDir(), "u_photo");
            // The result of mkdirs is not checked since it is false for an existing folder; if the
            // folder is missing, createTempFile throws and null is returned.
            dir.mkdirs();
            // createTempFile puts a random part between prefix and suffix and creates the empty
            // file, so two calls do not get the same path.
            return File.createTempFile("photo_", ".jpg", dir).getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public static ImageItem createImageItem(Context context, String path) {
        // A missing path or a directory gives null.
        return new File(path).isFile() ? new ImageItem(path) : null;
    }

    /**
     * An intent for the action aimed at the first app that handles it, preferring one whose
     * package name holds one of the given words; no app leaves the component unset.
     */
    public static Intent createPreferredIntent(Context context, String action, String type, String... preferred) {
        Intent intent = new Intent(action);
        intent.setType(type);
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // The first match is the fallback; the loop replaces it with each app whose lower-cased
        // package contains a word, so the last such app wins. With a.gallery, b.photos, c.photos
        // and word "photos", c.photos is picked. The words are not lower-cased, so an upper-case
        // word never matches.
        ResolveInfo chosen = infos.isEmpty() ? null : infos.get(0);
        for (ResolveInfo info : infos) {
            for (String word : preferred) {
                if (info.activityInfo.packageName.toLowerCase(Locale.US).contains(word)) {
                    chosen = info;
                }
            }
        }
        if (chosen != null) {
            // A set component makes the intent explicit, so no chooser appears.
            intent.setComponent(new ComponentName(chosen.activityInfo.packageName, chosen.activityInfo.name));
        }
        return intent;
    }

    /**
     * "m:ss", or "h:mm:ss" from an hour on.
     */
    public static String formatDuration(long millis) {
        // Leftover milliseconds are dropped. 3725000 ms is 3725 s, giving "1:02:05"; 125000 ms
        // gives "2:05", with minutes unpadded below an hour.
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
