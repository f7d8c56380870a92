package com.pf.youcamnail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds and starts an Intent from an activity to a target screen. from, with and builder are the
 * same entry point; to, target, setTarget and setTargetClass set the target; start, launch and
 * navigate start it.
 */
public final class ActivityNavigator {

    /**
     * The web viewers are named rather than linked, so navigation does not need them built.
     */
    private static final String PROMOTION_WEB_VIEWER = "com.pf.youcamnail.activity.PromotionWebViewerActivity";
    private static final String WEB_VIEWER = "com.pf.youcamnail.activity.WebViewerExActivity";
    /**
     * The launcher, named for the screens that lead to it: it links most of the app's screens, so
     * the start does not link it back.
     */
    public static final String LAUNCHER = "com.pf.youcamnail.activity.LauncherActivity";

    private ActivityNavigator() {
    }

    public interface IntentBuilder {
        Intent getIntent();

        void start();
    }

    public interface Builder extends IntentBuilder {
        LaunchBuilder setTargetClass(Class<?> target);
    }

    public static LaunchBuilder from(Activity activity) {
        return new LaunchBuilder(activity);
    }

    public static LaunchBuilder with(Activity activity) {
        return from(activity);
    }

    public static LaunchBuilder builder(Activity activity) {
        return from(activity);
    }

    /**
     * Opens a promotion page by its id in the promotion web viewer.
     */
    public static void openPromotionPage(Activity activity, String title, String promotionId, String sourceType,
                                         String sourceId, String skuGuid, String skuItemGuid, boolean hideTopBar) {
        LaunchBuilder builder = from(activity);
        builder.getIntent()
                .setClassName(activity, PROMOTION_WEB_VIEWER)
                .putExtra("Title", title)
                .putExtra("PromotionPageID", promotionId)
                .putExtra("SourceType", sourceType)
                .putExtra("SourceId", sourceId)
                .putExtra("SkuGuid", skuGuid)
                .putExtra("SkuItemGuid", skuItemGuid)
                .putExtra("HideTopBar", hideTopBar);
        builder.start();
    }

    /**
     * Opens a web address in the in-app web viewer.
     */
    public static void openWebPage(Activity activity, String url, String sourceType, String sourceId, boolean hideTopBar) {
        LaunchBuilder builder = from(activity);
        builder.getIntent()
                .setClassName(activity, WEB_VIEWER)
                .putExtra("RedirectUrl", url)
                .putExtra("SourceType", sourceType)
                .putExtra("SourceId", sourceId)
                .putExtra("HideTopBar", hideTopBar);
        builder.start();
    }

    public static final class LaunchBuilder implements Builder {
        private final Activity activity;
        private final Intent intent = new Intent();

        private LaunchBuilder(Activity activity) {
            this.activity = activity;
        }

        public LaunchBuilder to(Class<?> target) {
            intent.setClass(activity, target);
            return this;
        }

        public LaunchBuilder target(Class<?> target) {
            return to(target);
        }

        public LaunchBuilder target(String activityClassName) {
            intent.setClassName(activity, activityClassName);
            return this;
        }

        public LaunchBuilder setTarget(Class<?> target) {
            return to(target);
        }

        @Override
        public LaunchBuilder setTargetClass(Class<?> target) {
            return to(target);
        }

        public LaunchBuilder setTargetClass(String activityClassName) {
            return target(activityClassName);
        }

        @Override
        public Intent getIntent() {
            return intent;
        }

        /**
         * The Bundle extra stored under key, created empty on first use. Changes to it go with the
         * Intent.
         */
        public Bundle getBundle(String key) {
            Bundle bundle = intent.getBundleExtra(key);
            if (bundle == null) {
                bundle = new Bundle();
                intent.putExtra(key, bundle);
            }
            return bundle;
        }

        @Override
        public void start() {
            activity.startActivity(intent);
        }

        public void launch() {
            start();
        }

        public void navigate() {
            start();
        }

        public void startForResult(Activity caller, int requestCode) {
            caller.startActivityForResult(intent, requestCode);
        }
    }
}
