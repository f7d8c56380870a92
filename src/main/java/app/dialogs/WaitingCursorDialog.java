/*
 * Shows a dialog that back and outside touches can't dismiss, fills its background with a set
 * color at once, and reveals the waiting circle only after a set delay. onStart applies the color,
 * hides the circle and posts the reveal task through Globals; onStop removes that task so the
 * circle is not revealed after the dialog stops. The setters only store values, so they take
 * effect from the next onStart.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;

public class WaitingCursorDialog extends BaseDialog2
{
    /**
     * Delay in milliseconds before the circle appears; with the default 0 the reveal is posted
     * with no delay.
     */
    private long showDelay = 0;
    private int backgroundColor = 0;
    private View backgroundView;
    private View waitingCircle;

//region Initializations

    public WaitingCursorDialog(Context context, boolean fullScreen)
    {
        super(context, fullScreen);
        setCancelable(false); // Never allow cancel dialog by back key or touching outside the dialog area
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.waiting_cursor_dialog;
    }

    @Override
    protected void initViews(View contentView)
    {
        this.backgroundView = contentView.findViewById(R.id.backgroundView);
        this.waitingCircle = contentView.findViewById(R.id.waitingCircle);
    }

//endregion

//region External APIs

    @Override
    protected void onStart()
    {
        super.onStart();

        this.backgroundView.setBackgroundColor(this.backgroundColor);
        this.waitingCircle.setVisibility(View.INVISIBLE);

        // Removing before posting leaves one pending reveal even if onStart runs twice without
        // onStop.
        Globals.removeCallbacks(this.showCircleTask);
        Globals.postDelayed(this.showCircleTask, this.showDelay);
    }

    @Override
    protected void onStop()
    {
        Globals.removeCallbacks(this.showCircleTask);

        super.onStop();
    }

    public void setShowDelay(long delay)
    {
        this.showDelay = delay;
    }

    public void setBackgroundColor(int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

//endregion

//region Internal Helpers

    private Runnable showCircleTask = new Runnable()
    {
        @Override
        public void run()
        {
            waitingCircle.setVisibility(View.VISIBLE);
        }
    };

//endregion
}
