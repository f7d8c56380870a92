/*
 * A progress dialog for saving. onStart shows a "saving" label over a tinted background. showSaved
 * switches to a finished image and a "saved" label, then dismisses after 300 ms unless the owning
 * activity has been destroyed. Back presses are ignored, so within this class showSaved is the
 * only path that closes it.
 */
package app.dialogs;

import android.view.View;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;

public class SavingDialog extends BaseDialog2 {

    @SuppressWarnings("FieldCanBeLocal")
    private View backgroundView;
    private View waitingCircle;
    private View finishImage;
    private TextView savingText;
    /**
     * Not assigned in this class, so onStart applies the int default 0, which as an ARGB color is
     * fully transparent.
     */
    private int backgroundColor;

    public SavingDialog(BaseActivity baseActivity, boolean isFullScreen) {
        super(baseActivity, isFullScreen);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.saving_cursor_dialog;
    }

    @Override
    protected void initViews(View view) {
        backgroundView = view.findViewById(R.id.backgroundView);
        waitingCircle = view.findViewById(R.id.waitingCircle);
        finishImage = view.findViewById(R.id.finishImage);
        savingText = (TextView) view.findViewById(R.id.savingDialogText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        backgroundView.setBackgroundColor(backgroundColor);
        // Reset on every start, so a dialog that showed "saved" earlier reads "saving" again. The
        // image and circle visibility are not reset here.
        savingText.setText(getContentView().getResources().getString(R.string.saving));
    }

    public void showSaved(){
        backgroundView.setVisibility(View.GONE);
        waitingCircle.setVisibility(View.GONE);
        finishImage.setVisibility(View.VISIBLE);
        savingText.setText(getContentView().getResources().getString(R.string.saved));

        // The 300 ms delay keeps the "saved" state visible briefly. The destroyed check avoids
        // dismissing a dialog whose activity has already gone.
        Globals.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canDismiss()) {
                    dismiss();
                };
            }
        }, 300);
    }

    private boolean canDismiss() {
        // Safe to cast because the constructor only accepts a BaseActivity.
        BaseActivity activity = (BaseActivity)(this.getActivity());
        return !activity.isActivityDestroyed();
    }

    @Override
    public void onBackPressed() {
        // An empty override, so the back key neither cancels nor dismisses.
        return;
    }

}
