/*
 * A non-cancelable busy indicator whose spinner appears only after a set delay. onStart hides the
 * circle and posts a runnable that shows it after delayMillis. onStop removes that runnable, so it
 * can't show the circle once the dialog has stopped. The delay and background color must be set
 * before show(), because onStart reads them.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;

public class WaitingDialog extends BaseDialog2 {

    @SuppressWarnings("FieldCanBeLocal")
    private View backgroundView;
    private View waitingCircle;
    private long delayMillis;
    private int backgroundColor;

    public WaitingDialog(Context context, boolean isFullScreen) {
        super(context, isFullScreen);

        this.delayMillis = 0;
        this.backgroundColor = 0;

        setCancelable(false);
        Window window = getWindow();
        // Gives the window a fast fade animation when the dialog closes.
        window.setWindowAnimations(R.style.WindowFadeOutAnimationFast);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.waiting_cursor_dialog;
    }

    @Override
    protected void initViews(View view){
        backgroundView = view.findViewById(R.id.backgroundView);
        waitingCircle = view.findViewById(R.id.waitingCircle);
    }

    @Override
    protected void onStart(){
        super.onStart();
        backgroundView.setBackgroundColor(backgroundColor);
        waitingCircle.setVisibility(View.INVISIBLE);
        // Removing any pending post first prevents two queued runs when the dialog is started
        // again.
        Globals.removeCallbacks(showCircleRunnable);
        Globals.postDelayed(showCircleRunnable, delayMillis);
    }

    @Override
    protected void onStop(){
        Globals.removeCallbacks(showCircleRunnable);
        super.onStop();
    }

    /**
     * With the default 0, the circle appears on the next handler pass. A value of 500 keeps it
     * hidden for half a second, so tasks that finish sooner never show it.
     */
    public void setDelay(long milliseconds){
        delayMillis = milliseconds;
    }

    public void setBackgroundColor(int color){
        backgroundColor = color;
    }

    private Runnable showCircleRunnable = new Runnable() {
        @Override
        public void run() {
            waitingCircle.setVisibility(View.VISIBLE);
        }
    };

}
