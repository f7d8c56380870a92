/*
 * Provides fixed integer resource ids for string resources as plain constants, so code can use
 * them without the generated class.
 */
package com.pf.common;

/**
 * Resource ID values, named as in the "R" class.
 */
public final class ResourceIds {
    
    public static final class StringIds {
        public static final int common_google_play_services_unknown_issue = 2131690916;

        /**
         * Fields given a value at declaration are compile-time constants and get inlined into
         * callers. The ones assigned in the static block are ordinary static finals, read from
         * this class at run time.
         */
        public static final int FN_STORE_NAME;

        public static final int pfcommon_notification_channel_name;
        public static final int pfcommon_showing_name_ycf;
        public static final int pfcommon_showing_name_ycn;
        public static final int pfcommon_showing_name_ycp;
        public static final int pfcommon_showing_name_ycv;
        public static final int pfcommon_showing_name_ymk;

        public static final int status_bar_notification_info_overflow = 2131691251;

        static {
            FN_STORE_NAME = 2131689493;

            pfcommon_notification_channel_name = 2131691163;
            pfcommon_showing_name_ycf = 2131691164;
            pfcommon_showing_name_ycn = 2131691165;
            pfcommon_showing_name_ycp = 2131691166;
            pfcommon_showing_name_ycv = 2131691167;
            pfcommon_showing_name_ymk = 2131691168;
        }
    }
}
