/*
 * ImageView that tints its image with a color state list, read from the pfw_tint attribute or set
 * in code. Each time the drawable state changes, for example on press, it picks the color matching
 * the current state.
 */
package w;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renvivel.ycn.R;

public class TintableImageView extends ImageView {

    private ColorStateList tintList;

    public TintableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readTintAttributes(context, attrs, 0);
    }

    public TintableImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readTintAttributes(context, attrs, defStyleAttr);
    }

    private void readTintAttributes(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        final TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyleAttr, 0);
        // Null when the attribute is absent, which leaves the image untinted.
        tintList = typed.getColorStateList(R.styleable.TintableImageView_pfw_tint);
        typed.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (tintList != null) {
            applyTint();
        }
    }

    public void setColorFilter(final ColorStateList tint) {
        tintList = tint;
        if (tintList != null) {
            // A drawable state with no matching entry in the list yields color 0.
            super.setColorFilter(tintList.getColorForState(getDrawableState(), 0));
        } else {
            super.clearColorFilter();
        }
    }

    private void applyTint() {
        // Resolves to ImageView's int overload, not the ColorStateList overload above, so tintList
        // is not replaced here.
        setColorFilter(tintList.getColorForState(getDrawableState(), 0));
    }
}
