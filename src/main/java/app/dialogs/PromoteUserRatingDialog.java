/*
 * Shows a rate-the-app card with an animated star icon, logging a card event each time its views
 * are built. initViews picks the title and text, wires the two buttons and then starts the star
 * animation. The rate button logs a rate operation, dismisses and opens the store through
 * hostActivity. The later button only dismisses.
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
import com.pf.youcamnail.utility.PreferenceHelper;
import com.pf.youcamnail.utility.RateUsUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Dialog asking the user to rate the app.
 */
public class PromoteUserRatingDialog extends BaseDialog2 {
    private TextView titleText;
    private TextView messageText;
    private ImageView starIcon;
    private View laterButton;
    private View rateButton;
    private AnimationDrawable starAnimation;
    /**
     * Compared with the saved-project count, so the alternate text appears only when that count is
     * exactly 13.
     */
    private final int ratingType = 13;

    private Activity hostActivity;

    /**
     * Public list of counts; nothing in this class reads it.
     */
    public static final List<Integer> ratingTypes = Arrays.asList(3, 13);

    public PromoteUserRatingDialog(Activity context, boolean fullScreen) {
        super(context, fullScreen);
        hostActivity = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.promote_user_rating_dialog;
    }

    @Override
    protected void initViews(View contentView) {
        EventLogger.log(YCNRatingCardEvent.create());
        titleText = (TextView) contentView.findViewById(R.id.MessageDialogTitle);
        messageText = (TextView) contentView.findViewById(R.id.MessageDialogText);
        // For any count other than 13, the title and message keep whatever text the layout
        // defines.
        if (ratingType == PreferenceHelper.getSaveProjectCount()) {
            titleText.setText(getActivity().getString(R.string.star_dialog_title_two));
            messageText.setText(getActivity().getString(R.string.star_dialog_text_two));
        }

        starIcon = (ImageView) contentView.findViewById(R.id.FiveStarIcon);
        // The ImageView's drawable must be an AnimationDrawable, or this cast throws.
        starAnimation = (AnimationDrawable) starIcon.getDrawable();
        laterButton = contentView.findViewById(R.id.MessageDialogButton2);
        rateButton = contentView.findViewById(R.id.MessageDialogButton1);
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
                // The rated flag is set only when the store opens; on failure it stays unchanged,
                // so the app can still treat the user as not having rated.
                boolean storePageSuccess = RateUsUtils.openStore(hostActivity);
                if (storePageSuccess) {
                    PreferenceHelper.setRatedThisApp(true);
                } else {
                    Log.e("[PromoteUserRatingDialog] RateUsButton#onClick", "startActivity exception");
                }
            }
        });

        startStarAnimation();
    }

    private void startStarAnimation() {
        // The isRunning check keeps a second call from restarting an animation that is already
        // playing, and the null check covers a missing drawable.
        if (starAnimation != null && !starAnimation.isRunning()) {
            starIcon.setVisibility(View.VISIBLE);
            // setVisible(true, true) restarts the frames from the first one before start runs
            // them.
            starAnimation.setVisible(true, true);
            starAnimation.start();
        }
    }
}
