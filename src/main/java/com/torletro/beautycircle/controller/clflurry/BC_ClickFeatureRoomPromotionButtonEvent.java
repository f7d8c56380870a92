/*
 * Builds, but does not send, a BC_Click_FeatureRoom_Promotion_Button event from a Builder holding
 * the browser type and status. Because the constructor is private, build is the only way to make
 * one, and the caller sends the result. Enum values go out in lower case.
 */
package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * How a promotion page opened from the feature room loads: the browser and its state.
 */
public class BC_ClickFeatureRoomPromotionButtonEvent extends SourceTracker {

    public enum BrowserType {
        CHROMETAB
    }

    public enum BrowserStatus {
        LOADING,
        LOADED
    }

    private BC_ClickFeatureRoomPromotionButtonEvent(Builder builder) {
        super("BC_Click_FeatureRoom_Promotion_Button");
        Map<String, String> params = new HashMap<>();
        // An unset type or status is stored as a null value under its key, not left out: a Builder
        // with only LOADING gives browser_type null and browser_status loading.
        params.put("browser_type", builder.browserType != null ? builder.browserType.name().toLowerCase() : null);
        params.put("browser_status", builder.browserStatus != null ? builder.browserStatus.name().toLowerCase() : null);
        params.put("ver", "1");
        setParams(params);
    }

    public static class Builder {
        private BrowserType browserType;
        private BrowserStatus browserStatus;

        public Builder setBrowserType(BrowserType browserType) {
            this.browserType = browserType;
            return this;
        }

        public Builder setBrowserStatus(BrowserStatus browserStatus) {
            this.browserStatus = browserStatus;
            return this;
        }

        public BrowserStatus getBrowserStatus() {
            return browserStatus;
        }

        public BC_ClickFeatureRoomPromotionButtonEvent build() {
            return new BC_ClickFeatureRoomPromotionButtonEvent(this);
        }
    }
}
