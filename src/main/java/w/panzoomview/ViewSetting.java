/*
 * Describes a view's interaction behavior as a value built by the nested Builder. Each Builder
 * setter stores its value and also appends a SettingAction naming what was set, so the actions
 * list records the calls in order, duplicates included. A setting with no recorded calls carries
 * the single DEFAULT_ACTION, so getActions tells which of the stored values were set explicitly.
 */
package w.panzoomview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ViewSetting 描述了控件的交互行为，与具体行为的实现相解耦，
 * 用户只需要组装 ViewSetting 即可拥有想要的行为。
 */
public final class ViewSetting {

    /**
     * Built from an empty Builder: its actions are only DEFAULT_ACTION, touch events are not
     * bypassed, and the handler and overlay are null.
     */
    public static final ViewSetting DEFAULT = new ViewSetting.Builder().build();

    public enum SettingAction {
        /** 默认行为 */
        DEFAULT_ACTION,
        /** 设置是否交给父容器处理 {@link android.view.View#onTouchEvent(android.view.MotionEvent)} */
        BYPASS_TOUCH_EVENT,
        /** 设置 {@link PanZoomView.TouchEventHandler} */
        SET_TOUCH_EVENT_HANDLER,
        ADD_OVERLAY_DRAWABLE,
        REMOVE_OVERLAY_DRAWABLE
    }

    private final List<SettingAction> actions;
    private final boolean byPassTouchEvent;
    private final PanZoomView.TouchEventHandler touchEventHandler;
    /**
     * Only one overlay is kept. Add, set and remove all write this same field and the last call
     * wins, while the action list shows whether it was meant to be added or removed.
     */
    private final BaseImageView.OverlayDrawable overlayDrawable;

    private ViewSetting(Builder builder) {
        this.byPassTouchEvent = builder.byPassTouchEvent;
        this.touchEventHandler = builder.touchEventHandler;
        this.overlayDrawable = builder.overlayDrawable;
        // An empty or null builder list becomes a fixed-size list holding DEFAULT_ACTION.
        // Otherwise the builder's list is copied, so later calls on the same builder do not change
        // this setting.
        this.actions = (builder.actions == null || builder.actions.isEmpty())
                ? Arrays.asList(SettingAction.DEFAULT_ACTION)
                : new ArrayList<>(builder.actions);
    }

    public boolean isByPassTouchEvent() {
        return byPassTouchEvent;
    }

    public PanZoomView.TouchEventHandler getTouchEventHandler() {
        return touchEventHandler;
    }

    public BaseImageView.OverlayDrawable getOverlayDrawable() {
        return overlayDrawable;
    }

    public List<SettingAction> getActions() {
        return actions;
    }

    @Override
    public String toString() {
        // Reports only the bypass flag; actions, handler and overlay are left out.
        return "byPassTouchEvent:" + byPassTouchEvent;
    }

    public static final class Builder {

        private boolean byPassTouchEvent = false;
        private PanZoomView.TouchEventHandler touchEventHandler = null;
        private BaseImageView.OverlayDrawable overlayDrawable = null;

        /**
         * Every setter appends to this list, so calling setByPassTouchEvent twice records
         * BYPASS_TOUCH_EVENT twice.
         */
        private List<SettingAction> actions = new ArrayList<>();

        public ViewSetting.Builder setByPassTouchEvent(boolean byPassTouchEvent) {
            actions.add(SettingAction.BYPASS_TOUCH_EVENT);
            this.byPassTouchEvent = byPassTouchEvent;
            return this;
        }

        public ViewSetting.Builder setTouchEventHandler(PanZoomView.TouchEventHandler touchEventHandler) {
            actions.add(SettingAction.SET_TOUCH_EVENT_HANDLER);
            this.touchEventHandler = touchEventHandler;
            return this;
        }

        public ViewSetting.Builder addOverlayDrawable(BaseImageView.OverlayDrawable overlayDrawable) {
            actions.add(SettingAction.ADD_OVERLAY_DRAWABLE);
            this.overlayDrawable = overlayDrawable;
            return this;
        }

        /**
         * Alias of addOverlayDrawable, so it records ADD_OVERLAY_DRAWABLE rather than an action of
         * its own.
         */
        public ViewSetting.Builder setOverlayDrawable(BaseImageView.OverlayDrawable overlayDrawable) {
            return addOverlayDrawable(overlayDrawable);
        }

        /**
         * Records REMOVE_OVERLAY_DRAWABLE and overwrites the stored overlay. For example,
         * addOverlayDrawable(a) then removeOverlayDrawable(b) yields actions
         * [ADD_OVERLAY_DRAWABLE, REMOVE_OVERLAY_DRAWABLE] with overlay b.
         */
        public ViewSetting.Builder removeOverlayDrawable(BaseImageView.OverlayDrawable overlayDrawable) {
            actions.add(SettingAction.REMOVE_OVERLAY_DRAWABLE);
            this.overlayDrawable = overlayDrawable;
            return this;
        }

        public ViewSetting build() {
            return new ViewSetting(this);
        }
    }

}
