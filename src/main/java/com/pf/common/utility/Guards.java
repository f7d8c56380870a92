/*
 * Builds conditions that report whether an Activity or Fragment is still usable, and runnables
 * that run only while such a condition holds. Conditions hold weak references, so they never keep
 * a screen alive and report false once it is collected. GuardedRunnable checks its condition each
 * time run is called, not when it is created, and silently skips the target when the check fails.
 */
package com.pf.common.utility;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.pf.common.check.Preconditions2;
import com.pf.common.rx.util.RxUtils.Checkable2;

import java.lang.ref.WeakReference;

public class Guards {
    /**
     * isValid, isAlive and check all delegate to isSatisfied, so the three names always answer the
     * same as isSatisfied.
     */
    public interface Condition2 extends Checkable2 {
        static final Condition2 ALWAYS_TRUE = new Condition2() {
            @Override
            public boolean isSatisfied() {
                return true;
            }
        };

        default boolean isValid() {
            return isSatisfied();
        }

        default boolean isAlive() {
            return isSatisfied();
        }

        default boolean check() {
            return isSatisfied();
        }
    }
    
    public static class Filtered<T> {
        protected final Condition2 condition;
        protected final T target;

        protected Filtered(Condition2 condition, T target) {
            // Both arguments are checked at construction, before any run.
            this.condition = Preconditions2.checkNotNull(condition, "filter can't be null");
            this.target = Preconditions2.checkNotNull(target, "callback can't be null");
        }
    }
    
    private static final class GuardedRunnable extends Filtered<Runnable> implements Runnable {
        GuardedRunnable(Condition2 condition, Runnable target) { 
            super(condition, target);
        }
        
        @Override
        public void run() {
            if (condition.isSatisfied()) {
                target.run();
            }
        }

    }

    private static final class FragmentCondition implements Condition2 {
        private final WeakReference<Fragment> fragmentRef;
        /**
         * When true, the hosting activity must also be alive; forFragment passes false, so its
         * conditions check only the fragment.
         */
        private final boolean checkActivity;

        FragmentCondition(Fragment fragment, boolean checkActivity) {
            this.fragmentRef = new WeakReference<Fragment>(fragment);
            this.checkActivity = checkActivity;
        }
        
        @Override
        public final boolean isSatisfied() {
            Fragment f = fragmentRef.get();
            // A cleared weak reference yields null, which isFragmentAlive treats as not alive.
            if (!isFragmentAlive(f)) {
                return false;
            }
            if (checkActivity) {
                Activity activity = f.getActivity();
                if (!ActivityCondition.isActivityAlive(activity)) {
                    return false;
                }
            }
            return true;
        }
        
        private static boolean isFragmentAlive(Fragment f) {
            // Added and not removing, so a fragment that is being torn down already counts as not
            // alive.
            return f != null && f.isAdded() && !f.isRemoving();
        }
    }
    
    public static class ActivityCondition implements Condition2 {
        private final WeakReference<Activity> activityRef;

        ActivityCondition(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }
        
        @Override
        public final boolean isSatisfied() {
            Activity activity = activityRef.get();
            return isActivityAlive(activity);
        }
        
        private static boolean isActivityDestroyed(Activity activity) {
            return activity.isDestroyed();
        }
        
        /**
         * Alive means present, not finishing and not destroyed, so a screen that is closing
         * already fails the check.
         */
        private static boolean isActivityAlive(Activity activity) {
            if (activity == null) return false;
            if (activity.isFinishing()) return false;
            if (isActivityDestroyed(activity)) return false;
            return true;
        }
    }
    
    public static Runnable guard(Condition2 condition, Runnable callback) {
        return new GuardedRunnable(condition, callback);
    }
    
    public static Condition2 forActivity(Activity activity) {
        return new ActivityCondition(activity);
    }
    
    public static Condition2 forFragment(Fragment f) {
        return new FragmentCondition(f, false);
    }
    
    /**
     * A null activity returns false directly instead of building a condition around null.
     */
    public static boolean isAlive(Activity activity) {
        if (activity == null) return false;
        return forActivity(activity).isSatisfied();
    }
    
    public static boolean isAlive(Fragment f) {
        if (f == null) return false;
        return forFragment(f).isSatisfied();
    }
}
