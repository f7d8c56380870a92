package com.torletro.beautycircle.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renvivel.ycn.R;

/**
 * Base of the in-app web pages: a top bar over a web view showing the intent's "RedirectUrl".
 * Subclasses decide which links leave the web view (shouldOverrideUrl) and what back does
 * (handleBack).
 */
public class WebViewerActivity extends Activity {

    /**
     * Set before onCreate. Top bar type 1 shows the title, 2 only the buttons.
     */
    public static class WebViewerConfig {
        public int topBarType = 1;
        /**
         * False leaves the bar's display mode to the page.
         */
        public boolean useDefaultTopBar = true;
        /**
         * The bar under the page holds no buttons yet, so it stays hidden unless a page asks.
         */
        public boolean showBottomBar = false;
    }

    protected WebView webView;
    protected boolean isNewIntent;
    private WebViewerConfig config = new WebViewerConfig();
    private TopBar topBar;
    protected BottomBar bottomBar;
    protected final WebViewHelper webViewHelper = new WebViewHelper();
    protected com.torletro.beautycircle.utility.ShareHelper shareHelper;
    protected com.torletro.beautycircle.utility.PageLoader pageLoader;
    /**
     * The page the subclass loads, and whether a page was loaded.
     */
    protected String pageUrl;
    protected boolean hasLoadedUrl;
    /**
     * When the page came to the foreground last (pages that track their viewing time set it).
     */
    protected long startTime;

    protected void setWebViewerConfig(WebViewerConfig config) {
        this.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_viewer);
        topBar = new TopBar(findViewById(R.id.top_bar));
        if (config.useDefaultTopBar) {
            topBar.setDisplayMode(config.topBarType == 1 ? TopBar.MODE_TITLE : TopBar.MODE_BUTTONS);
        }
        topBar.getButton(false).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        topBar.getButton(true).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightBtnClick(v);
            }
        });
        topBar.rightSubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightSubBtnClick(v);
            }
        });
        bottomBar = new BottomBar(findViewById(R.id.web_bottom_bar));
        bottomBar.setVisible(config.showBottomBar);
        initWebView(savedInstanceState, true);
    }

    /**
     * Sets the web view up once; a saved state is restored, else loadRedirectUrl loads the
     * intent's "RedirectUrl".
     */
    protected void initWebView(Bundle savedInstanceState, boolean loadRedirectUrl) {
        if (webView != null) {
            return;
        }
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrl(view, url) || webViewHelper.openAppLink(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onUrlLoaded(url);
            }
        });
        if (savedInstanceState != null && webView.restoreState(savedInstanceState) != null) {
            hasLoadedUrl = true;
        } else if (loadRedirectUrl) {
            loadRedirectUrl(getIntent());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A form already on screen keeps what the user filled in.
        if (!(isFormPage() && hasLoadedUrl)) {
            loadRedirectUrl(intent);
        }
    }

    private void loadRedirectUrl(Intent intent) {
        String url = intent.getStringExtra("RedirectUrl");
        if (url != null) {
            hasLoadedUrl = true;
            webView.loadUrl(url);
        }
    }

    /**
     * Whether the page is a form the user fills in.
     */
    protected boolean isFormPage() {
        return false;
    }

    public void setTitleText(String text) {
        topBar.setTitle(text);
    }

    /**
     * The top bar's right button (share on the event pages) was clicked.
     */
    public void onRightBtnClick(View v) {
    }

    /**
     * The top bar's second right button (home) was clicked.
     */
    public void onRightSubBtnClick(View v) {
    }

    /**
     * A share of the page went out.
     */
    protected void handleShared() {
    }

    /**
     * The app link of the page's contest, with the topic as its source; null when the page has
     * none.
     */
    public String buildContestUrl(String topicId) {
        return null;
    }

    public TopBar getTopBar() {
        return topBar;
    }

    protected void setTopBarHidden(boolean hidden) {
        findViewById(R.id.top_bar).setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Returns whether back was handled; here it closes the page.
     */
    protected boolean handleBack() {
        finish();
        return true;
    }

    /**
     * True keeps the link out of the web view.
     */
    protected boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    /**
     * Called when a page has finished loading.
     */
    protected boolean onUrlLoaded(String url) {
        return false;
    }

    /**
     * Where the web views keep their cache (the developer's system info shows its size).
     */
    public static java.io.File getWebCacheDir(android.content.Context context) {
        return new java.io.File(context.getCacheDir(), "WebView");
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Opens links of the app's own scheme as the app's pages instead of in the web view, while
     * enabled.
     */
    public class WebViewHelper {
        private boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        boolean openAppLink(String url) {
            if (!enabled || url == null || !url.startsWith(getString(R.string.bc_scheme) + "://")) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).setPackage(getPackageName()));
            } catch (android.content.ActivityNotFoundException e) {
                return false;
            }
            return true;
        }
    }

    /**
     * The bar under the page.
     */
    public static class BottomBar {
        private final View view;

        BottomBar(View view) {
            this.view = view;
        }

        public void setVisible(boolean visible) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The bar over the page: a back button on the left, a title and a right button.
     */
    public static class TopBar {
        public static final int MODE_TITLE = 1;
        public static final int MODE_BUTTONS = 3;

        private final View leftButton;
        private final View rightButton;
        private final View rightSubButton;
        private final TextView title;
        private final w.PfImageView titleLogo;

        TopBar(View root) {
            leftButton = root.findViewById(R.id.top_bar_btn_back);
            rightButton = root.findViewById(R.id.top_bar_btn_right);
            rightSubButton = root.findViewById(R.id.top_bar_btn_right_sub);
            title = (TextView) root.findViewById(R.id.top_bar_title);
            titleLogo = (w.PfImageView) root.findViewById(R.id.top_bar_title_logo);
        }

        /**
         * Shows the logo in place of the title.
         */
        public void setTitleLogo(android.net.Uri logo) {
            title.setVisibility(View.GONE);
            titleLogo.setVisibility(View.VISIBLE);
            titleLogo.setImageURI(logo);
        }

        public void setLeftButton(int imageRes) {
            leftButton.setBackgroundResource(imageRes);
        }

        public void setTitle(String text) {
            title.setText(text);
        }

        /**
         * MODE_BUTTONS leaves the title out.
         */
        public void setDisplayMode(int mode) {
            title.setVisibility(mode == MODE_BUTTONS ? View.GONE : View.VISIBLE);
        }

        /**
         * The highest bit of flags shows the left button, the next one the right button, the third
         * the second right button. A
         * non-zero image replaces a button's background.
         */
        public void setButtons(int flags, int leftImageRes, int leftDescriptionRes, int rightImageRes) {
            leftButton.setVisibility((flags & 0x80000000) != 0 ? View.VISIBLE : View.INVISIBLE);
            rightButton.setVisibility((flags & 0x40000000) != 0 ? View.VISIBLE : View.INVISIBLE);
            rightSubButton.setVisibility((flags & 0x20000000) != 0 ? View.VISIBLE : View.GONE);
            if (leftImageRes != 0) {
                leftButton.setBackgroundResource(leftImageRes);
            }
            if (leftDescriptionRes != 0) {
                leftButton.setContentDescription(leftButton.getContext().getString(leftDescriptionRes));
            }
            if (rightImageRes != 0) {
                rightButton.setBackgroundResource(rightImageRes);
            }
        }

        public View getButton(boolean right) {
            return right ? rightButton : leftButton;
        }
    }
}
