/*
 * Hosts two swappable child slots, the nail region and the region above it, and positions itself
 * so the nail region takes a given size and place in the parent. setChildView replaces whatever a
 * slot holds with the given view, or empties it on null. layoutNail sizes the nail region to the
 * rectangle and sets this view's left and top margins, pulling the top up by the current height of
 * the above-nail region. The slots are bound only in onFinishInflate, so these methods work only
 * after both ids have been found.
 */
package w;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.renvivel.ycn.R;

public class NailPlaceholder extends RelativeLayout {
    private FrameLayout nailRegion;

    private FrameLayout aboveNailRegion;

    public NailPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NailPlaceholder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        nailRegion = (FrameLayout) findViewById(R.id.nail_region);
        aboveNailRegion = (FrameLayout) findViewById(R.id.above_nail_region);
    }

    public void setNailView(@Nullable View view) {
        setChildView(nailRegion, view);
    }

    public void setAboveNailView(@Nullable View view) {
        setChildView(aboveNailRegion, view);
    }

    private void setChildView(FrameLayout frameLayout, @Nullable View view) {

        frameLayout.removeAllViews();
        if (view != null) {
            frameLayout.addView(view);
        }
    }

    public void updateNailLayout(float xInParent, float yInParent, float widthInParent, float heightInParent) {
        layoutNail(xInParent, yInParent, widthInParent, heightInParent);
    }

    public void layoutNail(float xInParent, float yInParent, float widthInParent, float heightInParent) {

        ViewGroup.LayoutParams params = nailRegion.getLayoutParams();
        // Math.round rounds halves up, so a width of 40.5 becomes 41.
        params.width = Math.round(widthInParent);
        params.height = Math.round(heightInParent);
        nailRegion.setLayoutParams(params);

        params = getLayoutParams();
        final boolean paramsIsMarginLayoutParams = params instanceof ViewGroup.MarginLayoutParams;
        // Margins are set only when the parent's layout params support them; otherwise the params
        // are just reassigned, which still requests a new layout.
        if (paramsIsMarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            marginLayoutParams.leftMargin = Math.round(xInParent);
            // With y 300 and an above-nail region 80px tall, the top margin is 220, so this layout
            // starts 80px above y.
            marginLayoutParams.topMargin = Math.round(yInParent - aboveNailRegion.getHeight());
        }
        setLayoutParams(params);
    }
}
