/*
 * Builds the "YCN_Promotion_Page" event at version "1" for promotion page shows and backs. The
 * operation comes either from the enum or as a raw string. Page, source type, source id, SKU id
 * and item id can then be added as pairs before build.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

public class YCNPromotionPageEvent {

    public static class PromotionPageEventBuilder{
        private final Event2.EventBuilder eventBuilder;

        /**
         * A raw string lets callers send operations outside the enum; an empty string leaves the
         * event with no operation pair.
         */
        public PromotionPageEventBuilder(@NonNull String operation) {
            this.eventBuilder = new Event2.EventBuilder("YCN_Promotion_Page", "1");
            eventBuilder.addParam(Operation.getKey(), operation);
        }

        /**
         * Dereferences value, so a null operation throws NullPointerException here.
         */
        public PromotionPageEventBuilder(Operation value){
            this.eventBuilder = new Event2.EventBuilder("YCN_Promotion_Page", "1");
            eventBuilder.addParam(Operation.getKey(), value.getValue());
        }

        /**
         * Key spelling differs from field to field, e.g. pageID, source_id and skuid, and each key
         * is sent exactly as written.
         */
        @NonNull
        public PromotionPageEventBuilder withPageId(@NonNull String value){
            eventBuilder.addParam("pageID", value);
            return this;
        }

        /**
         * Writes the enum's string under "source_type", e.g. deep_link becomes
         * source_type=deep_link.
         */
        @NonNull
        public PromotionPageEventBuilder withSourceType(@NonNull SourceType value){
            eventBuilder.addParam(SourceType.getKey(), value.getValue());
            return this;
        }

        @NonNull
        public PromotionPageEventBuilder withSourceId(@NonNull String value){
            eventBuilder.addParam("source_id", value);
            return this;
        }

        @NonNull
        public PromotionPageEventBuilder withSkuId(@NonNull String value){
            eventBuilder.addParam("skuid", value);
            return this;
        }

        @NonNull
        public PromotionPageEventBuilder withItemId(@NonNull String value){
            eventBuilder.addParam("itemid", value);
            return this;
        }

        public Event2 build(){
            return eventBuilder.build();
        }
    }


    public enum Operation{
        show("show"),
        back("back");

        private final String value;

        Operation(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }

        static String getKey(){
            return "operation";
        }
    }

    public enum SourceType{
        unknown("unknown"), // default value
        launcher_banner("launcher_banner"), // click from launcher activity banner
        deep_link("deep_link"), // landing from deep link
        feature_room("feature_room"), // tap from feature room in lobby
        qr_code("qr_code"); // scan QR code

        private final String value;

        SourceType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Maps a case-insensitive string back to a source type, or to unknown for null or no
         * match, e.g. "Launcher_Banner" gives launcher_banner.
         */
        public static final SourceType fromValue(String value) {
            SourceType result = unknown;
            if (value != null) {
                for (SourceType item : SourceType.values()) {
                    if (value.equalsIgnoreCase(item.getValue())) {
                        result = item;
                        break;
                    }
                }
            }

            return result;
        }

        static String getKey(){
            return "source_type";
        }
    }

}
