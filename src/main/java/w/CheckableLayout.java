/*
 * Makes a RelativeLayout usable as a Checkable by storing the checked state in the view's selected
 * state, so setChecked, isChecked and toggle all read or write isSelected.
 */
package w;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableLayout extends RelativeLayout implements Checkable {


    public CheckableLayout(Context context) {
        super(context);
    }


    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public CheckableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void setChecked(final boolean checked) {
        setSelected(checked);
    }


    @Override
    public boolean isChecked() {
        return isSelected();
    }


    @Override
    public void toggle() {
        // Flips selection through isChecked, which reads isSelected.
        setSelected(!isChecked());
    }
}
