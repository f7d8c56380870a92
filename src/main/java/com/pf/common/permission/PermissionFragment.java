/*
 * Attaches an invisible, retained fragment to an activity and uses it to open the system's app
 * details settings screen and report when the user comes back. requestSettings returns a future
 * that stays pending until onActivityResult sees the matching request code, and then completes
 * with true. It completes with false at once when the fragment has no activity or the screen
 * cannot be started. Only the latest pending future is kept, in pendingRequest.
 */
package com.pf.common.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_OPEN_ANDROID_PERMISSIONS_SETTINGS = 3061536;
    private ListenableFutureTask<Boolean> pendingRequest;

    /**
     * Looks the fragment up by tag first, so one activity shares a single instance.
     */
    static PermissionFragment getOrCreate(Activity activity) {
        PermissionFragment fragment = findFragment(activity);
        boolean created = fragment == null;
        if(created) {
            fragment = new PermissionFragment();
            FragmentManager fm = activity.getFragmentManager();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state. executePendingTransactions applies it at once, so the fragment is
            // attached before it is returned.
            fm.beginTransaction().add(fragment, "RuntimePermissionsFragment").commitAllowingStateLoss();
            fm.executePendingTransactions();
        }

        return fragment;
    }

    private static PermissionFragment findFragment(Activity activity) {
        return (PermissionFragment)activity.getFragmentManager().findFragmentByTag("RuntimePermissionsFragment");
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so the instance and its pendingRequest survive activity recreation such as
        // rotation.
        this.setRetainInstance(true);
    }

    ListenableFuture<Boolean> requestSettings() {
        Activity activity = this.getActivity();
        if(activity == null) {
            return Futures.immediateFuture(false);
        } else {
            // The value does not depend on resultCode or data: coming back from settings alone
            // counts as true.
            this.pendingRequest = ListenableFutureTask.create(new Callable<Boolean>() {
                public Boolean call() {
                    return this.returnedFromSettings();
                }

                Boolean returnedFromSettings() {
                    return true;
                }
            });
            // Points the details screen at this app's own package.
            Intent intent = (new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")).setData(Uri.fromParts("package", activity.getApplicationContext().getPackageName(), (String)null));

            try {
                this.startActivityForResult(intent, REQUEST_OPEN_ANDROID_PERMISSIONS_SETTINGS);
                return this.pendingRequest;
            } catch (Throwable e) {
                return Futures.immediateFuture(false);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case REQUEST_OPEN_ANDROID_PERMISSIONS_SETTINGS:
                if(this.pendingRequest != null) {
                    // Running the task completes the future that requestSettings handed out.
                    this.pendingRequest.run();
                }
            default:
        }
    }
}
