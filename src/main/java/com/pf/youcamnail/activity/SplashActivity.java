/*
 * Shows the splash image and holds startup until the storage permission is granted.
 * checkPermissions either runs grantedRunnable at once, requests permissions on the first launch,
 * or shows a denied dialog on later launches. grantedRunnable resets launchState and the start
 * time, warms the template database, and may ask for a secret id; each ending of that dialog sets
 * secretIdDone and calls tryNavigate. tryNavigate posts navigateRunnable once, delayed so the
 * splash stays at least splashDelayMs, and that runnable opens the launcher or the opening
 * tutorial.
 */
package com.pf.youcamnail.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.utility.PermissionChecker2;
import com.renvivel.ycn.R;
import com.pf.common.io.BitmapLoader;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;
import com.pf.common.utility.Logger;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.template.TemplateDB;
import com.pf.youcamnail.utility.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashActivity extends Activity {

    private static final List<String> storagePermissions = buildStoragePermissions();
    /**
     * Camera is always included. Location and phone state are added only for the China store.
     */
    private static final List<String> cameraPermissions = buildPermissionList();
    private PermissionChecker2 permissionHelper;
    private LaunchState launchState;
    /**
     * Minimum time in milliseconds the splash stays up, counted from the permission grant, not
     * from onCreate.
     */
    private int splashDelayMs = 1500;
    /**
     * Guards tryNavigate so navigateRunnable is posted at most once per grant.
     */
    private Boolean navigated = false;
    private Integer startMillis = null;

    private static List<String> buildStoragePermissions()
    {
        List<String> list = new ArrayList<String>();

        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
        return Collections.unmodifiableList(list);
    }

    private static List<String> buildPermissionList()
    {
        List<String> list = new ArrayList<String>();
        list.add("android.permission.CAMERA");
        if (Globals.getInstance().getStoreProvider() == Globals.StoreProvider.China)
        {
            list.add("android.permission.ACCESS_COARSE_LOCATION");
            list.add("android.permission.READ_PHONE_STATE");
        }
        if (list.isEmpty())
        {
            return Collections.emptyList();
        }

        return Collections.unmodifiableList(list);
    }

    private final Runnable grantedRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            launchState = new LaunchState();
            // A millisecond reading from System.nanoTime, truncated to int. Only the difference
            // between two such readings is used in tryNavigate.
            startMillis = (int)(System.nanoTime() / 1000000);
            navigated = false;
            prepareData();
            // When another activity sits below this one in the task, the splash finishes without
            // navigating. prepareData has already run by then.
            if(!isTaskRoot())
            {
                finish();
                return;
            }
            tryNavigate();
        }
    };

    private final Runnable exitRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            finish();
            // Finishes and then kills the whole process. Used when the permission request or the
            // denied dialog ends in leaving.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

    private final Runnable retryRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The retry action of the denied dialog; it runs the whole permission check again.
            checkPermissions();
        }
    };

    /**
     * Per-launch progress. It is recreated in grantedRunnable, so each grant starts with
     * secretIdDone false.
     */
    private class LaunchState
    {
        public Boolean ready = false;
        public Boolean permissionsChecked = false;
        public Boolean dataLoaded = false;
        public Boolean templatesLoaded = false;
        public Boolean networkChecked = false;

        public Boolean secretIdDone = false;

        public LaunchState()
        {
        }

        public boolean isSecretIdDone()
        {
            return secretIdDone;
        }
    }

    private void tryNavigate()
    {
        if(navigated == false && launchState.isSecretIdDone())
        {
            navigated = true;
            // Example: if 400 ms passed since the grant, time is 1100 and navigation is delayed
            // 1100 ms. If 2000 ms passed, time is -500 and navigation is posted at once.
            int spendTime = (int)(System.nanoTime() / 1000000) - startMillis;
            int time = splashDelayMs - spendTime;
            if(time > 0)
            {
                new Handler().postDelayed(navigateRunnable, time);
            }
            else
            {
                new Handler().post(navigateRunnable);
            }
        }
    }

    private void showSecretIdDialog()
    {
        Log.verbose("SplashActivity", " showInputSkuSecretIdDialog start");
        //check if secretIds input need to be shown
        boolean bFN_ENABLE_INPUT_SKU_SECRET_IDS = Boolean.parseBoolean(getApplicationContext().getString(R.string.FN_ENABLE_INPUT_SKU_SECRET_IDS));
        if (!bFN_ENABLE_INPUT_SKU_SECRET_IDS)
        {
            Log.verbose("SplashActivity", " showInputSkuSecretIdDialog not FN_ENABLE_INPUT_SKU_SECRET_IDS, early return!!!");
            launchState.secretIdDone = true;
            tryNavigate();

            return;
        }
        
        // An id stored on an earlier launch skips the dialog.
        String inputtedSecretId = PreferenceHelper.getSkuInputSecretId(getApplicationContext(), "");
        //If a secretId is already inputted, don't show dialog again
        if (!inputtedSecretId.equals(""))
        {
            Log.verbose("SplashActivity", " showInputSkuSecretIdDialog inputtedSecretId = " + inputtedSecretId + ", early return !!!");
            launchState.secretIdDone = true;
            tryNavigate();

            return;
        }
        else
        {
            final EditText input = new EditText(this);
            input.setSingleLine(true);  
            input.setSelectAllOnFocus(true);
            input.setTextColor(Color.BLACK);

            AlertDialog dialog = new AlertDialog.Builder(this,R.style.SettingDialog)
                    .setTitle("Input secretIds")
                    .setView(input)
                    .setPositiveButton(R.string.dialog_Ok, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Editable value = input.getText();
                            int len = value.length();
                            // An empty entry stores nothing but still completes the step, so with
                            // nothing stored the dialog appears again on the next launch.
                            if (len > 0)
                            {
                                PreferenceHelper.setSkuInputSecretId(getApplicationContext(), value.toString());
                            }
                            launchState.secretIdDone = true;
                            tryNavigate();
                        }
                    })
                    .setNegativeButton(R.string.dialog_Cancel, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            launchState.secretIdDone = true;
                            tryNavigate();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener()
                    {
                        // Dismissing with back also completes the step, so navigation is not left
                        // waiting on this dialog.
                        @Override
                        public void onCancel(DialogInterface dialog)
                        {
                            launchState.secretIdDone = true;
                            tryNavigate();
                        }
                    })
                    .create();
 
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Anchors the dialog at the bottom and keeps the soft keyboard open for the text
            // field.
            lp.gravity = Gravity.BOTTOM;
    
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    
            dialog.show();
            {
                // Same tinting as SettingActivity.tintDialog but with a fixed color. It is applied
                // after show(), once the dialog's views exist.
                final int color = Color.parseColor("#A186C4");
                Resources res = dialog.getContext().getResources();
                View divider = dialog.findViewById(res.getIdentifier("android:id/titleDivider", null, null));

                if (null != divider)
                {
                    divider.setBackgroundColor(color);
                }

                TextView title = (TextView) dialog.findViewById(res.getIdentifier("android:id/alertTitle", null, null));

                if (null != title)
                {
                    title.setTextColor(color);
                }
            }
            Log.verbose("SplashActivity", " showInputSkuSecretIdDialog end");
        }
    }

    private void prepareData()
    {
        // Navigation is gated only by secretIdDone, which the secret id step sets; this warm-up
        // call sets no flag.
        TemplateDB.warmUp();
        showSecretIdDialog();
    }

    private void checkPermissions()
    {
        // Only the storage list decides whether startup proceeds at once.
        if(Globals.getInstance().hasPermissions(storagePermissions))
        {
            grantedRunnable.run();
        }
        else if(PreferenceHelper.getLaunchCount() == 1L)
        {
            // A stored launch count of exactly 1 asks for permissions directly. Later launches try
            // the denied dialog first.
            permissionHelper.requestPermissions(
                    storagePermissions,
                    cameraPermissions,
                    grantedRunnable,
                    exitRunnable);
        }
        else
        {
            // When the helper returns false instead of showing the denied dialog, the permissions
            // are requested normally.
            if(permissionHelper.showPermissionDeniedDialog(
                    storagePermissions.toArray(new String[0]),
                    getString(R.string.permission_storage_fail),
                    getString(R.string.button_go_to_app_setting),
                    getString(R.string.button_go_to_leave),
                    retryRunnable,
                    exitRunnable) == false)
            {
                permissionHelper.requestPermissions(
                        storagePermissions,
                        cameraPermissions,
                        grantedRunnable,
                        exitRunnable);
            }
        }
    }

    private void loadBackground()
    {
        ImageView bkgView = (ImageView) findViewById(R.id.ycn_background);
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmaps.DEFAULT_OPTIONS.inPreferredConfig;
        opts.inMutable = Bitmaps.DEFAULT_OPTIONS.inMutable;
        // Devices with more than 1,024,000 KB of memory decode the splash at full size. Others use
        // inSampleSize 2, which halves width and height and uses a quarter of the pixel memory.
        final int sampleSize = Globals.getInstance().getTotalMemoryKb() > 1024000 ? 1 : 2;
        opts.inSampleSize = sampleSize;
        Bitmap bm = BitmapLoader.decodeStream(getResources().openRawResource(R.drawable.splash), opts);
        bkgView.setImageBitmap(bm);
    }

    private Runnable navigateRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Only the task root starts the next screen; in every case the splash finishes.
            if(isTaskRoot())
            {
                Intent intent;
                // The opening tutorial flag picks the target: the launcher once the tutorial has
                // been shown, otherwise the tutorial.
                if (PreferenceHelper.getBoolean("HAD_SHOWN_OPENING_TUTORIAL_V1_7_0", false, getApplicationContext()))
                {
                    intent =  new Intent().setClassName(getApplicationContext(), ActivityNavigator.LAUNCHER);
                    Log.debug("SplashActivity", "navigateTask::LauncherActivity");
                }
                else
                {
                    intent = new Intent(getApplicationContext(), OpeningTutorialActivity.class);
                    Log.debug("SplashActivity", "navigateTask::OpeningTutorialActivity");
                }

                startActivity(intent);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Logger.logAll("SplashActivity", "[onCreate] savedInstanceState: ", savedInstanceState == null ? "null" : savedInstanceState.toString());
        super.onCreate(savedInstanceState);
        Log.debug("SplashActivity", "onCreate");
        setContentView(R.layout.splash);
        // Loaded before the permission check starts, so the splash image is already set while any
        // permission dialog is up.
        loadBackground();

        permissionHelper = new PermissionChecker2();
        permissionHelper.setActivity(this);

        checkPermissions();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Detaches this activity from the helper so the helper keeps no reference to it after
        // destruction.
        permissionHelper.setActivity((Activity) null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionHelper != null)
        {
            // Each activity result goes to the helper, which may be waiting on the retry path of
            // the denied dialog.
            permissionHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // The superclass handles the result only when there is no helper or the helper reports
        // that it did not handle it.
        if (permissionHelper == null || !permissionHelper.handlePermissionsResult(requestCode, permissions, grantResults))
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
