/*
 * Shows a confirmation dialog for declining a message request, whose visible buttons and
 * description depend on the Type passed at construction. The constructor inflates and configures
 * the layout for that type, then attaches one shared click listener to all three buttons. That
 * listener dismisses the dialog and forwards the click to whichever caller-supplied listener
 * matches the button's id. The listener fields are read only when a click happens, so the setters
 * can be called at any point before the user taps.
 */
package com.torletro.you.widgetpool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torletro.you.AppResources;
import com.torletro.you.database.Group;

public class MessageDeclineDialog extends Dialog {

    /**
     * Selects which buttons appear; applyTypeLayout gives the exact arrangement for each value.
     */
    public enum Type {
        DECLINE_DUAL,   // dual chat only
        DECLINE_GROUP,  // group chat only
        DECLINE_ALL
    }

    private TextView descriptionView;
    private View declineButton;
    private View declineAndBlockButton;
    private View declineAllButton;

    private View.OnClickListener declineListener;
    private View.OnClickListener declineAndBlockListener;
    private View.OnClickListener declineAllListener;
    /**
     * Shared by all three buttons; it dismisses first, so the dialog closes even when no listener
     * is registered for the tapped button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();

            if (v.getId() == AppResources.id.decline) {
                if (declineListener != null) {
                    declineListener.onClick(v);
                }
            } else if (v.getId() == AppResources.id.declineAndBlock) {
                if (declineAndBlockListener != null) {
                    declineAndBlockListener.onClick(v);
                }
            } else if (v.getId() == AppResources.id.declineAll) {
                if (declineAllListener != null) {
                    declineAllListener.onClick(v);
                }
            }
        }
    };

    /**
     * initViews must run before bindClickListeners, because the button fields are assigned only
     * while the layout is set up there.
     */
    public MessageDeclineDialog(Context context, Type type) {
        super(context);

        initViews(type);
        bindClickListeners();
    }

    /**
     * A groupType of exactly "Dual" maps to DECLINE_DUAL; anything else, including a null
     * groupType, maps to DECLINE_GROUP. DECLINE_ALL is never returned and must be requested
     * directly.
     */
    public static Type resolveType(Group group) {
        return "Dual".equals(group.groupType) ?
                Type.DECLINE_DUAL : Type.DECLINE_GROUP;
    }

    private void initViews(Type type) {
        // A transparent window background lets the layout's own drawables show without the default
        // dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.layout.u_dialog_message_decline);

        declineButton = findViewById(AppResources.id.decline);
        declineAndBlockButton = findViewById(AppResources.id.declineAndBlock);
        declineAllButton = findViewById(AppResources.id.declineAll);

        descriptionView = (TextView) findViewById(AppResources.id.description);
        applyTypeLayout(type);
    }

    private void bindClickListeners() {
        declineButton.setOnClickListener(clickListener);
        declineAndBlockButton.setOnClickListener(clickListener);
        declineAllButton.setOnClickListener(clickListener);
    }

    private void applyTypeLayout(Type type) {
        // Dual shows decline and decline-and-block side by side with left and right backgrounds;
        // group shows only decline. Any other value, including null, takes the else branch and
        // shows only decline-all.
        if (Type.DECLINE_DUAL.equals(type)) {
            declineAllButton.setVisibility(View.GONE);
            declineButton.setBackgroundResource(AppResources.drawable.u_image_selector_message_request_dialog_left_btn);
            declineAndBlockButton.setBackgroundResource(AppResources.drawable.u_image_selector_message_request_dialog_right_btn);
            descriptionView.setText(AppResources.string.u_message_requests_decline_description);

        } else if (Type.DECLINE_GROUP.equals(type)) {
            declineAndBlockButton.setVisibility(View.GONE);
            declineAllButton.setVisibility(View.GONE);
            declineButton.setBackgroundResource(AppResources.drawable.u_image_selector_message_request_dialog_btn);
            descriptionView.setText(AppResources.string.u_message_requests_decline_only_description);

        } else {
            declineAndBlockButton.setVisibility(View.GONE);
            declineButton.setVisibility(View.GONE);
            declineAllButton.setBackgroundResource(AppResources.drawable.u_image_selector_message_request_dialog_btn);
            descriptionView.setText(AppResources.string.u_message_requests_decline_all_description);
        }
    }

    public void setDeclineListener(View.OnClickListener declineListener) {
        this.declineListener = declineListener;
    }

    public void setDeclineAndBlockListener(View.OnClickListener declineAndBlockListener) {
        this.declineAndBlockListener = declineAndBlockListener;
    }

    public void setDeclineAllListener(View.OnClickListener declineAllListener) {
        this.declineAllListener = declineAllListener;
    }
}
