/*
 * A saving indicator with a coloured background, a spinner and a "saving" label. showSaved swaps
 * these for a finish image and a "saved" label, then dismisses 300 ms later. The back key is
 * ignored, so only showSaved or a direct dismiss closes the dialog.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;

public class SavingCursorDialog extends BaseDialog2 {
    private View backgroundView;
    private View waitingCircle;
    private View finishImage;
    private TextView savingText;

    /**
     * Zero as an ARGB colour int is fully transparent, so the background shows nothing unless this
     * is changed.
     */
    private int backgroundColor = 0;

    public SavingCursorDialog(Context context, boolean fullScreen) {
        super(context, fullScreen);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.saving_cursor_dialog;
    }

    @Override
    protected void initViews(View contentView) {
        backgroundView = contentView.findViewById(R.id.backgroundView);
        waitingCircle = contentView.findViewById(R.id.waitingCircle);
        finishImage = contentView.findViewById(R.id.finishImage);
        savingText = (TextView) contentView.findViewById(R.id.savingDialogText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on each start, so a reshown dialog gets the colour and the "saving" label
        // back.
        backgroundView.setBackgroundColor(backgroundColor);
        savingText.setText(getContentView().getResources().getString(R.string.saving));
    }

    /**
     * Leaving this empty, without calling super, makes the back key do nothing while saving runs.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Shows the finished state and dismisses the dialog shortly after.
     */
    public void showSaved() {
        // Must run after initViews, because the view fields are null until then.
        backgroundView.setVisibility(View.GONE);
        waitingCircle.setVisibility(View.GONE);
        finishImage.setVisibility(View.VISIBLE);
        savingText.setText(getContentView().getResources().getString(R.string.saved));

        Globals.postDelayedOnMainThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 300L);

    }
}
