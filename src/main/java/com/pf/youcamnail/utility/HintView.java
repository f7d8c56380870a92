/*
 * Draws a pulsing circular hint. onSizeChanged builds a radial gradient fitted to the view, and
 * startAnimation starts two animators whose PointF values carry alpha in x and radius fraction in
 * y. Each animation frame invalidates the view, so onDraw paints one circle per running animator
 * with the shared paint. The shorter animator's end stops both, so the pulse lasts until its
 * second run finishes, about 2120 ms.
 */
package com.pf.youcamnail.utility;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HintView extends View {

    private Paint paint = new Paint();
    private Shader shader;
    /**
     * Holds the animators started by startAnimation; onDraw reads it on each frame and
     * stopAnimation empties it.
     */
    List<Animator> animators;

    public HintView(Context context) {
        this(context, null);
    }

    public HintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        animators = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for(Animator animator : animators){
            // Finished or cancelled animators are left out of the drawing. Both pulses share one
            // paint, so drawPulse resets the alpha before each circle.
            if(animator.isRunning())
            drawPulse(canvas, (ValueAnimator) animator);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width above 10 keeps the gradient radius w/2 - 5 positive, which RadialGradient needs.
        // The gradient runs from fully transparent at the centre, through quarter alpha at 70%, to
        // opaque at the rim.
        if(w > 10 && h > 0){
            shader = null;
            int [] colors = new int[]{0x00E63082,0x40E63082,0xFFE63082};
            float [] pos = new float[]{0.0f,0.7f,1.f};
            shader = new RadialGradient(w/2.0f, h/2.0f, (float) w /2.0f-5, colors, pos, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    public void drawPulse(Canvas canvas, ValueAnimator animator){
        // The gradient stays fixed in canvas coordinates, so a smaller circle shows only its
        // inner, fainter part. Example with width 100: r = 45 and middleR = 15; y = 1 gives 45, y
        // = 0.33 gives about 24.9, and x = 0.5 sets alpha 127.
        float r = (float)canvas.getWidth()/2.0f-5;
        float middleR = r /3.0f;
        PointF pointF = (PointF) animator.getAnimatedValue();
        float actualR = animator != null ? middleR + (r-middleR)*pointF.y : r;
        paint.setAlpha((int)(255*pointF.x));
        canvas.drawCircle((float)canvas.getWidth()/2.0f, (float)canvas.getHeight()/2.0f, actualR,paint);
    }

    class PointEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (PointF) startValue, (PointF) endValue);
        }

        public PointF interpolate(float fraction, PointF startPoint, PointF endPoint) {
            float x=startPoint.x+fraction*(endPoint.x-startPoint.x);
            float y=startPoint.y+fraction*(endPoint.y-startPoint.y);
            return new PointF(x,y);
        }
    }

    public void startAnimation(){
        // Over 1420 ms this fades in to half alpha and out again while y falls from 1 to 0.33,
        // restarting until stopAnimation cancels it.
        ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(), new PointF(0.f,1.f), new PointF(0.5f,0.66f),new PointF(0.f,0.33f));
        animator.setDuration(1420);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        // The second pulse is shorter, lets y fall further to 0.25 and runs twice; its end
        // listener ends both pulses.
        ValueAnimator animator2 = ValueAnimator.ofObject(new PointEvaluator(), new PointF(0.f,1.f), new PointF(0.5f,0.65f),new PointF(0.f,0.25f));
        animator2.setDuration(1060);
        animator2.setRepeatCount(1);
        animator2.setRepeatMode(ValueAnimator.RESTART);

        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        animator2.addListener(new ViewAnimations.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stopAnimation();
            }
        });
        animators.add(animator);
        animators.add(animator2);
        animator.start();
        animator2.start();
    }


    /**
     * Cancels every animator and empties the list, so a later startAnimation begins with a fresh
     * pair. The list is emptied before the cancels, since a cancelled animator's end listener
     * calls back in here.
     */
    public void stopAnimation(){
        Iterator<Animator> iterator = new ArrayList<Animator>(animators).iterator();
        animators.clear();
        while (iterator.hasNext()){
            iterator.next().cancel();
        }
    }



}
