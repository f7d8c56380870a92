package w;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.common.collect.ImmutableList;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.utility.DeviceInfo;

import java.util.List;
import java.util.Locale;

public class WorkaroundNoDeleteKeyEventEditText extends EditText implements View.OnKeyListener {

    private String nullPadding;

    public interface OnKeyDownListener {
        void onKeyDown(int keyCode);
    }

    private OnKeyDownListener keyDownListener;

    public void setOnKeyDownListener(final OnKeyDownListener lsn) {
        this.keyDownListener = lsn;
    }


    public WorkaroundNoDeleteKeyEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WorkaroundNoDeleteKeyEventEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void fillNullPadding() {
        nullPadding = "";
        for (int i = 0; i < 10; i++) {
            nullPadding += "\000";
        }
    }

    private void init(Context c) {
        setOnKeyListener(this);
        fillNullPadding();
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo outAttrs) {

        if (shouldSkipWorkaround()) {
            return super.onCreateInputConnection(outAttrs);
        }


        MaskedInputConnection ic = new MaskedInputConnection(this, false);
        outAttrs.inputType = EditorInfo.TYPE_NULL;
        return ic;
    }

    public static String stripNulls(String input) {
        if (TextUtils.isEmpty(input))
            return input;

        return input.replaceAll("[\u0000]+", "");
    }

    private class MaskedInputConnection extends BaseInputConnection {

        private MaskedEditable editable;

        public MaskedInputConnection(View targetView, boolean fullEditor) {
            super(targetView, fullEditor);
        }

        @Override
        public Editable getEditable() {

            if (editable == null) {
                editable = new MaskedEditable(nullPadding);
                Selection.setSelection(editable, nullPadding.length());

            } else if (editable.length() == 0) {
                editable.append(nullPadding);
                Selection.setSelection(editable, nullPadding.length());
            }

            return editable;
        }

        private class MaskedEditable extends SpannableStringBuilder {

            MaskedEditable(CharSequence text) {
                super(text);
            }

            @Override
            public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {

                if (tbend > tbstart) {
                    // Text inserted: clear the buffer and keep only the new text
                    super.replace(0, this.length(), "", 0, 0);
                    return super.replace(0, 0, tb, tbstart, tbend);
                } else if (end > start) {
                    // Deletion: refill the buffer with the null padding
                    super.replace(0, this.length(), "", 0, 0);
                    return super.replace(0, 0, nullPadding, 0, nullPadding.length());
                }
                return super.replace(start, end, tb, tbstart, tbend);
            }
        }
    }

    private static boolean isImeEnabled(String name) {
        InputMethodManager imm = (InputMethodManager) Globals.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> ls = imm.getEnabledInputMethodList();

        for (int i = 0; i < ls.size(); ++i) {
            InputMethodInfo imi = ls.get(i);
            String id = Settings.Secure.getString(Globals.getAppContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            if (imi.getId().equals(id)) {
                if (imi.getId().toUpperCase(Locale.ENGLISH).contains(name.toUpperCase(Locale.ENGLISH)))
                    return true;
            }
        }
        return false;
    }


    private static final List<String> imeNameFilters = ImmutableList.of("swiftkey");
    /* Devices that keep the default input connection while their maker's IME is the default one */
    public static final DeviceInfo[] blockedDevices = {
            DeviceInfo.SAMSUNG_GT_I9190,
            DeviceInfo.SAMSUNG_GT_I9060,
            DeviceInfo.SAMSUNG_GT_I8200,
    };

    private static boolean shouldSkipWorkaround() {

        for (String imeNameFilter : imeNameFilters) {
            if (isImeEnabled(imeNameFilter)) {
                return true;
            }
        }

        for (DeviceInfo di : blockedDevices) {
            if (di.matches(Build.MANUFACTURER, Build.MODEL) && isImeEnabled(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (this.keyDownListener != null) {
                this.keyDownListener.onKeyDown(keyCode);
            }
        }
        return false;
    }
}
