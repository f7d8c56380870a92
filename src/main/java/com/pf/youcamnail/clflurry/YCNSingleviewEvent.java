/*
 * Builds the "YCN_Singleview" event at version "3". A builder begins with an operation pair, taken
 * from the enum or from a key and value the caller supplies. It then adds source, stay time and
 * the IDs of a color, pattern, sticker or jewel before build returns the event. Like the lobby
 * builder, it extends the shared base so the SKU wrapper can delegate to it.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

public class YCNSingleviewEvent {

    public static class SingleviewEventBuilder extends AbstractEvent {

        private final Event2.EventBuilder eventBuilder;

        public SingleviewEventBuilder(@NonNull Operation operation) {
            super();
            this.eventBuilder = new Event2.EventBuilder("YCN_Singleview", "3");
            eventBuilder.addParam(Operation.getKey(), operation.getValue());
        }

        /**
         * Chosen by the SKU wrapper for nail fragments, with the key "operation" and a brand or
         * series operation string.
         */
        public SingleviewEventBuilder(@NonNull String key, @NonNull String operation){
            super();
            this.eventBuilder = new Event2.EventBuilder("YCN_Singleview", "3");
            eventBuilder.addParam(key, operation);
        }

        @NonNull
        public SingleviewEventBuilder withSource(@NonNull Source value) {
            eventBuilder.addParam(Source.getKey(), value.value);
            return this;
        }

        @NonNull
        public SingleviewEventBuilder withStayTime(@NonNull String value){
            eventBuilder.addParam("staytime", value);
            return this;
        }

        @NonNull
        public SingleviewEventBuilder withColorId(@NonNull String value){
            // Uses getBuilder, which returns this same builder, so it behaves like the direct
            // calls in the other setters.
            getBuilder().addParam("colorID", value);
            return this;
        }

        /**
         * IDs are sent as given; an empty ID drops its pair, so a patternapply event may carry no
         * patternID.
         */
        @NonNull public SingleviewEventBuilder withPatternId(@NonNull String value){
            eventBuilder.addParam("patternID", value);
            return this;
        }

        @NonNull public SingleviewEventBuilder withStickerId(@NonNull String value){
            eventBuilder.addParam("stickerID", value);
            return this;
        }

        @NonNull public SingleviewEventBuilder withJewelId(@NonNull String value){
            eventBuilder.addParam("jewelID", value);
            return this;
        }



        @NonNull
        @Override
        Event2.EventBuilder getBuilder(){
            return eventBuilder;
        }

        @Override
        public Event2 build(){
            return eventBuilder.build();
        }

    }

    public enum Source {
        unknown("unknown"),
        color("color"),
        finger("finger"),
        qr_code("qr_code"),
        launcher_banner("launcher_banner");

        private final String value;

        Source(@NonNull String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        static final String getKey(){
            return "source";
        }

        /**
         * Case-insensitive lookup with unknown as the fallback, e.g. "Finger" gives finger and
         * "hand" gives unknown.
         */
        public static final Source fromValue(String value) {
            Source result = unknown;
            if (value != null) {
                for (Source item : Source.values()) {
                    if (value.equalsIgnoreCase(item.getValue())) {
                        result = item;
                        break;
                    }
                }
            }

            return result;
        }
    }

    /**
     * Parameter: operation
     */
    public enum Operation {
        /**
         * Some names overlap with the lobby operations, e.g. color and top_coat, but these land in
         * a different event name.
         */
        pageview("pageview"),
        back("back"),
        undo("undo"),
        reset("reset"),
        copy("copy"),
        color("color"),
        colorapply("colorapply"),
        pattern("pattern"),
        patternapply("patternapply"),
        sticker("sticker"),
        stickerapply("stickerapply"),
        jewels("jewels"),
        jewels_apply("jewels_apply"),
        fill_button("fill_button"),
        brush_button("brush_button"),
        color_brushclick("color_brushclick"),
        draw("draw"),
        top_coat("top_coat");

        private final String value;

        Operation(@NonNull String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }

        static String getKey(){
            return "operation";
        }
    }

}
