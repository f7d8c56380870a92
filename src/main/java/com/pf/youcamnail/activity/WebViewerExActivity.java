/*
 * Shows a web page in the shared web viewer and adapts it for promotion pages and SKU links.
 * Intent extras are read before super.onCreate, and they set the top bar and the page, source and
 * SKU ids used in analytics events. Each navigation passes through shouldOverrideUrl. App-scheme
 * links are logged and opened through a SKU download or an ACTION_VIEW intent, and the back host
 * runs handleBack. Any other URL loads in place, and its HideTopBar flag decides whether the top
 * bar shows. Loading-dialog requests are counted in dialogDepth, so nested show and hide calls
 * share one dialog.
 */
package com.pf.youcamnail.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import app.dialogs.WaitingCursorDialog;

import com.torletro.beautycircle.controller.activity.WebViewerActivity;
import com.renvivel.utility.AppInstallUtils;
import com.renvivel.ycn.R;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNPromotionPageEvent;
import com.pf.youcamnail.networkmanager.SkuDownloadTask;
import com.pf.youcamnail.utility.ActionUrlHelper;

public class WebViewerExActivity extends WebViewerActivity {
    /**
     * Set from the intent and then from each in-place URL's HideTopBar parameter; onUrlLoaded
     * applies it again after every load.
     */
    private boolean hideTopBar = false;
    private String promotionPageId;
    private String sourceType;
    private String sourceId;
    private String skuGuid;
    private String skuItemGuid;
    private String title;

    /**
     * Number of showLoading calls not yet matched by hideLoading; the single dialog stays up until
     * this returns to zero.
     */
    private int dialogDepth = 0;
    private WaitingCursorDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent data = getIntent();
        if (data != null) {
            promotionPageId = getIntent().getStringExtra("PromotionPageID");
            sourceType = getIntent().getStringExtra("SourceType");
            // Feature-room sources always log the fixed source id "f" instead of the SourceId
            // extra; updateSourceFromUrl also never replaces a feature-room source.
            if (!TextUtils.isEmpty(sourceType) && sourceType.equalsIgnoreCase(YCNPromotionPageEvent.SourceType.feature_room.getValue())) {
                sourceId = "f";
            } else {
                sourceId = getIntent().getStringExtra("SourceId");
            }
            skuGuid = data.getStringExtra("SkuGuid");
            skuItemGuid = data.getStringExtra("SkuItemGuid");
            hideTopBar = data.getBooleanExtra("HideTopBar", false);
            title = data.getStringExtra("Title");
        }

        Globals.getInstance().setActivity(Globals.ActivityType.WebViewer, this);
        // top bar type depends on whether a title was given
        WebViewerConfig config = new WebViewerConfig();
        // Any non-null title, even an empty one, picks topBarType 1; only a missing Title extra
        // gives 2.
        if (title != null) {
            config.topBarType = 1;
        } else {
            config.topBarType = 2;
        }

        // The config is set before super.onCreate, and the top bar is only touched after that call
        // returns.
        setWebViewerConfig(config);
        super.onCreate(savedInstanceState);

        setTopBarHidden(hideTopBar);
        if (title != null) {
            getTopBar().setTitle(title);
        } else {
            // With no title, the bar shows buttons only: the left button uses the share-back
            // drawable and the right button is disabled.
            getTopBar().setDisplayMode(TopBar.MODE_BUTTONS);
            getTopBar().setButtons(Integer.MIN_VALUE, R.drawable.image_selector_share_back_btn, 0, 0);
            getTopBar().getButton(true).setEnabled(false);       // disable the right button
        }
    }

    private void clearState()
    {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The flag is set before the base class handles the new intent.
        isNewIntent = true;
        super.onNewIntent(intent);
    }

    private boolean isQrCodeSource() {
        // True only for a promotion page whose source type maps to qr_code; any other page, or a
        // missing page id, uses the normal back path.
        return promotionPageId != null && YCNPromotionPageEvent.SourceType.fromValue(sourceType) == YCNPromotionPageEvent.SourceType.qr_code;
    }

    @Override
    protected boolean handleBack() {
        // In-page history is used first. Once it runs out, a lone activity in the task starts the
        // launcher, a QR-code source clears the task and goes to the launcher, and anything else
        // falls back to the base behaviour. The method always returns true, so the back action
        // counts as consumed.
        if (webView.canGoBack())
            webView.goBack();
        else {
            if (Globals.isOnlyTopActivity(this)) { // only one activity
                startActivity(new Intent(getApplicationContext(), LauncherActivity.class));
                finish();
            }
            else
            {
                // to home page if source type is QR Code
                if (isQrCodeSource()) {
                    ActivityNavigator.Builder navigator = ActivityNavigator.from(this);
                    // CLEAR_TASK on the navigator's intent makes the launcher replace the whole
                    // task instead of stacking on it.
                    navigator.getIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    navigator.setTargetClass(LauncherActivity.class).start();
                }
                else {
                    super.handleBack();
                }
                finish();
            }
        }

        return true;
    }

    // Return true to override url loading
    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        Uri uri = null;
        // Defaults to true, so the WebView skips the URL; only the last branch lets it load.
        boolean ret = true;

        try {
            uri = Uri.parse(url);
        }
        catch(NullPointerException ex) {
            return ret;
        }

        String scheme = uri.getScheme();
        String host = uri.getHost();

        // ycp scheme while the ycp app is not installed
        if (scheme != null && scheme.equals(getResources().getString(R.string.appscheme_ycp))
                && !AppInstallUtils.isInstalled(getApplicationContext(), "com.torletro.youperfect")) {

            AppInstallUtils.openStore(WebViewerExActivity.this, "com.torletro.youperfect", "ycn", "rate_us");
        }
        else if (host != null && host.equals(getResources().getString(R.string.host_back))) {
            // A back event is logged only for a non-empty page id, with the SKU ids taken from the
            // intent.
            if (promotionPageId != null && promotionPageId.length() > 0) {
                EventLogger.log(new YCNPromotionPageEvent.PromotionPageEventBuilder(YCNPromotionPageEvent.Operation.back)
                                .withPageId(promotionPageId)
                                .withSourceType(YCNPromotionPageEvent.SourceType.fromValue(sourceType))
                                .withSourceId(sourceId)
                                .withSkuId(skuGuid)
                                .withItemId(skuItemGuid)
                                .build()
                );
            }

            handleBack();
        }
        else if (scheme != null && (
                scheme.equals(getResources().getString(R.string.appscheme_ycp)) ||
                scheme.equals(getResources().getString(R.string.appscheme)) ||
                scheme.equals(getResources().getString(R.string.appscheme_ybc)))) {
            // The source fields are updated first, so the Button event below logs the URL's
            // SourceType and SourceId.
            updateSourceFromUrl(url);

            // The Button query value becomes the logged operation, and the SKU ids come from this
            // URL rather than from the intent.
            String buttonType = uri.getQueryParameter("Button");
            if (!TextUtils.isEmpty(buttonType)) {
                EventLogger.log(new YCNPromotionPageEvent.PromotionPageEventBuilder(buttonType)
                                .withPageId(promotionPageId)
                                .withSourceType(YCNPromotionPageEvent.SourceType.fromValue(sourceType))
                                .withSourceId(sourceId)
                                .withSkuId(uri.getQueryParameter("SkuGuid"))
                                .withItemId(uri.getQueryParameter("SkuItemGuid"))
                                .build()
                );
            }

            // Model-hand links wait for the SKU download before the view intent is fired; other
            // app links open at once.
            if (ActionUrlHelper.isModelHandUri(uri)) {
                openSkuLink(uri);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
        else {
            ret = false;

            boolean hide;
            try {
                // getBooleanQueryParameter throws UnsupportedOperationException for
                // non-hierarchical URIs, so such URLs load with the bar left as it was. For
                // example, "?HideTopBar=true" hides the bar, while a missing parameter shows it.
                hide = uri.getBooleanQueryParameter("HideTopBar", false);
            } catch (Throwable ex) {
                return ret;
            }

            if (hide) {
                hideTopBar = true;
                setTopBarHidden(hideTopBar);
            } else {
                hideTopBar = false;
                setTopBarHidden(hideTopBar);
            }
        }

        return ret;
    }

    /**
     * The download is keyed by the link's SkuGuid. Its runnable opens the delayed loading dialog.
     * The callback closes it, then shows the update dialog for result code 2 and fires ACTION_VIEW
     * on the link for any other result. The serial executor runs these downloads one after
     * another.
     */
    private AsyncTask<?, ?, Integer> openSkuLink(final Uri uri) {
        String skuGuid = uri.getQueryParameter("SkuGuid");
        return new SkuDownloadTask(skuGuid,
                new Runnable() {
                    @Override
                    public void run() {
                        showDelayedLoading();
                    }
                },
                new SkuDownloadTask.SkuDownloadCallback() {
                    @Override
                    public void onStatus(int resultCode) {
                        hideLoading();

                        if (resultCode == 2) {
                            BaseActivity.showUpdateDialog(WebViewerExActivity.this, null);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                })
                .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Source fields are replaced only while sourceType is non-empty and not feature-room. A URL
     * without SourceType sets sourceType to null, and from then on the empty check stops any later
     * update.
     */
    private void updateSourceFromUrl(String url) {
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (NullPointerException ex) {
            return;
        }

        if (!TextUtils.isEmpty(sourceType) && !sourceType.equalsIgnoreCase(YCNPromotionPageEvent.SourceType.feature_room.getValue())) {
            sourceType = uri.getQueryParameter("SourceType");
            sourceId = uri.getQueryParameter("SourceId");
        }
    }

    @Override
    protected boolean onUrlLoaded(String url) {
        try {
            Uri.parse(webView.getUrl());
        }
        catch(NullPointerException ex) {}

        // update top bar display
        setTopBarHidden(hideTopBar);

        return true;
    }

    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		
        // Back is handled here only when no fragment is on the back stack and the key-up ends a
        // tracked, uncancelled press; every other key goes to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (getFragmentManager().getBackStackEntryCount() == 0) && event.isTracking() && !event.isCanceled())
        {
            handleBack();
            ret = true;
        }

		if (!ret)
			ret = super.onKeyUp(keyCode, event);
		
		return ret;
	}

    @Override
    public void onDestroy()
    {
        // The global WebViewer registration is cleared before the base class tears down.
        Globals.getInstance().setActivity(Globals.ActivityType.WebViewer, null);
        clearState();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A show event is logged on every resume, including returns from other screens, as long as
        // the page id is non-empty.
        if (promotionPageId != null && promotionPageId.length() > 0) {
            EventLogger.log(new YCNPromotionPageEvent.PromotionPageEventBuilder(YCNPromotionPageEvent.Operation.show)
                            .withPageId(promotionPageId)
                            .withSourceType(YCNPromotionPageEvent.SourceType.fromValue(sourceType))
                            .withSourceId(sourceId)
                            .withSkuId(skuGuid)
                            .withItemId(skuItemGuid)
                            .build()
            );
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void showDelayedLoading() {
        // The dialog can be cancelled, appears only after 1000 ms, and has a transparent
        // background.
        showLoading(true, 1000, Color.TRANSPARENT);
    }

    private void showLoading(boolean isCancelable, long showDelay, int bgcolor) {
        // A nested request only raises the depth, so two overlapping downloads share one dialog.
        if (loadingDialog != null) {
            dialogDepth++;
            return;
        }

        loadingDialog = new WaitingCursorDialog(this, isCancelable);
        loadingDialog.setShowDelay(showDelay);
        loadingDialog.setBackgroundColor(bgcolor);
        loadingDialog.show();
        dialogDepth++;
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            // Each hide undoes one show; with two shows pending, the first hide drops the depth to
            // 1 and the second closes the dialog. Calls made with no dialog open are ignored.
            dialogDepth--;
            if (dialogDepth == 0) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }
}
