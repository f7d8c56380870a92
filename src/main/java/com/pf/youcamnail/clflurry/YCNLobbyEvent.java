/*
 * Builds the "YCN_Lobby" event at version "6". A builder starts with an operation pair, taken
 * either from the Operation enum or from a key and value the caller supplies. It then collects
 * optional pairs such as source, look name, shape, skin, hand type and nail length before build
 * returns the event. Enum-typed setters write the enum's string under that enum's key, and string
 * setters use fixed keys. The builder also extends the shared base, so a SKU wrapper can add its
 * own pairs to the same map.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

public class YCNLobbyEvent {

    /**
     * Each instance feeds one parameter map; a pair set later overwrites an earlier one with the
     * same key.
     */
    public static class LobbyEventBuilder extends AbstractEvent {

        private final Event2.EventBuilder eventBuilder;

        public LobbyEventBuilder(@NonNull Operation operation) {
            super();
            this.eventBuilder = new Event2.EventBuilder("YCN_Lobby", "6");
            eventBuilder.addParam(Operation.getKey(), operation.getValue());
        }

        /**
         * Used by the SKU wrapper, which passes the key "operation" and an SKU operation string
         * that lies outside this file's Operation enum.
         */
        public LobbyEventBuilder(@NonNull String key, @NonNull String operation){
            super();
            this.eventBuilder = new Event2.EventBuilder("YCN_Lobby", "6");
            eventBuilder.addParam(key, operation);
        }

        @NonNull
        public LobbyEventBuilder withSource(@NonNull Source value) {
            eventBuilder.addParam(Source.getKey(), value.value);
            return this;
        }

        @NonNull
        public LobbyEventBuilder withPopUpCamera(@NonNull PupUpCamera value){
            eventBuilder.addParam(PupUpCamera.getKey(), value.value);
            return this;
        }

        @NonNull
        public LobbyEventBuilder withLookName(@NonNull String value) {
            eventBuilder.addParam("look_name", value);
            return this;
        }

        @NonNull
        public LobbyEventBuilder withShape(@NonNull String value) {
            eventBuilder.addParam("shape", value);
            return this;
        }

        @NonNull
        public LobbyEventBuilder withSkin(@NonNull String value) {
            eventBuilder.addParam("skin", value);
            return this;
        }

        @NonNull
        public LobbyEventBuilder withBackground(@NonNull String value) {
            eventBuilder.addParam("background", value);
            return this;
        }

        /**
         * Stay time arrives as a preformatted string; the builder does no conversion or checking
         * beyond dropping empty values.
         */
        @NonNull
        public LobbyEventBuilder withStayTime(@NonNull String value) {
            eventBuilder.addParam("staytime", value);
            return this;
        }

        @NonNull
        public LobbyEventBuilder withNumberOfMyLooks(@NonNull String value) {
            eventBuilder.addParam("number_of_mylooks", value);
            return this;
        }

        @NonNull
        public LobbyEventBuilder withHandType(@NonNull HandType value) {
            eventBuilder.addParam(HandType.getKey(), value.value);
            return this;
        }

        @NonNull
        public LobbyEventBuilder withChangeNailLength(@NonNull ChangeNailLength value) {
            eventBuilder.addParam(ChangeNailLength.getKey(), value.value);
            return this;
        }

        @NonNull
        public LobbyEventBuilder withNailLength(@NonNull String value) {
            eventBuilder.addParam("nail_length", value);
            return this;
        }

        @NonNull
        public LobbyEventBuilder withColorId(@NonNull String value) {
            // Goes through getBuilder rather than the field, but that returns the same builder
            // here.
            getBuilder().addParam("colorID", value);
            return this;
        }

        @NonNull
        @Override
        Event2.EventBuilder getBuilder() {
            return eventBuilder;
        }

        @Override
        public Event2 build(){
            return eventBuilder.build();
        }

    }

    /**
     * Parameter: source
     */
    public enum Source {
        unknown("unknown"),
        launcher("launcher"), // navigated from launcher(lobby)
        my_designs("my_designs"), // navigated from my' designs
        cam("cam"), // navigated from camera
        bc_look_salon("bc_look_salon"), // navigated from BC look salon
        /**
         * qr_code and sharingpage share one line but are ordinary constants, tried by fromValue in
         * declaration order.
         */
        qr_code("qr_code"), sharingpage("sharingpage");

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
         * Case-insensitive lookup with unknown as the fallback, e.g. "QR_CODE" yields qr_code and
         * null yields unknown.
         */
        public static final Source fromValue(String value) {
            Source result = unknown;
            if (value != null) {
                for (Source item : Source.values()) {
                    if (value.equalsIgnoreCase(item.value)) {
                        result = item;
                        break;
                    }
                }
            }
            return result;
        }
    }


    public enum PupUpCamera {
        cancel("cancel"),
        /**
         * Named continue_ because continue is a Java keyword; the value written is still
         * "continue".
         */
        continue_("continue");

        private final String value;

        PupUpCamera(@NonNull String value) {
            this.value = value;
        }

        static final String getKey() {
            return "pup_up_camera";
        }
    }

    /**
     * Parameter: operation
     */
    public enum Operation {
        pageview("pageview"),
        back("back"),
        camera("camera"),
        save("save"),
        color("color"),
        nail_look("nail_look"),
        shape("shape"),
        skin("skin"),
        background("background"),
        single_view("single_view"),
        more_looks("more_looks"),
        more_profile("more_profile"),
        colorapply("colorapply"),
        brighten("brighten"),
        delete_look("delete_look"), // delete nail look
        fine_tune("fine_tune"),
        top_coat("top_coat");

        private final String value;

        Operation(@NonNull String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }

        /**
         * The SKU wrapper uses this same "operation" key, so both kinds of operation fill the same
         * parameter slot.
         */
        static final String getKey(){
            return "operation";
        }
    }

    /**
     * Written under "hand_type" through withHandType; this enum has no fromValue, so its values
     * only go out.
     */
    public enum HandType {
        models("models"),
        users("users");

        private final String value;

        HandType(@NonNull String value) {
            this.value = value;
        }

        static final String getKey() {
            return "hand_type";
        }
    }

    /**
     * Written as the string yes or no under "change_nail_length".
     */
    public enum ChangeNailLength {
        yes("yes"),
        no("no");

        private final String value;

        ChangeNailLength(@NonNull String value) {
            this.value = value;
        }

        static final String getKey() {
            return "change_nail_length";
        }
    }


}
