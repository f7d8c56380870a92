/*
 * A Dialog built by the nested Builder, whose setters only record options. The private constructor
 * reads them once: it sets the pf_alert_dialog layout, shows or hides the title and message,
 * inflates an optional custom view and fills an optional radio list, then hands each button to
 * bindButton. The list's click callback keeps the builder so it can reach the item listener when
 * an item is clicked.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;

import java.util.List;

/**
 * The app's alert: an optional title, a message or a custom view or a single-choice list, and up
 * to two buttons. A button closes the dialog after its listener ran.
 */
public class AlertDialog extends android.app.Dialog {
    private AlertDialog(Builder builder) {
        super(builder.context, builder.themeResId);
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pf_alert_dialog);
        setCancelable(builder.cancelable);
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }

        TextView title = findViewById(R.id.pf_alert_title);
        title.setText(builder.title);
        // The title is gone when hideTitle() was called or the title is null or empty, so
        // setTitle("") hides it just as leaving it unset does.
        title.setVisibility(builder.hideTitle || TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        TextView message = findViewById(R.id.pf_alert_message);
        message.setText(builder.message);
        message.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);

        // Zero is the field's default and means no custom view; with attach set to true the
        // inflated views become children of the pf_alert_custom container.
        if (builder.customViewLayoutId != 0) {
            ViewGroup custom = findViewById(R.id.pf_alert_custom);
            LayoutInflater.from(getContext()).inflate(builder.customViewLayoutId, custom, true);
            custom.setVisibility(View.VISIBLE);
        }
        // The list appears only after setSingleChoiceItems was given a non-null list.
        if (builder.items != null) {
            RecyclerView list = findViewById(R.id.pf_alert_list);
            RadioAdapter adapter = new RadioAdapter(builder.items, builder.checkedItem);
            adapter.setOnItemClickListener(new RadioAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Unlike a button, an item click does not dismiss the dialog; the listener
                    // gets the dialog and the clicked position.
                    builder.itemListener.onClick(AlertDialog.this, position);
                }
            });
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
            list.setVisibility(View.VISIBLE);
        }
        // A button whose text was never set stays hidden; the which value tells a shared listener
        // which button was pressed (BUTTON_POSITIVE is -1, BUTTON_NEGATIVE is -2).
        bindButton(R.id.pf_alert_positive, builder.positiveText, builder.positiveListener, BUTTON_POSITIVE);
        bindButton(R.id.pf_alert_negative, builder.negativeText, builder.negativeListener, BUTTON_NEGATIVE);
    }

    private void bindButton(int id, CharSequence text, final DialogInterface.OnClickListener listener, final int which) {
        TextView button = findViewById(id);
        // Only null hides the button; an empty text still shows an empty, clickable button.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(AlertDialog.this, which);
                }
                // Runs after the listener, even when none was set, so every shown button closes
                // the dialog and fires any dismiss listener.
                dismiss();
            }
        });
    }

    /**
     * Each setter returns the builder for chaining, and each create() call builds a new dialog
     * from the current options.
     */
    public static class Builder {
        private final Context context;
        /**
         * The app's style is the default until useDefaultStyle() swaps in the platform's.
         */
        private int themeResId = R.style.NonFullScreenBaseDialog;
        private boolean hideTitle;
        private boolean cancelable = true;
        private CharSequence title;
        private CharSequence message;
        private int customViewLayoutId;
        private List<String> items;
        /**
         * The default of -1 is passed on to the adapter when no checked item was chosen.
         */
        private int checkedItem = -1;
        private DialogInterface.OnClickListener itemListener;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The platform's light alert look instead of the app's.
         */
        public Builder useDefaultStyle() {
            themeResId = android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
            return this;
        }

        /**
         * Both aliases simply delegate to useDefaultStyle().
         */
        public Builder useDefaultTheme() {
            return useDefaultStyle();
        }

        public Builder withDefaultStyle() {
            return useDefaultStyle();
        }

        /**
         * Overrides any title set, because the constructor checks this flag first.
         */
        public Builder hideTitle() {
            hideTitle = true;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the resource right away through the builder's context and stores the resulting
         * text.
         */
        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setCustomView(int layoutId) {
            customViewLayoutId = layoutId;
            return this;
        }

        /**
         * Replaces any earlier list, checked position and listener.
         */
        public Builder setSingleChoiceItems(List<String> items, int checkedItem, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.checkedItem = checkedItem;
            this.itemListener = listener;
            return this;
        }

        /**
         * A null listener still gives a working button that only closes the dialog.
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveText = context.getText(textId);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeText = context.getText(textId);
            negativeListener = listener;
            return this;
        }

        /**
         * When false, back presses and outside touches do not close the dialog, so only the
         * buttons can.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(this);
        }

        /**
         * Returns the dialog already shown, so the caller can dismiss it later.
         */
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
