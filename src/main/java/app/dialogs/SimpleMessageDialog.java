/*
 * Builds a message dialog with up to three buttons from a Builder. The Builder collects button
 * slots, the layout, the title, the message and the edit-text option, and build hands all of them
 * to the private constructor. When the views are built, every button and separator is hidden
 * first. Then each filled slot i shows buttonIds[i], separatorIds[i] and textIds[i]. Clicking a
 * clickable button dismisses the dialog and then calls its listener.
 */
package app.dialogs;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;

/**
 * simple message dialog , use builder to build a dialog.
 */
public class SimpleMessageDialog extends BaseDialog2 {

    /**
     * These three arrays run in parallel by slot index: slot i uses the i-th text, button and
     * separator ID.
     */
    private static int[] textIds = new int[]{R.id.MessageDialogText1, R.id.MessageDialogText2, R.id.MessageDialogText3};
    private static int[] buttonIds = new int[]{R.id.MessageDialogButton1, R.id.MessageDialogButton2, R.id.MessageDialogButton3};
    private static int[] separatorIds = new int[]{R.id.separater_line1, R.id.separater_line2, R.id.separater_line3};

    private final ButtonInfo[] buttons;
    private final LayoutType layoutType;
    private final int reserved;
    private final String titleText;
    private final int titleColor;
    private final String messageText;
    private final int messageColor;
    private final boolean hasEditText;


    /**
     * The buttons field points to the Builder's own array rather than a copy, so later Builder
     * calls still change this dialog's buttons.
     */
    private SimpleMessageDialog(Builder builder) {
        super(builder.context, builder.fullScreen);
        this.buttons = builder.buttons;
        this.layoutType = builder.layoutType;
        this.reserved = builder.reserved;
        this.titleText = builder.titleText;
        this.titleColor = builder.titleColor;
        this.messageText = builder.messageText;
        this.messageColor = builder.messageColor;
        this.hasEditText = builder.hasEditText;
    }


    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // The edit text is shown only when requested and only when the chosen layout contains it.
        if (hasEditText && findViewById(R.id.MessageDialogEditText) != null) {
            findViewById(R.id.MessageDialogEditText).setVisibility(View.VISIBLE);
        }
        // Caches the button and separator views so the loop below can look them up by ID without
        // calling findViewById again.
        SparseArray<View> idCache = new SparseArray<View>();
        for (int id : buttonIds) {
            View v = findViewById(id);
            v.setVisibility(View.GONE);
            idCache.put(id, v);
        }

        for (int id : separatorIds) {
            View v = findViewById(id);
            v.setVisibility(View.GONE);
            idCache.put(id, v);
        }


        for (int i = 0; i < buttons.length; i++) {
            // Builder arrays always have length 3, the same as these ID arrays, so this check can
            // only fire for an array of another length.
            if (i >= textIds.length || i >= buttonIds.length) {
                throw new IllegalArgumentException("Too many buttons !");
            }
            final ButtonInfo buttonInfo = buttons[i];
            // An empty slot keeps its button and separator hidden; for example, calling only
            // setNegativeButton shows just the second button.
            if (buttonInfo == null) {
                continue;
            }
            View button = idCache.get(buttonIds[i]);
            View separator = idCache.get(separatorIds[i]);
            button.setClickable(buttonInfo.clickable);
            button.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
            // Without a listener, a non-clickable button is still shown but does nothing when
            // tapped.
            if (buttonInfo.clickable) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the listener runs, so the listener sees
                        // it already closing.
                        dismiss();
                        if (buttonInfo.listener != null) {
                            buttonInfo.listener.onClick(view);
                        }
                    }
                });
            }
            TextView buttonText = (TextView) findViewById(textIds[i]);
            buttonText.setText(buttonInfo.text);
            buttonText.setTextColor(buttonInfo.textColor);

            // This title and message setup runs once for each filled slot, applying the same
            // values each time.
            TextView titleTextView = (TextView) findViewById(R.id.MessageDialogTitleText);
            if (titleTextView != null && this.titleText != null) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(titleText);
                titleTextView.setTextColor(titleColor);
            } else {
                titleTextView.setVisibility(View.GONE);
            }

            TextView messageTextView = (TextView) findViewById(R.id.MessageDialogMessageText);
            // Without message text, the message view keeps its visibility and text from the
            // layout.
            if (messageTextView != null && this.messageText != null) {
                messageTextView.setVisibility(View.VISIBLE);
                messageTextView.setText(messageText);
                messageTextView.setTextColor(messageColor);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The Builder must call setLayoutType; otherwise layoutType is null and this throws
        // NullPointerException.
        return layoutType.id;
    }

    public static class ButtonInfo {
        /**
         * Both colours are resolved once, when the class first loads, from the Globals instance's
         * resources. The STYLE constants below are aliases of these two colours.
         */
        public static final int textColorDefault = Globals.getInstance().getResources().getColor(R.color.text_default_color);
        public static final int textColorHighlight = Globals.getInstance().getResources().getColor(R.color.text_highlight_color);
        public static final int STYLE_DEFAULT = textColorDefault;
        public static final int STYLE_HIGHLIGHT = textColorHighlight;
        public static final int STYLE_POSITIVE = textColorHighlight;
        public final String text;
        public final View.OnClickListener listener;
        public final boolean clickable;
        public final int textColor;

        public ButtonInfo(String text, View.OnClickListener listener, boolean clickable, int textColor) {
            this.text = text;
            this.listener = listener;
            this.clickable = clickable;
            this.textColor = textColor;
        }

    }

    public static class Button extends ButtonInfo {
        public Button(String text, View.OnClickListener listener, boolean clickable, int textColor) {
            super(text, listener, clickable, textColor);
        }
    }

    public static class DialogButton extends ButtonInfo {
        public static final int BUTTON_STYLE = textColorHighlight;
        public static final int MESSAGE_STYLE = textColorDefault;

        public DialogButton(String text, View.OnClickListener listener, boolean clickable, int textColor) {
            super(text, listener, clickable, textColor);
        }
    }

    public enum LayoutType {
        LAYOUT_TYPE1(R.layout.simple_message_dialog_1),
        LAYOUT_TYPE2(R.layout.simple_message_dialog_2);
        public final int id;

        LayoutType(int id) {
            this.id = id;
        }
    }


    /**
     * Checks for the edit-text container but reads the inner inputEditText; it returns an empty
     * string when the layout has no container.
     */
    public String getInputText() {
        return findViewById(R.id.MessageDialogEditText) != null ? ((EditText) findViewById(R.id.inputEditText)).getText().toString() : "";
    }

    public void setInputText(String txt) {
        if (findViewById(R.id.MessageDialogEditText) != null) {
            ((EditText) findViewById(R.id.inputEditText)).setText(txt);
        }
    }

    public static class Builder {
        private LayoutType layoutType;
        /**
         * Slot 0 is the positive/right button and slot 1 the negative/left button. Slot 2 can only
         * be filled through addButton.
         */
        private ButtonInfo[] buttons = new ButtonInfo[3];
        private int reserved;
        private String titleText;
        private int titleColor;
        private String messageText;
        private int messageColor;
        private boolean hasEditText;

        private final Context context;
        private boolean fullScreen;

        public Builder(Context context, boolean fullScreen) {
            this.context = context;
            this.fullScreen = fullScreen;
        }

        public Builder setLayoutType(LayoutType layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        public Builder setPositiveButton(ButtonInfo info) {
            buttons[0] = info;
            return this;
        }

        public Builder setNegativeButton(ButtonInfo info) {
            buttons[1] = info;
            return this;
        }

        public Builder setRightButton(ButtonInfo info) {
            return setPositiveButton(info);
        }

        public Builder setLeftButton(ButtonInfo info) {
            return setNegativeButton(info);
        }

        /**
         * Puts the button in the first free slot; with all three taken it replaces none.
         */
        public Builder addButton(ButtonInfo info) {
            // Example: after setPositiveButton, addButton fills slot 1, and a later
            // setNegativeButton overwrites that button.
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i] == null) {
                    buttons[i] = info;
                    break;
                }
            }
            return this;
        }

        public Builder setTitle(String title, int textColor) {
            this.titleText = title;
            this.titleColor = textColor;
            return this;
        }

        public Builder setMessage(String message, int textColor) {
            this.messageText = message;
            this.messageColor = textColor;
            return this;
        }

        public Builder setHasEditText(boolean hasEditText) {
            this.hasEditText = hasEditText;
            return this;
        }

        /**
         * Same as setHasEditText.
         */
        public Builder setInputEnabled(boolean hasEditText) {
            return setHasEditText(hasEditText);
        }

        public SimpleMessageDialog build() {
            return new SimpleMessageDialog(this);
        }
    }


}
