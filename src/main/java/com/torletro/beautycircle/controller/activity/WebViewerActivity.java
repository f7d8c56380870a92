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
    }

    protected WebView webView;
    protected boolean isNewIntent;
    private WebViewerConfig config = new WebViewerConfig();
    private TopBar topBar;

    protected void setWebViewerConfig(WebViewerConfig config) {
        this.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_viewer);
        topBar = new TopBar(findViewById(R.id.top_bar));
        topBar.setDisplayMode(config.topBarType == 1 ? TopBar.MODE_TITLE : TopBar.MODE_BUTTONS);
        topBar.getButton(false).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrl(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onUrlLoaded(url);
            }
        });
        loadRedirectUrl(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadRedirectUrl(intent);
    }

    private void loadRedirectUrl(Intent intent) {
        String url = intent.getStringExtra("RedirectUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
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
     * The bar over the page: a back button on the left, a title and a right button.
     */
    public static class TopBar {
        public static final int MODE_TITLE = 1;
        public static final int MODE_BUTTONS = 3;

        private final View leftButton;
        private final View rightButton;
        private final TextView title;

        TopBar(View root) {
            leftButton = root.findViewById(R.id.top_bar_btn_back);
            rightButton = root.findViewById(R.id.top_bar_btn_right);
            title = (TextView) root.findViewById(R.id.top_bar_title);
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
         * The highest bit of flags shows the left button, the next one the right button. A
         * non-zero image replaces a button's background.
         */
        public void setButtons(int flags, int leftImageRes, int leftDescriptionRes, int rightImageRes) {
            leftButton.setVisibility((flags & 0x80000000) != 0 ? View.VISIBLE : View.INVISIBLE);
            rightButton.setVisibility((flags & 0x40000000) != 0 ? View.VISIBLE : View.INVISIBLE);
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
