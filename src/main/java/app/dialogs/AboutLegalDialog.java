/*
 * Shows the bundled license page in a dialog: initViews builds a top bar whose back button
 * dismisses the dialog and loads a local HTML asset into a WebView inside the layout that
 * getLayoutId names.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.pages.project.NavBar;

public class AboutLegalDialog extends BaseDialog2 {
    private NavBar toolBar;
    private WebView webView;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public AboutLegalDialog(Context context, boolean fullScreen) {
        super(context, fullScreen);
    }

    @Override
    protected void initViews(View view) {
        // toolBar
        toolBar = new NavBar.Builder(findViewById(R.id.settingTopToolBar))
                .setLeftButton(new NavBar.NavButton(R.drawable.image_selector_share_back_btn, backClickListener ))
                .setCaption(view.getResources().getString(R.string.about_page_legal_information))
                .setSeparatorVisible(true)
                .build();

        webView = view.findViewById(R.id.legalWebView);
        webView.setHorizontalScrollBarEnabled(false);
        // Loads from the app's packaged assets, so the page needs no network.
        webView.loadUrl("file:///android_asset/license/Licenses.html");
        // Pins text zoom at 100 percent so the page text is not scaled by the zoom setting.
        webView.getSettings().setTextZoom(100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_legal_dialog;
    }
}
