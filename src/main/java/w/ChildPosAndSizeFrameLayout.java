/*
 * Sizes and places children inside a fraction of its own content area, using integer attributes: a
 * width and height ratio base, and child left, top, width and height values. onMeasure first
 * measures children according to this layout's own width and height params. When one measured side
 * is 0, it then derives that side from the ratio and measures the children again at the fractional
 * size. onLayout places each visible child by its gravity, either in the whole content box or in
 * the fractional box starting at offsets computed from childWidth and childHeight. Children must
 * carry ChildPosAndSizeLayoutParams, which supply gravity and margins.
 */
package w;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvivel.ycn.R;

import java.util.ArrayList;

/** Measures and lays out children in a fraction of its size, given by attributes assigned in XML. */
public class ChildPosAndSizeFrameLayout extends ViewGroup {
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get MATCH_PARENT for both sides.
        return newDefaultLayoutParams();
    }


    /**
     * Refilled on every first measuring pass with children whose params match the parent on either
     * side while this layout's size is not exact on both axes.
     */
    private final ArrayList<View> aspectChildren = new ArrayList<>(1);
    /**
     * Each is -1 when its attribute is missing; a value of 0 makes onMeasure stop after the first
     * pass.
     */
    private int widthRatio = -1, heightRatio = -1;
    /**
     * Each is -1 when missing; childLeft and childTop act as numerators in resolveFraction, and
     * childWidth and childHeight are the subtracted part there and the offset numerators in
     * layoutByFraction.
     */
    private int childLeft = -1, childTop = -1, childWidth = -1, childHeight = -1;

    
    /**
     * Reads the two styleables in turn and recycles each TypedArray once its values are copied.
     */
    public ChildPosAndSizeFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioLayoutArgs);
        widthRatio = a.getInteger(R.styleable.FixedAspectRatioLayoutArgs_guideline_width, -1);
        heightRatio = a.getInteger(R.styleable.FixedAspectRatioLayoutArgs_guideline_height, -1);
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.ChildPosAndSizeLayoutArgs);
        childLeft = a.getInteger(R.styleable.ChildPosAndSizeLayoutArgs_child_left, -1);
        childTop = a.getInteger(R.styleable.ChildPosAndSizeLayoutArgs_child_top, -1);
        childWidth = a.getInteger(R.styleable.ChildPosAndSizeLayoutArgs_child_width, -1);
        childHeight = a.getInteger(R.styleable.ChildPosAndSizeLayoutArgs_child_height, -1);
        a.recycle();
    }


    public ChildPosAndSizeFrameLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    
    protected void measureChildrenAspect(final int widthMeasureSpec, final int heightMeasureSpec) {
        /*
         * Measure all the child views and determine the largest extent including padding and margins.
         */
        final int numChildren = getChildCount();

        int maxWidth = 0, maxHeight = 0, childState = 0;
        // True when either side is not EXACTLY; only then are MATCH_PARENT children collected for
        // a second pass.
        final boolean useAspect = (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) ||
                (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY);

        aspectChildren.clear();

        final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Branches on this layout's own params, so it must already have params. A spec of 0 is
        // UNSPECIFIED with size 0.
        final int widthParam = getLayoutParams().width;
        final int heightParam = getLayoutParams().height;
        for (int i = 0; i < numChildren; ++i) {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Matching width with wrapped height: the child width is fixed to the fraction.
                // With widthSize 1000, ratio 10, childLeft -1 and childWidth 2, that is
                // round(1000*8/10) = 800, while the height spec stays 0.
                if ((widthParam == LayoutParams.MATCH_PARENT) && (heightParam == LayoutParams.WRAP_CONTENT)) {
                    final int fixedWidth = resolveFraction(widthSize, widthRatio, childLeft, childWidth);
                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(fixedWidth, View.MeasureSpec.EXACTLY);
                    this.measureChildWithMargins(child, widthSpec, 0, 0, 0);

                } else if ((widthParam == LayoutParams.WRAP_CONTENT) && (heightParam == LayoutParams.MATCH_PARENT)) {
                    // The mirror case: the height is fixed to the fraction and the width spec
                    // stays 0.
                    final int fixedHeight = resolveFraction(heightSize, heightRatio, childTop, childHeight);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(fixedHeight, View.MeasureSpec.EXACTLY);
                    this.measureChildWithMargins(child,
                            0, 0,
                            heightSpec, 0);

                } else if ((widthParam == LayoutParams.MATCH_PARENT) && (heightParam == LayoutParams.MATCH_PARENT)) {
                    // Both sides match the parent, so both are fixed to their fractions.
                    final int fixedWidth = resolveFraction(widthSize, widthRatio, childLeft, childWidth);
                    int fixedHeight = resolveFraction(heightSize, heightRatio, childTop, childHeight);
                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(fixedWidth, View.MeasureSpec.EXACTLY);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(fixedHeight, View.MeasureSpec.EXACTLY);
                    this.measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);

                } else if ((widthParam == LayoutParams.WRAP_CONTENT) && (heightParam == LayoutParams.WRAP_CONTENT)) {
                    // Both sides wrap, so the child is measured with 0 specs on both axes.
                    this.measureChildWithMargins(child,
                            0, 0,
                            0, 0);

                } else {
                    // Any other combination, such as fixed pixel sizes, passes the incoming specs
                    // through to the child.
                    this.measureChildWithMargins(child,
                            widthMeasureSpec, 0,
                            heightMeasureSpec, 0);
                }

                // The cast holds because checkLayoutParams and the generateLayoutParams overrides
                // give every child this params type.
                final ChildPosAndSizeLayoutParams lp = (ChildPosAndSizeLayoutParams) child.getLayoutParams();
                // Tracks the largest child extent including margins, which becomes this layout's
                // desired size.
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                childState = View.combineMeasuredStates(childState, child.getMeasuredState());

                if (useAspect && ((lp.width == LayoutParams.MATCH_PARENT) || (lp.height == LayoutParams.MATCH_PARENT))) {
                    aspectChildren.add(child);
                }
            }
        }

        /*
         * Account for padding too.
         */
        maxWidth += this.getPaddingLeft() + this.getPaddingRight();
        maxHeight += this.getPaddingTop() + this.getPaddingBottom();

        //Check against our minimum height and width.
        maxHeight = Math.max(maxHeight, this.getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, this.getSuggestedMinimumWidth());

        /*
         * Report our final dimensions.
         */
        this.setMeasuredDimension(
                View.resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                View.resolveSizeAndState(maxHeight, heightMeasureSpec, childState << View.MEASURED_HEIGHT_STATE_SHIFT));

        /*
         * If we are to match our child to our size, then force a second measurement on the child.
         */
        final int numAspectChildren = aspectChildren.size();
        // Runs only when two or more children were collected; each side that matches the parent is
        // measured exactly at this layout's measured size minus the margins.
        if (numAspectChildren > 1) {
            for (int i = 0; i < numAspectChildren; i++) {
                final View child = aspectChildren.get(i);
                final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                child.measure(
                        (lp.width == LayoutParams.MATCH_PARENT) ?
                                View.MeasureSpec.makeMeasureSpec(
                                        this.getMeasuredWidth() - lp.leftMargin - lp.rightMargin,
                                        View.MeasureSpec.EXACTLY) :
                                getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width),
                        (lp.height == LayoutParams.MATCH_PARENT) ?
                                View.MeasureSpec.makeMeasureSpec(
                                        this.getMeasuredHeight() - lp.topMargin - lp.bottomMargin,
                                        View.MeasureSpec.EXACTLY) :
                                getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height));
            }
        }

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        /*
         * Measure children.
         */
        this.measureChildrenAspect(widthMeasureSpec, heightMeasureSpec);

        /*
         * Are we going to run our sizing trick?
         */
        if ((widthRatio == 0) || (heightRatio == 0)) {
            return;
        }

        /*
         * Get the size.
         */
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        /*
         * Are we to size to the width or height?
         */
        if ((height == 0) && (width != 0) && (widthRatio > 0) && (heightRatio > 0)) {
            final int measuredWidth = width;
            final int measuredHeight = (int) Math.round(measuredWidth * ((double) heightRatio / (double) widthRatio));
            this.setMeasuredDimension(measuredWidth, measuredHeight);

        } else if ((width == 0) && (height != 0) && (widthRatio > 0) && (heightRatio > 0)) {
            final int measuredHeight = height;
            final int measuredWidth = (int) Math.round(measuredHeight * ((double) widthRatio / (double) heightRatio));
            this.setMeasuredDimension(measuredWidth, measuredHeight);

        }

        /*
         * Measure children using fraction.
         */
        this.measureByFraction();
    }


    /**
     * Resolves the pixel size in the context of a particular parent dimension.
     * @param parentSize Size of the parent dimension
     * @param fixed      The ratio base; -1 means not set
     * @param numerator The numerator
     * @param denominator The part subtracted from the ratio base when the numerator is not set
     * @return the calculated pixel size, or parentSize if the values are not set
     */
    public static int resolveFraction(final int parentSize, final int fixed, final int numerator, final int denominator) {
        // With parent 1000 and fixed 10: a numerator of 3 gives 300; a numerator of -1 with a
        // denominator of 2 gives round(1000*8/10) = 800; both -1 give 1000.
        if (fixed == -1) {
            return parentSize;
        }
        if (numerator == -1) {
            if (denominator == -1) {
                return parentSize;
            }
            return Math.round((float) parentSize * (fixed - denominator) / fixed);
        }
        return Math.round((float) parentSize * numerator / fixed);
    }


    /**
     * Applies the fractional size of the content area (padding removed) to the children. The spec
     * mode follows this layout's own params: EXACTLY for MATCH_PARENT, UNSPECIFIED otherwise, with
     * the fraction as size in both cases.
     */
    private void measureByFraction() {
        final int parentWidth = getMeasuredWidth();
        final int parentHeight = getMeasuredHeight();
        final int pl = getPaddingLeft();
        final int pr = getPaddingRight();
        final int pt = getPaddingTop();
        final int pb = getPaddingBottom();
        final int parentContentWidth = parentWidth - pl - pr;
        final int parentContentHeight = parentHeight - pt - pb;
        final int fracWidth = resolveFraction(parentContentWidth, widthRatio, childLeft, childWidth);
        final int fracHeight = resolveFraction(parentContentHeight, heightRatio, childTop, childHeight);

        /*
        * Get supplied layout parameters.
        */
        final LayoutParams lp = getLayoutParams();

        /*
         * Create width measure specification.
         */
        int newWidthMeasureSpec;
        if (lp.width == LayoutParams.MATCH_PARENT) {
            newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(fracWidth, View.MeasureSpec.EXACTLY);
        } else {
            newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(fracWidth, View.MeasureSpec.UNSPECIFIED);
        }

        /*
        * Create height measure specification.
        */
        int newHeightMeasureSpec;
        if (lp.height == LayoutParams.MATCH_PARENT) {
            newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(fracHeight, View.MeasureSpec.EXACTLY);
        } else {
            newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(fracHeight, View.MeasureSpec.UNSPECIFIED);
        }

        // Goes to the override below, which still gives matching children an exact size when the
        // mode is UNSPECIFIED.
        this.measureChildren(newWidthMeasureSpec, newHeightMeasureSpec);
    }


    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // All positioning is done in layoutByFraction.
        layoutByFraction(l, t, r, b);
    }


    /**
     * l, t, r and b are only used as differences, so the content box is relative to this view:
     * padding on the left and top, and r-l or b-t minus padding on the right and bottom.
     */
    protected void layoutByFraction(final int l, final int t, final int r, final int b) {
        final int childCount = getChildCount();
        final int paddingLeft = getPaddingLeft();
        final int contentRight = r - l - getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int contentBottom = b - t - getPaddingBottom();

        final int contentWidth = contentRight - paddingLeft;
        final int contentHeight = contentBottom - paddingTop;
        final int fracWidth = resolveFraction(contentWidth, widthRatio, childLeft, childWidth);
        final int fracHeight = resolveFraction(contentHeight, heightRatio, childTop, childHeight);

        // Integer arithmetic, so an offset is only computed for a positive ratio; otherwise it is 0.
        // childWidth 2, content width 1000 and widthRatio 10 give 200.
        final int mostLeft = (widthRatio > 0) ? Math.round(childWidth * contentWidth / widthRatio) : 0,
                mostTop = (heightRatio > 0) ? Math.round(childHeight * contentHeight / heightRatio) : 0;


        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final ChildPosAndSizeLayoutParams lp = (ChildPosAndSizeLayoutParams) child.getLayoutParams();

                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();

                int childLeft;
                int childTop;
                int gravity = lp.gravity;
                // An unspecified gravity falls back to top-start.
                if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                    gravity = Gravity.TOP | Gravity.START;
                }

                // Layout direction is fixed to left-to-right, so START always resolves to LEFT.
                final int layoutDirection = View.LAYOUT_DIRECTION_LTR;
                final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
                final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;


                int hPos;
                // With childWidth unset, the child is placed in the whole content box, as in
                // FrameLayout; otherwise it is placed in a box fracWidth wide starting at
                // mostLeft, which is counted from the view's left edge without padding.
                if (childWidth == -1) {
                    switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                        case Gravity.CENTER_HORIZONTAL:
                            // Content width 1000, child 400 and paddingLeft 20 give 300 + 20 =
                            // 320, moved by the left margin minus the right margin.
                            hPos = ((contentWidth - width) / 2) + paddingLeft + lp.leftMargin -
                                    lp.rightMargin;
                            break;
                        case Gravity.RIGHT:
                            hPos = contentRight - width - lp.rightMargin;
                            break;
                        case Gravity.LEFT:
                        default:
                            hPos = paddingLeft + lp.leftMargin;
                            break;
                    }
                } else {
                    switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                        case Gravity.CENTER_HORIZONTAL:
                            // fracWidth 800, mostLeft 200 and child 400 give 200 + 200 = 400
                            // before margins.
                            hPos = ((fracWidth - width) / 2) + mostLeft + lp.leftMargin - lp
                                    .rightMargin;
                            break;
                        case Gravity.RIGHT:
                            hPos = mostLeft + fracWidth - width - lp.rightMargin;
                            break;
                        case Gravity.LEFT:
                        default:
                            hPos = mostLeft + lp.leftMargin;
                            break;
                    }
                }

                int vPos;
                // The vertical choice follows the same rule, using childHeight, fracHeight and
                // mostTop.
                if (childHeight == -1) {
                    switch (verticalGravity) {
                        case Gravity.CENTER_VERTICAL:
                            vPos = ((contentHeight - height) / 2) + paddingTop + lp.topMargin - lp
                                    .bottomMargin;
                            break;
                        case Gravity.BOTTOM:
                            vPos = contentBottom - height - lp.bottomMargin;
                            break;
                        case Gravity.TOP:
                        default:
                            vPos = paddingTop + lp.topMargin;
                            break;
                    }
                } else {
                    switch (verticalGravity) {
                        case Gravity.CENTER_VERTICAL:
                            vPos = ((fracHeight - height) / 2) + mostTop + lp.topMargin - lp
                                    .bottomMargin;
                            break;
                        case Gravity.BOTTOM:
                            vPos = mostTop + fracHeight - height - lp.bottomMargin;
                            break;
                        case Gravity.TOP:
                        default:
                            vPos = mostTop + lp.topMargin;
                            break;
                    }
                }

                childLeft = hPos;
                childTop = vPos;
                // The child keeps its measured size; only its position comes from gravity and the
                // fraction box.
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
            }

        }

    }

    @Override
    protected void measureChildren(final int widthMeasureSpec, final int heightMeasureSpec) {
        // For each visible child, a side that matches the parent gets an exact spec equal to the
        // spec size minus its margins, even when the mode is UNSPECIFIED. Other sides go through
        // getChildMeasureSpec with the margins as padding. Size 800 with margins of 10 and 10
        // gives exactly 780.
        final int size = View.MeasureSpec.getSize(widthMeasureSpec);
        final int sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final MarginLayoutParams layoutParams = (MarginLayoutParams) child
                        .getLayoutParams();
                child.measure(
                        (layoutParams.width == LayoutParams.MATCH_PARENT) ?
                                View.MeasureSpec.makeMeasureSpec(
                                        size - layoutParams.leftMargin - layoutParams.rightMargin,
                                        View.MeasureSpec.EXACTLY) :
                                getChildMeasureSpec(widthMeasureSpec,
                                        layoutParams.leftMargin + layoutParams.rightMargin,
                                        layoutParams.width),
                        (layoutParams.height == LayoutParams.MATCH_PARENT) ?
                                View.MeasureSpec.makeMeasureSpec(
                                        sizeHeight - layoutParams.topMargin - layoutParams
                                                .bottomMargin,
                                        View.MeasureSpec.EXACTLY) :
                                getChildMeasureSpec(heightMeasureSpec,
                                        layoutParams.topMargin + layoutParams.bottomMargin,
                                        layoutParams.height));
            }
        }
    }


    //----------------------------------------------
    //  Layout Parameter Method
    //----------------------------------------------
    @Override
    public LayoutParams generateLayoutParams(final AttributeSet attrs) {
        // Children inflated from XML get these params, so their gravity and margins are read.
        return new ChildPosAndSizeLayoutParams(getContext(), attrs);
    }


    @Override
    protected LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
        // Converts params that fail checkLayoutParams into this type.
        return new ChildPosAndSizeLayoutParams(p);
    }


    protected ChildPosAndSizeLayoutParams newDefaultLayoutParams() {
        return new ChildPosAndSizeLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


    @Override
    protected boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        // Rejecting other params types makes ViewGroup convert them with generateLayoutParams,
        // which keeps the casts in measure and layout valid.
        return p instanceof ChildPosAndSizeLayoutParams;
    }


    /**
     * Adds no fields; gravity and margins come from FrameLayout.LayoutParams.
     */
    public static class ChildPosAndSizeLayoutParams extends FrameLayout.LayoutParams {

        public ChildPosAndSizeLayoutParams(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }


        /**
         * Creates a new set of layout parameters with the specified width and height.
         */
        public ChildPosAndSizeLayoutParams(final int width, final int height) {
            super(width, height);
        }


        /**
         * Copies the width and height of the source.
         * @param source The layout params to copy from.
         */
        public ChildPosAndSizeLayoutParams(final ViewGroup.LayoutParams source) {
            // Gravity is left unspecified here, which layoutByFraction treats as top-start.
            super(source);
        }

    }
}
