/*
 * Base dialog for the subclasses below. The constructor picks a full-screen or non-full-screen
 * style and drops the title bar. onCreate inflates the layout that getLayoutId names and sets it
 * as the content view. It then passes that view to initViews for lookups and listeners, and sets
 * the status-bar color.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.renvivel.ycn.R;
import com.pf.common.utility.NotchHelper;

public abstract class BaseDialog2 extends Dialog{

    private View contentView;
    private Activity activity;

    protected abstract int getLayoutId();

    protected void initViews(View view){}

    public BaseDialog2(Context context, boolean isFullScreen) {
        super(context, isFullScreen ? R.style.FullScreenDialogFragment : R.style.NonFullScreenDialogFragment);
        // Android requires window features to be requested before any content is added, which is
        // why this runs in the constructor and not in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The cast throws ClassCastException for a non-Activity context, so callers must pass an
        // Activity.
        activity = (Activity)context;
    }

    protected View getContentView(){
        return this.contentView;
    }

    protected Activity getActivity(){
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        inflateContent();
        NotchHelper.setStatusBarColor(getWindow(), R.color.pfcommon_status_bar);
    }

    private void inflateContent(){
        this.contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        setContentView(this.contentView);
        initViews(this.contentView);
    }

}
