/*
 * Builds the settings screen. setupRows binds each row to its click listener and shows the stored
 * photo quality, and setupTopBar wires the home button and an invisible center button on the title
 * bar. The quality row opens a single-choice dialog, and setPhotoQuality persists the choice;
 * UltraHigh first goes through a warning dialog on low-memory devices or after an earlier
 * large-photo failure. Five quick taps on the title center open a brand id dialog. A changed id is
 * checked by a network task, then a warning dialog leads to applyBrandId, which wipes preferences
 * and cached sku data and restarts the app.
 */
package com.pf.youcamnail.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torletro.beautycircle.Navigator;
import com.renvivel.ycn.R;
import com.pf.common.restart.RestartService;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.Logger;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.networkmanager.task.BrandUrlTask;
import com.pf.youcamnail.networkmanager.task.GetBrandUrlResponse;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.pages.project.TitleBar;
import com.pf.youcamnail.setting.PhotoQuality;
import com.pf.youcamnail.utility.BrandSettings;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.pf.youcamnail.utility.RateUsUtils;

import app.dialogs.MessageDialog;
import app.dialogs.SimpleMessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class SettingActivity extends BaseActivity
{
    /**
     * Computed once when the class loads, from the application's resources. It tints the title and
     * divider of the quality dialog.
     */
    public static final int highlightColor = Globals.getInstance().getResources().getColor(R.color.text_highlight_color);
    /**
     * Mirrors the stored quality. setupRows loads it from PhotoQuality.current(), and the quality
     * dialog preselects and compares against it.
     */
    private PhotoQuality photoQuality = PhotoQuality.DEFAULT;
    private TextView photoQualityText;

    private View rateUsButton;
    private View feedbackButton;
    private View aboutButton;
    private View faqButton;
    private View noticesButton;
    private View noticeNewIcon;

    private TitleBar topBar;

    /**
     * Static, so the tap count and last tap time are shared by all instances and carry over
     * between visits to this screen within the process.
     */
    static int tapCount = 0;
    static long lastTapTime = 0L;

    /**
     * Kept in a field so the dialog's own button listeners can read its input and dismiss it.
     */
    private SimpleMessageDialog brandDialog;

    // Five taps on the title bar within the time window open the brand id dialog
    private View.OnClickListener secretTapListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            long curr = System
                    .currentTimeMillis();

            // A first tap only starts the timer. A later tap more than 3000 ms after the previous
            // tap resets the count before it is incremented, so the gap is measured between
            // consecutive taps, not from the first one. Example: taps at 0, 1000, 2000, 3000 and
            // 4000 ms reach 5 and open the dialog; a tap at 8000 ms after the one at 4000 ms
            // starts again at count 1.
            if (tapCount == 0)
            {
                lastTapTime = curr;
            }
            else
            {
                if (curr - lastTapTime > 3000)
                {
                    tapCount = 0;
                }
            }
            lastTapTime = curr;

            ++tapCount;

            if (tapCount >= 5)
            {
                // Reset before showing, so another full set of five taps is needed to open the
                // dialog again.
                tapCount = 0;
                showBrandIdDialog();
            }
        }
    };

    private View.OnClickListener finishListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Here this starts LauncherActivity; its return value is ignored and the activity
            // finishes right after.
            shouldConfirmExit();
            finish();
        }
    };

    private View.OnClickListener qualityListener = new View.OnClickListener()
    {
        // Remembers the shown dialog, so a repeated tap dismisses the old one before a new one is
        // built, and picking an option closes it.
        private Dialog dialog = null;

        @Override
        public void onClick(View v)
        {
            if (dialog != null)
            {
                dialog.dismiss();
                dialog = null;
            }

            ArrayList<String> options = new ArrayList<String>();
            final PhotoQuality[] qualities = PhotoQuality.selectableValues();
            // Stays 0 when the current quality is not among the selectable values, so the first
            // option is preselected in that case.
            int idx = 0;
            for (int i = 0; i < qualities.length; ++i)
            {
                PhotoQuality quality = qualities[i];
                if (photoQuality == quality)
                {
                    idx = i;
                }
                options.add(qualityLabel(quality));
            }

            final String[] items = options.toArray(new String[options.size()]);

            AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this, R.style.SettingDialog);
            builder.setTitle(R.string.setting_photo_quality);
            builder.setSingleChoiceItems(items, idx, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    if (dialog != null)
                    {
                        dialog.dismiss();
                        dialog = null;
                    }

                    // Picking the quality that is already active only closes the dialog.
                    if (photoQuality != qualities[i])
                    {
                        Integer totalRamKB = Globals.getInstance().getTotalMemoryKb();
                        // 1500 * 1000 KB is 1,500,000 KB. A device reporting that much or less, or
                        // one where a large photo has already failed once, must confirm UltraHigh
                        // in showUltraHighWarning before it is stored.
                        if (qualities[i] == PhotoQuality.UltraHigh
                            && (PreferenceHelper.hasAppliedLargePhotoFailedOnce() || totalRamKB <= 1500 * 1000))
                        {
                            showUltraHighWarning(qualities[i]);
                        }
                        else
                        {
                            setPhotoQuality(qualities[i]);
                        }
                    }
                }
            });

            dialog = builder.show();
            // Done after show(), because the title and divider views are looked up inside the
            // shown dialog.
            tintDialog(dialog, highlightColor);
        }
    };

    private View.OnClickListener rateListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The rated flag is written only when the store could be opened; on failure the
            // attempt is only logged.
            final boolean result = RateUsUtils.openStore(SettingActivity.this);
            if (result)
            {
                PreferenceHelper.putBoolean("HAS_RATE_THIS_APP", Boolean.valueOf(result), SettingActivity.this);
            }
            else
            {
                Logger.log("SettingActivity", "[onRateButtonClick] startActivity exception");
            }
        }
    };

    private View.OnClickListener feedbackListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Only reachable in test builds, since setupRows attaches this listener only when
            // Globals.isTestBuild is set.
            Navigator.openFeedback(SettingActivity.this, Globals.buildFeedbackConfig(), R.layout.activity_edit_feedback, R.layout.activity_preview_feedback);
        }
    };
    private View.OnClickListener aboutListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
            startActivity(intent);
        }
    };
    private View.OnClickListener faqListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Intent intent = new Intent(getApplicationContext(), WebViewerExActivity.class);
            // Opens the FAQ in the in-app web viewer, with the title and top bar style passed as
            // extras. setupRows attaches this listener only when the default locale language is
            // English.
            intent.putExtra("RedirectUrl", "http://www.faq-host.example/stat/faq/app/redirect.jsp");
            intent.putExtra("Title", getString(R.string.setting_faq));
            intent.putExtra("TopBarStyle", 3);
            startActivity(intent);
        }
    };
    private View.OnClickListener noticesListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Intent intent = new Intent(getApplicationContext(), NoticeActivity.class);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Passes null instead of savedInstanceState, so no saved state is handed to the
        // superclass. The rows are rebuilt from stored preferences instead.
        super.onCreate(null);

        setContentView(R.layout.activity_setting);

        setupRows();
        setupTopBar();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Marks the notice badge of the launcher's settings button as seen when this screen is
        // destroyed.
        NewBadgeState.NOTICE.markSeen("LAUNCHER_SETTING_BUTTON");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        NewBadgeState noticeNewBadgeState = NewBadgeState.NOTICE;
        // Runs on every resume, so the notice row's new icon follows the current NOTICE_BUTTON
        // badge state each time the screen returns to the front.
        noticeNewBadgeState.clearNew("LAUNCHER_SETTING_BUTTON");
        noticeNewIcon.setVisibility(noticeNewBadgeState.isNew("NOTICE_BUTTON") ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        // Consumes the first back press and starts tracking it, so onKeyUp can act on the release.
        // Repeated back events go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        {
            event.startTracking();
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean result = false;
        // Acts only on a tracked, uncanceled back release while no fragment is on the back stack.
        // Other cases go to the superclass, which can pop fragments.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
            && getFragmentManager().getBackStackEntryCount() == 0
            && event.isTracking()
            && !event.isCanceled())
        {
            tryFinish();
            result = true;
        }
        else
        {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean shouldConfirmExit()
    {
        // Returns true after starting LauncherActivity. The home button calls it just before
        // finish().
        Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
        startActivity(intent);

        return true;
    }

    private void setupRows()
    {
        photoQualityText = (TextView)findViewById(R.id.photoQualityText);
        photoQuality = PhotoQuality.current();
        photoQualityText.setText(qualityLabel(photoQuality));

        rateUsButton = findViewById(R.id.rateUsBtn);
        rateUsButton.setOnClickListener(rateListener);
        // For the China store the rate row message is replaced with setting_rate_us. The null
        // check allows layouts that lack that view.
        if (Globals.getInstance().getStoreProvider() == Globals.StoreProvider.China)
        {
            TextView msg = (TextView) findViewById(R.id.rateUsMessage);
            if (msg != null)
            {
                msg.setText(R.string.setting_rate_us);
            }
        }

        feedbackButton = findViewById(R.id.sendFeedbackBtn);
        // The feedback row gets a listener and is made visible only in test builds. Otherwise it
        // keeps the visibility set in the layout.
        if (Globals.isTestBuild)
        {
            feedbackButton.setOnClickListener(feedbackListener);
            feedbackButton.setVisibility(View.VISIBLE);
        }

        aboutButton = findViewById(R.id.aboutBtn);
        aboutButton.setOnClickListener(aboutListener);

        noticesButton = findViewById(R.id.noticesBtn);
        noticesButton.setOnClickListener(noticesListener);

        faqButton = findViewById(R.id.faqBtn);
        // Any default language other than English hides the FAQ row.
        if (Locale.getDefault().getLanguage().equals("en"))
        {
            faqButton.setOnClickListener(faqListener);
        }
        else
        {
            faqButton.setVisibility(View.GONE);
        }

        // Looked up here because onResume, which runs after onCreate, sets its visibility.
        noticeNewIcon = findViewById(R.id.noticeNewIcon);
    }

    private void setupTopBar()
    {
        // The center button is transparent and carries secretTapListener, so the hidden brand id
        // gesture is a set of taps on the title area.
        topBar = new TitleBar.Builder(findViewById(R.id.setting_top_bar))
                .setLeft(new TitleBar.ButtonSpec(R.drawable.image_selector_share_home_btn, finishListener))
                .setSeparatorVisible(true)
                .setCaption(getString(R.string.setting))
                .setCenter(new TitleBar.ButtonSpec(R.color.transparent, secretTapListener))
                .build();

        // The quality row is optional in the layout; its listener is attached only when the view
        // exists.
        if (findViewById(R.id.photoQualityRowBtn) != null)
        {
            findViewById(R.id.photoQualityRowBtn).setOnClickListener(qualityListener);
        }
    }

    private void showBrandIdDialog()
    {
        // Read with an empty default. It prefills the input, and Ok compares against it so an
        // unchanged id does nothing.
        final String currentBrandId = BrandSettings.getBrandId("");
        // The positive slot holds the Cancel button and the negative slot holds the Ok button.
        // Both are built with the same ButtonInfo form.
        brandDialog = (new SimpleMessageDialog.Builder(this, true))
        .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
        .setTitle(getString(R.string.brand_id_enter_hint), SimpleMessageDialog.ButtonInfo.textColorHighlight)
        .setMessage(getString(R.string.brand_id), SimpleMessageDialog.ButtonInfo.textColorDefault)
        .setHasEditText(true)
        .setPositiveButton(
        (new SimpleMessageDialog.ButtonInfo(getString(R.string.common_Cancel), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                brandDialog.dismiss();
            }
        }, true, SimpleMessageDialog.ButtonInfo.textColorDefault)))
        .setNegativeButton(
        (new SimpleMessageDialog.ButtonInfo(getString(R.string.dialog_Ok), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final String id = (brandDialog.getInputText());
                if (!id.equals(currentBrandId))
                {
                    // An empty id that differs from the current one skips the network check. It
                    // goes straight to the warning with a null response, which leads to a restart
                    // without a brand id.
                    if (TextUtils.isEmpty(id))
                    {
                        showBrandWarning(null, id);
                        return;
                    }
                    
                    // Each callback path (result, failure and cancel) hides the loading indicator
                    // again.
                    showLoadingDelayed();
                    BrandUrlTask.BrandUrlCallback callback = new BrandUrlTask.BrandUrlCallback()
                    {
                        @Override
                        public void onError(TaskError error)
                        {
                            // Errors and cancels are routed to the local helpers. A failure also
                            // shows the warning with a null response, so the id can still be
                            // applied.
                            onFailure(error);
                        }
                        
                        @Override
                        public void onCancel(Void tag)
                        {
                            onCancelled(tag);
                        }
                        
                        @Override
                        public void onResult(GetBrandUrlResponse result)
                        {
                            hideLoading();
                            
                            showBrandWarning(result, id);
                        }
                        
                        public void onFailure(TaskError error)
                        {
                            hideLoading();
                            
                            showBrandWarning(null, id);
                        }
                        
                        public void onCancelled(Void v)
                        {
                            hideLoading();
                        }
                    };
                    
                    // The lookup runs as a task on the shared network manager, and its callbacks
                    // drive the dialogs above.
                    Globals.getInstance().getNetworkManager().addTask(new BrandUrlTask(id, callback));
                }
            }
        }, true, SimpleMessageDialog.ButtonInfo.textColorHighlight))).build();
        brandDialog.show();
        brandDialog.setInputText(currentBrandId);
    }
    
    private void showBrandWarning(final GetBrandUrlResponse response, final String brandId)
    {
        // Posted with runOnUiThread so the network callbacks can call this from any thread. Its
        // only button, Ok, applies the brand id.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                (new SimpleMessageDialog.Builder(SettingActivity.this, true))
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                .setTitle(SettingActivity.this.getString(R.string.warning), SimpleMessageDialog.ButtonInfo.textColorHighlight)
                .setMessage(SettingActivity.this.getString(R.string.brand_id_close_app), SimpleMessageDialog.ButtonInfo.textColorDefault)
                .setPositiveButton(
                (new SimpleMessageDialog.ButtonInfo(SettingActivity.this.getString(R.string.dialog_Ok), new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0)
                    {
                        applyBrandId(response, brandId);
                    }
                }, true, SimpleMessageDialog.ButtonInfo.textColorHighlight))).build().show();
            }
        });
    }

    /**
     * Order of steps: preferences are cleared and the new brand is stored, then cached sku series
     * rows and the downloaded sku folder are deleted. After that the activity finishes and a
     * restart is requested. The restart message names the id, or says none when the id is null or
     * empty.
     */
    private void applyBrandId(GetBrandUrlResponse response, String brandId)
    {
        PreferenceHelper.clear();
        BrandSettings.getInstance().updateBrand(brandId, response);

        NetworkDatabaseManager.getSkuSeriesDao().deleteAll();
        // The path is the download directory from getDownloadDirPath(false) followed by a sku
        // subfolder.
        FileUtils.delete(new File(NetworkManager.getDownloadDirPath(false) + File.separator + "sku"));
        
        finish();

        RestartService.restart(getApplicationContext(), brandId != null && !brandId.isEmpty() ? "Restart with Brand ID: " + brandId : "Restart without Brand ID");
    }

    /**
     * Finds the platform's title divider and alert title by resource name. Either may be missing
     * depending on the dialog theme, so each is tinted only if found.
     */
    public static void tintDialog(Dialog dialog, int tintColor)
    {
        Resources res = dialog.getContext().getResources();
        View divider = dialog.findViewById(res.getIdentifier("android:id/titleDivider", null, null));

        if (null != divider)
        {
            divider.setBackgroundColor(tintColor);
        }

        TextView title = (TextView) dialog.findViewById(res.getIdentifier("android:id/alertTitle", null, null));

        if (null != title)
        {
            title.setTextColor(tintColor);
        }
    }

    private void showUltraHighWarning(final PhotoQuality quality)
    {
        // Ok logs, closes the dialog and applies the quality. Cancel only logs and closes, so the
        // old quality stays shown.
        final MessageDialog dialog = MessageDialog.MessageDialogs.create(this);
        dialog.setResultListener(new MessageDialog.ResultListener()
        {
            @Override
            public void onButton1Click(boolean isCheckBoxChecked)
            {
                Logger.log("SettingActivity", "Ultra high warning dialog button ok click");
                dialog.dismiss();
                setPhotoQuality(quality);
            }

            @Override
            public void onButton2Click(boolean isCheckBoxChecked)
            {
                Logger.log("SettingActivity", "Ultra high warning dialog button cancel click");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void setPhotoQuality(final PhotoQuality quality)
    {
        photoQuality = quality;
        photoQualityText.setText(qualityLabel(photoQuality));
        // Stores the enum's toString under PHOTO_QUALITY, after the label has been refreshed from
        // the new value.
        PreferenceHelper.putString("PHOTO_QUALITY", photoQuality.toString(), SettingActivity.this);
    }

    private String qualityLabel(PhotoQuality quality)
    {
        return getResources().getString(quality.getLabelResId());
    }
}
