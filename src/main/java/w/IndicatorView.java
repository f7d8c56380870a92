package w;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots, centred in the view: the dot of the current page uses the selected
 * drawable, the others the normal one.
 */
public class IndicatorView extends View {
    private int count;
    private int index;
    private int spacing;
    private int verticalOffset;
    private final Dot normalDot = new Dot();
    private final Dot selectedDot = new Dot();

    private static final class Dot {
        Drawable drawable;
        float width;
        float height;
        int offset;
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    /**
     * @param spacing        distance between the centres of two dots
     * @param verticalOffset moves the row down from the middle of the view
     */
    public void setSpacing(int spacing, int verticalOffset) {
        this.spacing = spacing;
        this.verticalOffset = verticalOffset;
        invalidate();
    }

    /**
     * @param offset moves this kind of dot down from the row
     */
    public void setNormalDot(Drawable drawable, float width, float height, int offset) {
        setDot(normalDot, drawable, width, height, offset);
    }

    public void setSelectedDot(Drawable drawable, float width, float height, int offset) {
        setDot(selectedDot, drawable, width, height, offset);
    }

    private void setDot(Dot dot, Drawable drawable, float width, float height, int offset) {
        dot.drawable = drawable;
        dot.width = width;
        dot.height = height;
        dot.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float firstX = getWidth() / 2f - spacing * (count - 1) / 2f;
        float centerY = getHeight() / 2f + verticalOffset;
        for (int i = 0; i < count; i++) {
            Dot dot = i == index ? selectedDot : normalDot;
            if (dot.drawable == null) {
                continue;
            }
            float x = firstX + i * spacing;
            float y = centerY + dot.offset;
            dot.drawable.setBounds(Math.round(x - dot.width / 2), Math.round(y - dot.height / 2),
                    Math.round(x + dot.width / 2), Math.round(y + dot.height / 2));
            dot.drawable.draw(canvas);
        }
    }
}
