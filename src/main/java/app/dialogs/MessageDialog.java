/*
 * A two-button, non-cancelable message dialog with an optional "don't ask" checkbox. Callers set
 * the message, options, checkbox state and a ResultListener before showing it. Those values sit in
 * fields until onCreate calls initViews, which copies them onto the inflated views and wires the
 * clicks. Each button click passes the checkbox state to the listener. The click handlers never
 * dismiss the dialog, so the caller must. The nested MessageDialogs and MessageDialogFactory build
 * preset instances.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.utility.AppPreferences;

public class MessageDialog extends BaseDialog2{

    private TextView messageText;
    private ResultListener resultListener;

    private Button button1;
    private Button button2;

    @SuppressWarnings("FieldCanBeLocal")
    private View button1Area;
    @SuppressWarnings("FieldCanBeLocal")
    private View button2Area;

    @SuppressWarnings("FieldCanBeLocal")
    private View frontArea;
    @SuppressWarnings("FieldCanBeLocal")
    private View gapArea;

    /**
     * Pending values are kept in fields so the setters work before the views exist. initViews
     * applies them once, when the dialog is created.
     */
    private String message = "";
    private String button1Text = "";
    private String button2Text = "";
    private Boolean button1Visible = true;
    private Boolean button2Visible = true;
    private Boolean button1Enabled = true;
    private Boolean button2Enabled = true;
    private Boolean dontAskChecked = false;
    /**
     * Defaults to GONE, so the checkbox stays hidden unless setCheckBoxVisibility is called.
     */
    private int checkBoxVisibility = View.GONE;
    private CheckBox dontAskCheckBox;

    public MessageDialog(Context context, boolean isFullScreen) {
        super(context, isFullScreen);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_dialog;
    }

    @Override
    protected void initViews(View view){
        messageText = (TextView) view.findViewById(R.id.MessageDialogText);
        button1 = (Button) view.findViewById(R.id.MessageDialogButton1);
        button2 = (Button) view.findViewById(R.id.MessageDialogButton2);
        frontArea = view.findViewById(R.id.MessageDialogButtonFrontArea);
        gapArea = view.findViewById(R.id.MessageDialogButtonGap);
        button1Area = view.findViewById(R.id.MessageDialogButtonArea1);
        button2Area = view.findViewById(R.id.MessageDialogButtonArea2);
        dontAskCheckBox = view.findViewById(R.id.dontAskCheckBox);

        // With cancelable false, neither the back key nor a touch outside closes the dialog, so
        // only the two buttons respond.
        setCancelable(false);


        // An empty or null message hides the text with INVISIBLE rather than GONE, so the view
        // still takes its space in the layout.
        if(message == null || message.equals("")){
            messageText.setVisibility(View.INVISIBLE);
        }
        else{
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
        }

        // Visibility is toggled on the surrounding area, not on the button itself. The null checks
        // let a layout leave out either view.
        if(button1 != null && button1Area != null){
            if(button1Visible){
                button1Area.setVisibility(View.VISIBLE);
            }
            else{
                button1Area.setVisibility(View.GONE);
            }
            button1.setEnabled(button1Enabled);
            button1.setText(button1Text);
        }

        if(button2 != null && button2Area != null){
            if(button2Visible){
                button2Area.setVisibility(View.VISIBLE);
            }
            else{
                button2Area.setVisibility(View.GONE);
            }
            button2.setEnabled(button2Enabled);
            button2.setText(button2Text);
        }

        // Only button2's visibility decides the spacers. For example, createSimple passes
        // button2Visible false, which gives front VISIBLE and gap GONE; with both buttons shown it
        // is the reverse.
        if(frontArea != null && gapArea != null){
            if(button2Visible){
                frontArea.setVisibility(View.GONE);
                gapArea.setVisibility(View.VISIBLE);
            }
            else{
                frontArea.setVisibility(View.VISIBLE);
                gapArea.setVisibility(View.GONE);
            }
        }

        // Reads the checkbox at click time, so the user's latest toggle is reported. With no
        // listener set, the click does nothing.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button1) {
                if(resultListener != null){
                    boolean isChecked = dontAskCheckBox.isChecked();
                    resultListener.onButton1Click(isChecked);
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button2) {
                if(resultListener != null){
                    boolean isChecked = dontAskCheckBox.isChecked();
                    resultListener.onButton2Click(isChecked);
                }

            }
        });
        // Keeps dontAskChecked in step with user toggles, so the field matches the view.
        dontAskCheckBox.setOnCheckedChangeListener((button, isChecked) -> {
            dontAskChecked = isChecked;
        });

        // Applied last, after the listeners are attached, so the stored values reach the view.
        // setChecked fires the change listener only if the state actually changes, and it writes
        // back the same value.
        setCheckBoxVisibility(checkBoxVisibility);
        setDontAskChecked(dontAskChecked);
    }

    /**
     * A null argument is ignored, so an existing listener can't be cleared through this method.
     */
    public void setResultListener(ResultListener resultListener){
        if(resultListener != null){
            this.resultListener = resultListener;
        }
    }

    /**
     * Only stored; initViews reads it once at creation. A call made after the dialog is created
     * doesn't change the shown text.
     */
    public void setMessage(Drawable icon, String message){
        this.message = message;
    }

    /**
     * A null argument keeps the defaults. Like setMessage, this has no effect on views that
     * already exist.
     */
    public void setOptions(MessageOptions options){
        if(options != null){
            button1Visible = options.button1Visible;
            button1Text = options.button1Text;
            button1Enabled = options.button1Enabled;
            button2Visible = options.button2Visible;
            button2Text = options.button2Text;
            button2Enabled = options.button2Enabled;
            dontAskChecked = options.dontAskChecked;
        }
    }

    /**
     * Can be called before or after creation: the value is always stored, and it reaches the view
     * only once the view exists.
     */
    public void setCheckBoxVisibility(int visibility) {
        this.checkBoxVisibility = visibility;
        if (this.dontAskCheckBox != null) {
            this.dontAskCheckBox.setVisibility(this.checkBoxVisibility);
        }
    }
    /**
     * Same store-then-apply pattern as setCheckBoxVisibility.
     */
    public void setDontAskChecked(boolean isChecked) {
        this.dontAskChecked = isChecked;
        if (this.dontAskCheckBox != null) {
            this.dontAskCheckBox.setChecked(this.dontAskChecked);
        }
    }

    public interface ResultListener{
        void onButton1Click(boolean dontAskAnymore);
        void onButton2Click(boolean dontAskAnymore);
    }

    public interface OnChoiceListener extends ResultListener {
    }

    public void setCallback(OnChoiceListener listener) {
        setResultListener(listener);
    }

    /**
     * A plain holder of button settings. dontAskChecked is not a constructor parameter, so it
     * stays false unless it is assigned directly.
     */
    public static class MessageOptions{
        public boolean button1Visible = true;
        public boolean button2Visible = true;
        public boolean button1Enabled = true;
        public boolean button2Enabled = true;
        public String button1Text = "";
        public String button2Text = "";
        public boolean dontAskChecked = false;



        public MessageOptions(boolean button1Visible,
                                 boolean button2Visible,
                                 boolean button1Enabled,
                                 boolean button2Enabled,
                                 String button1Text,
                                 String button2Text){
            this.button1Visible = button1Visible;
            this.button2Visible = button2Visible;
            this.button1Enabled = button1Enabled;
            this.button2Enabled = button2Enabled;

            // Null text keeps the empty-string default, so setText never receives null from here.
            if(button1Text != null){
                this.button1Text = button1Text;
            }
            if(button2Text != null){
                this.button2Text = button2Text;
            }
        }

    }

    public static class MessageDialogs {

        /**
         * Picks the warning text from a stored flag: after one failed large-photo apply, the
         * "failed once" string is used. Both buttons are shown, labelled OK and Cancel.
         */
        public static MessageDialog create(final Context context) {

            // Strings are resolved through the application context, not the caller's context.
            Context appContext = Globals.getInstance().getApplicationContext();

            String message;

            if (AppPreferences.isApplyLargePhotoFailedOnce()) {
                message = appContext.getString(R.string.setting_ultra_high_warning_failed_once);
            } else {
                message = appContext.getString(R.string.setting_ultra_high_warning);
            }

            return createWithOptions(
                    context,
                    message,
                    new MessageOptions(true, true, true, true, appContext.getString(R.string.dialog_Ok), appContext.getString(R.string.dialog_Cancel))
            );
        }

        public static MessageDialog createSimple(final Context context, String message, boolean isFullscreen) {
            Context appContext = Globals.getInstance().getApplicationContext();
            // Gives a single OK button: button2 is hidden and disabled, and its null text becomes
            // an empty string in MessageOptions.
            return createWithOptions(context, message, new MessageOptions(true, false, true, false, appContext.getString(R.string.dialog_Ok), null));
        }

        public static MessageDialog createWithOptions(final Context context, final String message, final MessageOptions options) {

            // The false literal makes every dialog built here non-full-screen, whatever
            // isFullscreen flag the callers receive.
            MessageDialog dialog = new MessageDialog(context, false);
            dialog.setOptions(options);
            dialog.setMessage(AttentionIcon.attentionIcon, message);

            return dialog;
        }
    }

    public static class MessageDialogFactory {

        /**
         * These only build the dialog; the caller still has to call show().
         */
        public static MessageDialog showUltraHighWarning(final Context context) {
            return MessageDialogs.create(context);
        }

        public static MessageDialog showMessage(final Context context, String message, boolean isFullscreen) {
            return MessageDialogs.createSimple(context, message, isFullscreen);
        }
    }

    /**
     * The static initializer runs on first use of this class, which is the first createWithOptions
     * call. Globals must already hold an application context at that point.
     */
    public static class AttentionIcon {
        public static Drawable attentionIcon;

        static{
            Context context = Globals.getInstance().getApplicationContext();
            attentionIcon = context.getResources().getDrawable(R.drawable.icon_attention);
        }


    }
}
