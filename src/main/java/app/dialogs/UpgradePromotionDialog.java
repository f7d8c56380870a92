/*
 * An upgrade prompt built through its Builder from upgrade info plus optional close, upgrade and
 * dismiss listeners. initViews fills the title, message and button label only where the info gives
 * non-empty text; otherwise the layout's text stays. A forced upgrade hides the close button and
 * blocks cancel, which leaves the upgrade button as the only way out. Each button dismisses the
 * dialog before calling its own listener.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.networkmanager.task.ConfigResponse;

public class UpgradePromotionDialog extends BaseDialog2 {

    private final ConfigResponse.UpgradeInfo info;
    private final View.OnClickListener closeListener;
    private final View.OnClickListener upgradeListener;
    private final DialogInterface.OnDismissListener dismissListener;

    /**
     * Private, so instances come only from Builder.build(). The listeners and info are copied once
     * into final fields.
     */
    private UpgradePromotionDialog(Builder builder) {
        super(builder.context, builder.fullScreen);
        this.info = builder.info;
        this.closeListener = builder.closeListener;
        this.upgradeListener = builder.upgradeListener;
        this.dismissListener = builder.dismissListener;
    }

    @Override
    protected int getLayoutId() {
        return com.renvivel.ycn.R.layout.upgrade_promotion_dialog;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // This is Dialog.findViewById, which searches the content view that the base onCreate set
        // just before initViews.
        if (!TextUtils.isEmpty(info.title)) {
            ((TextView) findViewById(R.id.title)).setText(info.title);
        }
        if (!TextUtils.isEmpty(info.desc)) {
            ((TextView) findViewById(R.id.message)).setText(info.desc);
        }
        View closeButton = findViewById(com.renvivel.ycn.R.id.closeBtn);
        // setCancelable(false) also stops the back key from closing the dialog.
        if (info.forceUpgrade) {
            closeButton.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs after dismiss() is requested. A registered dismiss
                    // listener also fires, so one close click can trigger two callbacks.
                    dismiss();
                    if (closeListener != null) {
                        closeListener.onClick(v);
                    }
                }
            });
        }

        TextView upgradeButton = (TextView) findViewById(com.renvivel.ycn.R.id.upgradeBtn);
        if (!TextUtils.isEmpty(info.buttonText)) {
            upgradeButton.setText(info.buttonText);
        }
        // The upgrade button is always wired, forced or not. It dismisses the dialog and then
        // calls the optional upgradeListener.
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (upgradeListener != null) {
                    upgradeListener.onClick(v);
                }
            }
        });
        // Runs on every dismissal, whether from close, upgrade or cancel.
        if (dismissListener != null) {
            setOnDismissListener(dismissListener);
        }
    }

    public static class Builder {

        private final Context context;
        private final boolean fullScreen;
        /**
         * Must be non-null, because initViews reads its fields without a check.
         */
        private ConfigResponse.UpgradeInfo info;

        private View.OnClickListener closeListener;
        private View.OnClickListener upgradeListener;

        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context, boolean fullScreen, ConfigResponse.UpgradeInfo info) {
            this.context = context;
            this.fullScreen = fullScreen;
            this.info = info;
        }

        public Builder setCloseListener(View.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }

        public Builder setUpgradeListener(View.OnClickListener listener) {
            this.upgradeListener = listener;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public UpgradePromotionDialog build() {
            return new UpgradePromotionDialog(this);
        }
    }
}
