/*
 * A rating prompt. On creation it logs a card-shown event, and when the saved-project count is
 * exactly 6 it swaps in a second title and message. It then starts the star icon's frame animation
 * and wires two buttons. "Later" only dismisses. "Rate" logs a rate event, dismisses, then tries
 * to open the store, and records the app as rated only if that succeeds.
 */
package app.dialogs;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNRatingCardEvent;
import com.pf.youcamnail.utility.AppPreferences;
import com.pf.youcamnail.utility.RateUsUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Promote User Rating
 */
@SuppressWarnings("unused")
public class RatingDialog extends BaseDialog2 {

    final public static List<Integer> STAR_LEVELS = Arrays.asList(3, 6);

    // **************views**************//
    private View rateButton;
    private View laterButton;
    private TextView titleText;
    private TextView messageText;
    private ImageView starIcon;

    // **************icon animation**************//
    private AnimationDrawable starAnimation;

    // **************Activity**************//
    private Activity activity;

    // **************constructor**************//
    public RatingDialog(Activity activity, boolean fullScreen) {
        super(activity, fullScreen);
        // Same object the base class returns from getActivity(). The rate click passes it to
        // RateUsUtils.openStore.
        this.activity = activity;
    }

    // **************initialization**************//
    @Override
    protected void initViews(View view) {

        // Logged inside initViews, so it fires once each time the dialog is created, not on each
        // show.
        EventLogger.log(YCNRatingCardEvent.create());
        titleText = (TextView) view.findViewById(R.id.MessageDialogTitle);
        messageText = (TextView) view.findViewById(R.id.MessageDialogText);

        // Only an exact count of 6 switches the texts. Any other count, such as 3 or 7, keeps the
        // layout's default title and message.
        if (AppPreferences.getSaveProjectCount() == 6) {
            titleText.setText(this.getActivity().getString(R.string.star_dialog_title_two));
            messageText.setText(this.getActivity().getString(R.string.star_dialog_text_two));
        }

        starIcon = (ImageView) view.findViewById(R.id.FiveStarIcon);
        // The cast requires the layout's icon drawable to be an AnimationDrawable. A null drawable
        // is allowed, and startStarAnimation then skips the animation.
        starAnimation = (AnimationDrawable) starIcon.getDrawable();

        laterButton = view.findViewById(R.id.MessageDialogButton2);
        rateButton = view.findViewById(R.id.MessageDialogButton1);

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.log(YCNRatingCardEvent.createForOperation(YCNRatingCardEvent.Operation.rate));
                dismiss();
                // The boolean result decides whether the rated flag is saved. On failure, only an
                // error is logged.
                if(RateUsUtils.openStore(activity)) {
                    AppPreferences.setHasRatedThisApp(true);
                }else{
                    Log.e("[PromoteUserRatingDialog] RateUsButton#onClick", "startActivity exception");
                }
            }
        });

        startStarAnimation();
    }

    // **************star animation**************//
    private void startStarAnimation() {
        // Skips starting again if the animation is already running. setVisible(true, true) resets
        // to the first frame before start().
        if(starAnimation != null && !starAnimation.isRunning()) {
            starIcon.setVisibility(View.VISIBLE);
            starAnimation.setVisible(true, true);
            starAnimation.start();
        }
    }

    /**
     * @return R.layout.promote_user_rating_dialog
     */
    @Override
    protected int getLayoutId() {
        return R.layout.promote_user_rating_dialog;
    }

}
