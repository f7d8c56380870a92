/*
 * Parses keyframe JSON into Keyframe objects that each hold a start and end value, an optional
 * interpolator and a start frame, and maps their frames to progress values for lookup.
 * Factory.parseKeyframes parses each array entry with parseKeyframe, then setEndFrames fills every
 * endFrame from the next keyframe's startFrame and may drop the last entry. Each keyframe computes
 * its progress bounds from the composition on first use and then caches them. Interpolators built
 * from control points are shared through a static cache of weak references keyed by a hash of the
 * points, and access is guarded by the Factory class lock.
 */
package com.airbnb.lottie.a;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.b.h;

import com.airbnb.lottie.c.b_2;
import com.airbnb.lottie.c.f;
import com.airbnb.lottie.e;
import com.airbnb.lottie.model.a.m;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Keyframe<T> {
    /**
     * Shared by hold keyframes and keyframes without control points, so those never touch the
     * cache.
     */
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public final Interpolator interpolator;
    public final float startFrame;
    /**
     * Not final because setEndFrames overwrites it after parsing; null makes the keyframe run to
     * progress 1.
     */
    public Float endFrame;
    public final T startValue;
    public final T endValue;
    private final e composition;
    /**
     * Float.MIN_VALUE, the smallest positive float, marks a value not yet computed; a real
     * progress equal to it would simply be recomputed on each call.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;
    /**
     * Each keyframe except the last ends where the next one starts: start frames 0, 10 and 20 give
     * end frames 10 and 20, and the last keeps its own endFrame. A last keyframe with a null
     * startValue is removed, so the list must be mutable and non-empty; parseKeyframes passes an
     * ArrayList and returns early on an empty array.
     */
    public static void setEndFrames(List<? extends Keyframe<?>> keyframes) {
        int size = keyframes.size();
        int i = 0;
        while (i < size - 1) {
            keyframes.get(i).endFrame = keyframes.get(i + 1).startFrame;
            i++;
        }
        Keyframe<?> lastKeyframe = keyframes.get(keyframes.size() - 1);
        if (lastKeyframe.startValue == null) {
            keyframes.remove(lastKeyframe);
        }
    }
    public Keyframe(e composition, T startValue, T endValue,
             Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
    public float getStartProgress() {
        if (startProgress == Float.MIN_VALUE) {
            // Example: if composition.g() returned 0 and composition.m() returned 60, a start
            // frame of 30 gives 0.5.
            startProgress = (startFrame - composition.g()) / composition.m();
        }
        return startProgress;
    }
    public float getEndProgress() {
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // With the same values, startFrame 30 and endFrame 45 give 0.5 + 15 / 60 = 0.75.
                float duration = endFrame - startFrame;
                endProgress = getStartProgress() + duration / composition.m();
            }
        }
        return endProgress;
    }
    public boolean isStatic() {
        // Only keyframes parsed without a "t" entry get a null interpolator, and their start and
        // end are the same object.
        return interpolator == null;
    }
    public boolean containsProgress(float progress) {
        // The interval is half-open, so at a shared boundary such as 0.75 only the keyframe that
        // starts there matches.
        return progress >= getStartProgress() && progress < getEndProgress();
    }
    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" +
            startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
    public static class Factory {
        /**
         * Created on first use by getInterpolatorCache. Weak references let unused interpolators
         * be collected, and a cleared reference counts as a miss.
         */
        private static h<WeakReference<Interpolator>> interpolatorCache;
        private static h<WeakReference<Interpolator>> getInterpolatorCache() {
            if (interpolatorCache == null) {
                interpolatorCache = new h<>();
            }
            return interpolatorCache;
        }
        private static WeakReference<Interpolator> getCachedInterpolator(int hash) {
            synchronized(Factory.class) {
                return getInterpolatorCache().a(hash);
            }
        }
        private static void putCachedInterpolator(int hash, WeakReference<Interpolator> interpolator) {
            synchronized(Factory.class) {
                // Uses the field directly, so it relies on getCachedInterpolator having created
                // the cache, which parseKeyframe always calls before storing.
                interpolatorCache.b(hash, interpolator);
            }
        }
        private Factory() {
        }
        public static <T> Keyframe<T> parseKeyframe(JSONObject keyframeJson,
                                                     e composition, float scale, m.a_2<T> valueFactory) {
            T start = null;
            T end = null;
            float startFrame = 0f;
            Interpolator interpolator = null;
            // Without "t" the whole object is passed to valueFactory.b as one value, giving a
            // keyframe with equal start and end and a null interpolator.
            if (keyframeJson.has("t")) {
                startFrame = (float) keyframeJson.optDouble("t", 0);
                Object startValueJson = keyframeJson.opt("s");
                if (startValueJson != null) {
                    start = valueFactory.b(startValueJson, scale);
                }
                Object endValueJson = keyframeJson.opt("e");
                if (endValueJson != null) {
                    end = valueFactory.b(endValueJson, scale);
                }
                JSONObject cp1Json = keyframeJson.optJSONObject("o");
                JSONObject cp2Json = keyframeJson.optJSONObject("i");
                PointF cp1 = null;
                PointF cp2 = null;
                // Control points are used only when both "o" and "i" are objects; otherwise a
                // non-hold keyframe gets the linear interpolator.
                if (cp1Json != null && cp2Json != null) {
                    cp1 = b_2.a(cp1Json, scale);
                    cp2 = b_2.a(cp2Json, scale);
                }
                boolean hold = keyframeJson.optInt("h", 0) == 1;
                if (hold) {
                    // A hold keyframe keeps its start value for its whole span, so any "e" value
                    // is dropped.
                    end = start;
                    interpolator = LINEAR_INTERPOLATOR;
                } else if (cp1 != null) {
                    cp1.x = com.airbnb.lottie.c.e.b(cp1.x, -scale, scale);
                    cp1.y = com.airbnb.lottie.c.e.b(cp1.y, -100f, 100f);
                    cp2.x = com.airbnb.lottie.c.e.b(cp2.x, -scale, scale);
                    cp2.y = com.airbnb.lottie.c.e.b(cp2.y, -100f, 100f);
                    // The key comes from the coordinates before they are divided by scale below,
                    // so the lookup and the store use the same key.
                    int hash = f.a(cp1.x, cp1.y, cp2.x, cp2.y);
                    WeakReference<Interpolator> interpolatorRef = getCachedInterpolator(hash);
                    if (interpolatorRef != null) {
                        interpolator = interpolatorRef.get();
                    }
                    if (interpolatorRef == null || interpolator == null) {
                        cp1.x /= scale;
                        cp1.y /= scale;
                        cp2.x /= scale;
                        cp2.y /= scale;
                        interpolator = androidx.core.h.b.b_2.a(cp1.x, cp1.y, cp2.x, cp2.y);
                        try {
                            putCachedInterpolator(hash, new WeakReference<>(interpolator));
                        } catch (ArrayIndexOutOfBoundsException e) {
                            // The cache is only an optimization; a failed store is ignored.
                        }
                    }
                } else {
                    interpolator = LINEAR_INTERPOLATOR;
                }
            } else {
                start = valueFactory.b(keyframeJson, scale);
                end = start;
            }
            // endFrame stays null here until setEndFrames fills it for keyframes parsed as an
            // array.
            return new Keyframe<>(composition, start, end, interpolator, startFrame, null);
        }
        public static <T> List<Keyframe<T>> parseKeyframes(JSONArray array, e composition,
                                                           float scale, m.a_2<T> valueFactory) {
            int length = array.length();
            if (length == 0) {
                return Collections.emptyList();
            }
            List<Keyframe<T>> keyframes = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject keyframeJson = array.optJSONObject(i);
                Keyframe<T> keyframe = parseKeyframe(keyframeJson, composition, scale, valueFactory);
                keyframes.add(keyframe);
            }
            setEndFrames(keyframes);
            return keyframes;
        }
    }
}
