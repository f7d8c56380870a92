/*
 * Dims the screen from its top edge down to the anchor view's top, so the anchor and everything
 * below it stay uncovered. initViews gives the inflated layout a size listener and a
 * click-to-dismiss handler. After that, each size change of the layout re-reads the anchor's
 * screen position and rewrites the window attributes. With a null anchor the window keeps its
 * original size.
 */
package app.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvivel.ycn.R;

import w.OnSizeChangedFrameLayout;

/**
 * Mask covering the screen above the anchor view; a click on it dismisses the dialog.
 */
public class DeleteModeMaskDialog extends BaseDialog2 {
    private final View anchorView;
    private OnSizeChangedFrameLayout layout;

    public DeleteModeMaskDialog(Context context, boolean fullScreen, View anchorView) {
        super(context, fullScreen);
        this.anchorView = anchorView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete_mode_mask;
    }

    @Override
    protected void initViews(View contentView) {
        // The layout's root view must be an OnSizeChangedFrameLayout, or this cast throws
        // ClassCastException.
        layout = (OnSizeChangedFrameLayout) contentView;
        layout.setOnSizeChangedListener(sizeListener);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private OnSizeChangedFrameLayout.OnSizeChangedListener sizeListener = new OnSizeChangedFrameLayout.OnSizeChangedListener() {
        private int[] location = new int[2];

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            if (anchorView != null) {
                updateWindowPosition();
            }
        }

        // Makes the window exactly as tall as the anchor's screen y; for example, an anchor at
        // y=900 gives a 900-pixel window pinned to the top.
        private void updateWindowPosition() {
            anchorView.getLocationOnScreen(location);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = location[1];
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
            // Without FLAG_NOT_TOUCH_MODAL the dialog would take every touch, so the uncovered
            // anchor area below it could not be tapped.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    };


}
