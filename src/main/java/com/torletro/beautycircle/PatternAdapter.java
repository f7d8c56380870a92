/*
 * Holds a fixed table of named int values in the nested Drawable2 class, with no methods, no
 * instance state and nothing computed at run time. Every value is a constant expression, so the
 * Java compiler copies it into each class that reads it, and a changed value reaches those classes
 * only after they are recompiled. Values rise by exactly one in declaration order across two
 * unbroken runs, 0x7f0201cc to 0x7f0201f9 and 0x7f020203 to 0x7f020516, so no two fields share a
 * value. Fields stand in name order, and each value follows from a field's position in the list,
 * not from the digits in its name.
 */
package com.torletro.beautycircle;

/**
 * Acts only as an outer name for Drawable2 and declares no field or method of its own. With no
 * constructor written, Java supplies a public no-argument one whose objects carry no state.
 * Because the class is final and Drawable2 is a static nested class, a reference such as
 * PatternAdapter.Drawable2.emoji_0023 needs no instance and names exactly the constant declared
 * below. These values are compile-time constants, so they may serve as switch case labels, and two
 * equal values used as labels in one switch would stop that switch from compiling.
 */
public final class PatternAdapter {

    /**
     * Drawable resource IDs.
     */
    public static final class Drawable2 {
        /**
         * Opens the first of the two runs. The 46 fields from here through
         * common_plus_signin_btn_text_light_pressed hold 0x7f0201cc to 0x7f0201f9, each one above
         * the field before it. Counting this field as k = 0, field k holds 0x7f0201cc + k. For k =
         * 3, com_facebook_tooltip_blue_xout, that gives 0x7f0201cf. In decimal this first value is
         * 2130837964, and the arithmetic is 0x7f020000 = 2130837504, plus 0x1cc = 460.
         */
        public static final int com_facebook_tooltip_blue_background = 0x7f0201cc;
        /**
         * The four com_facebook_tooltip_blue fields take 0x7f0201cc to 0x7f0201cf in the name
         * order background, bottomnub, topnub, xout. No unused value lies inside this run, so any
         * further name given a value in this range would equal one that is already taken.
         */
        public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0201cd;
        public static final int com_facebook_tooltip_blue_topnub = 0x7f0201ce;
        public static final int com_facebook_tooltip_blue_xout = 0x7f0201cf;
        /**
         * 0x7f0201d0 is simply the next value after the tooltip group, k = 4 in the first run. By
         * name order the field stands between the com_facebook fields and the common_google
         * fields, because "com_" sorts before "comm" ('_' precedes 'm' in ASCII) and "full" sorts
         * before "google".
         */
        public static final int common_full_open_on_phone = 0x7f0201d0;
        /**
         * Starts a block of 20 fields, 0x7f0201d1 to 0x7f0201e4, laid out as icon then text, each
         * in dark then light. Each of those four sets is a bare name followed by _disabled,
         * _focused, _normal and _pressed, five consecutive values. The sets therefore start five
         * apart, at low bits 0x1d1, 0x1d6, 0x1db and 0x1e0, and within each set a suffix sits at a
         * fixed offset: bare +0, disabled +1, focused +2, normal +3, pressed +4.
         */
        public static final int common_google_signin_btn_icon_dark = 0x7f0201d1;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f0201d2;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0201d3;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0201d4;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f0201d5;
        /**
         * First field of the icon_light set, at 0x7f0201d6, which is 0x7f0201d1 + 5 because the
         * five icon_dark values come first. _pressed lies 4 past its set start in every set of
         * both sign-in blocks. Here that is 0x7f0201da, and for icon_dark it was 0x7f0201d5.
         */
        public static final int common_google_signin_btn_icon_light = 0x7f0201d6;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f0201d7;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0201d8;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0201d9;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f0201da;
        /**
         * The text sets follow both icon sets, so text_dark begins ten values after icon_dark:
         * 0x7f0201d1 + 10 = 0x7f0201db. Its _normal field, three past the set start, holds
         * 0x7f0201de.
         */
        public static final int common_google_signin_btn_text_dark = 0x7f0201db;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0201dc;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0201dd;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0201de;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0201df;
        /**
         * Last set of the common_google block, 0x7f0201e0 to 0x7f0201e4, fifteen values after the
         * block start because it follows icon_dark, icon_light and text_dark. The bare name's
         * value is 2130837984 in decimal, 2130837504 + 0x1e0 (480).
         */
        public static final int common_google_signin_btn_text_light = 0x7f0201e0;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0201e1;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0201e2;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0201e3;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0201e4;
        /**
         * A single field at 0x7f0201e5 sits between the two twenty-field blocks in name order,
         * since "ic" sorts after "google" and before "plus". It is the one extra value that makes
         * matching fields of the two blocks lie 21 apart rather than 20.
         */
        public static final int common_ic_googleplayservices = 0x7f0201e5;
        /**
         * Starts the common_plus block, 0x7f0201e6 to 0x7f0201f9, with the same four sets of five
         * and the same suffix offsets as the common_google block. Any field here equals its
         * common_google counterpart plus 0x15 (21). For example,
         * common_google_signin_btn_icon_dark is 0x7f0201d1 and this field is 0x7f0201e6.
         */
        public static final int common_plus_signin_btn_icon_dark = 0x7f0201e6;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f0201e7;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f0201e8;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f0201e9;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f0201ea;
        /**
         * icon_light in this block is the block start plus 5, 0x7f0201e6 + 5 = 0x7f0201eb. The
         * same value comes from common_google_signin_btn_icon_light, 0x7f0201d6, plus 21, so
         * either rule checks it.
         */
        public static final int common_plus_signin_btn_icon_light = 0x7f0201eb;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f0201ec;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f0201ed;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f0201ee;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f0201ef;
        /**
         * text_dark here is ten past the block start, 0x7f0201e6 + 10 = 0x7f0201f0.
         * common_google_signin_btn_text_dark, 0x7f0201db, plus 21 gives the same number.
         */
        public static final int common_plus_signin_btn_text_dark = 0x7f0201f0;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0201f1;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f0201f2;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f0201f3;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0201f4;
        public static final int common_plus_signin_btn_text_light = 0x7f0201f5;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f0201f6;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f0201f7;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f0201f8;
        /**
         * Closes the first run at 0x7f0201f9, which is 2130838009 in decimal and k = 45. The next
         * field jumps to 0x7f020203, so the nine values 0x7f0201fa through 0x7f020202 belong to no
         * field in this class. That gap is also why the two runs cannot overlap, and why no value
         * appears twice across the whole class.
         */
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f0201f9;
        /**
         * Opens the second run. Every field from here to the end of the class holds the previous
         * field's value plus one, from 0x7f020203 to 0x7f020516, 788 fields in all; with the 46 of
         * the first run that makes 834 fields. Counting this field as k = 0, field k holds
         * 0x7f020203 + k. emoji_0030, the next one, is k = 1 and holds 0x7f020204.
         */
        public static final int emoji_0023 = 0x7f020203;
        /**
         * Ten fields whose names end 0030 through 0039 take 0x7f020204 to 0x7f02020d. Suffix and
         * value each rise by one here, but the value is not built from the suffix: emoji_0035
         * holds 0x7f020209, which is 0x7f020203 + 6 from its position.
         */
        public static final int emoji_0030 = 0x7f020204;
        public static final int emoji_0031 = 0x7f020205;
        public static final int emoji_0032 = 0x7f020206;
        public static final int emoji_0033 = 0x7f020207;
        public static final int emoji_0034 = 0x7f020208;
        public static final int emoji_0035 = 0x7f020209;
        public static final int emoji_0036 = 0x7f02020a;
        public static final int emoji_0037 = 0x7f02020b;
        public static final int emoji_0038 = 0x7f02020c;
        public static final int emoji_0039 = 0x7f02020d;
        /**
         * The digits '0' to '9' come before the letters 'a' to 'f' in ASCII, so emoji_00a9 sorts
         * after emoji_0039 and takes the very next value, 0x7f02020e (k = 11), even though its
         * suffix leaps well past 0039.
         */
        public static final int emoji_00a9 = 0x7f02020e;
        public static final int emoji_00ae = 0x7f02020f;
        /**
         * First name with a five-character suffix. It still sorts after emoji_00ae because '1' is
         * greater than '0' at the first place where the suffixes differ, so suffix length plays no
         * part in the order. Its value is 0x7f020210, k = 13.
         */
        public static final int emoji_1f004 = 0x7f020210;
        public static final int emoji_1f0cf = 0x7f020211;
        public static final int emoji_1f170 = 0x7f020212;
        public static final int emoji_1f171 = 0x7f020213;
        public static final int emoji_1f17e = 0x7f020214;
        public static final int emoji_1f17f = 0x7f020215;
        public static final int emoji_1f18e = 0x7f020216;
        public static final int emoji_1f191 = 0x7f020217;
        public static final int emoji_1f192 = 0x7f020218;
        public static final int emoji_1f193 = 0x7f020219;
        public static final int emoji_1f194 = 0x7f02021a;
        public static final int emoji_1f195 = 0x7f02021b;
        public static final int emoji_1f196 = 0x7f02021c;
        public static final int emoji_1f197 = 0x7f02021d;
        public static final int emoji_1f198 = 0x7f02021e;
        public static final int emoji_1f199 = 0x7f02021f;
        public static final int emoji_1f19a = 0x7f020220;
        /**
         * Ten names join two parts with an underscore and take 0x7f020221 to 0x7f02022a (k = 30 to
         * 39). The underscore changes nothing in the numbering: each is still one field with one
         * value. They sort ahead of emoji_1f201 because '1' precedes '2' at the third suffix
         * character.
         */
        public static final int emoji_1f1e8_1f1f3 = 0x7f020221;
        public static final int emoji_1f1e9_1f1ea = 0x7f020222;
        public static final int emoji_1f1ea_1f1f8 = 0x7f020223;
        public static final int emoji_1f1eb_1f1f7 = 0x7f020224;
        public static final int emoji_1f1ec_1f1e7 = 0x7f020225;
        public static final int emoji_1f1ee_1f1f9 = 0x7f020226;
        public static final int emoji_1f1ef_1f1f5 = 0x7f020227;
        public static final int emoji_1f1f0_1f1f7 = 0x7f020228;
        public static final int emoji_1f1f7_1f1fa = 0x7f020229;
        public static final int emoji_1f1fa_1f1f8 = 0x7f02022a;
        public static final int emoji_1f201 = 0x7f02022b;
        public static final int emoji_1f202 = 0x7f02022c;
        public static final int emoji_1f21a = 0x7f02022d;
        public static final int emoji_1f22f = 0x7f02022e;
        public static final int emoji_1f232 = 0x7f02022f;
        public static final int emoji_1f233 = 0x7f020230;
        public static final int emoji_1f234 = 0x7f020231;
        public static final int emoji_1f235 = 0x7f020232;
        public static final int emoji_1f236 = 0x7f020233;
        public static final int emoji_1f237 = 0x7f020234;
        public static final int emoji_1f238 = 0x7f020235;
        public static final int emoji_1f239 = 0x7f020236;
        public static final int emoji_1f23a = 0x7f020237;
        /**
         * The suffix jumps from 1f23a to 1f250, yet the value rises only from 0x7f020237 to
         * 0x7f020238. Arithmetic on name suffixes therefore cannot produce these values; a value
         * is fixed by the field's place in the list.
         */
        public static final int emoji_1f250 = 0x7f020238;
        public static final int emoji_1f251 = 0x7f020239;
        /**
         * 0x7f02023a (2130838074) is k = 55. To check any value in this run, subtract 0x7f020203
         * and count that many fields down from emoji_0023; here 0x23a - 0x203 = 0x37 = 55.
         */
        public static final int emoji_1f300 = 0x7f02023a;
        public static final int emoji_1f301 = 0x7f02023b;
        public static final int emoji_1f302 = 0x7f02023c;
        public static final int emoji_1f303 = 0x7f02023d;
        public static final int emoji_1f304 = 0x7f02023e;
        public static final int emoji_1f305 = 0x7f02023f;
        public static final int emoji_1f306 = 0x7f020240;
        public static final int emoji_1f307 = 0x7f020241;
        public static final int emoji_1f308 = 0x7f020242;
        public static final int emoji_1f309 = 0x7f020243;
        public static final int emoji_1f30a = 0x7f020244;
        public static final int emoji_1f30b = 0x7f020245;
        public static final int emoji_1f30c = 0x7f020246;
        public static final int emoji_1f30d = 0x7f020247;
        public static final int emoji_1f30e = 0x7f020248;
        public static final int emoji_1f30f = 0x7f020249;
        public static final int emoji_1f310 = 0x7f02024a;
        public static final int emoji_1f311 = 0x7f02024b;
        public static final int emoji_1f312 = 0x7f02024c;
        public static final int emoji_1f313 = 0x7f02024d;
        public static final int emoji_1f314 = 0x7f02024e;
        public static final int emoji_1f315 = 0x7f02024f;
        public static final int emoji_1f316 = 0x7f020250;
        public static final int emoji_1f317 = 0x7f020251;
        public static final int emoji_1f318 = 0x7f020252;
        public static final int emoji_1f319 = 0x7f020253;
        public static final int emoji_1f31a = 0x7f020254;
        public static final int emoji_1f31b = 0x7f020255;
        public static final int emoji_1f31c = 0x7f020256;
        public static final int emoji_1f31d = 0x7f020257;
        public static final int emoji_1f31e = 0x7f020258;
        public static final int emoji_1f31f = 0x7f020259;
        public static final int emoji_1f330 = 0x7f02025a;
        public static final int emoji_1f331 = 0x7f02025b;
        public static final int emoji_1f332 = 0x7f02025c;
        public static final int emoji_1f333 = 0x7f02025d;
        public static final int emoji_1f334 = 0x7f02025e;
        public static final int emoji_1f335 = 0x7f02025f;
        /**
         * No emoji_1f336 name appears in the class, so the suffix skips a step here while the
         * value does not: emoji_1f335 holds 0x7f02025f and this field holds 0x7f020260.
         */
        public static final int emoji_1f337 = 0x7f020260;
        public static final int emoji_1f338 = 0x7f020261;
        public static final int emoji_1f339 = 0x7f020262;
        public static final int emoji_1f33a = 0x7f020263;
        public static final int emoji_1f33b = 0x7f020264;
        public static final int emoji_1f33c = 0x7f020265;
        public static final int emoji_1f33d = 0x7f020266;
        public static final int emoji_1f33e = 0x7f020267;
        public static final int emoji_1f33f = 0x7f020268;
        public static final int emoji_1f340 = 0x7f020269;
        public static final int emoji_1f341 = 0x7f02026a;
        public static final int emoji_1f342 = 0x7f02026b;
        public static final int emoji_1f343 = 0x7f02026c;
        public static final int emoji_1f344 = 0x7f02026d;
        public static final int emoji_1f345 = 0x7f02026e;
        public static final int emoji_1f346 = 0x7f02026f;
        public static final int emoji_1f347 = 0x7f020270;
        public static final int emoji_1f348 = 0x7f020271;
        public static final int emoji_1f349 = 0x7f020272;
        public static final int emoji_1f34a = 0x7f020273;
        public static final int emoji_1f34b = 0x7f020274;
        public static final int emoji_1f34c = 0x7f020275;
        public static final int emoji_1f34d = 0x7f020276;
        public static final int emoji_1f34e = 0x7f020277;
        public static final int emoji_1f34f = 0x7f020278;
        public static final int emoji_1f350 = 0x7f020279;
        public static final int emoji_1f351 = 0x7f02027a;
        public static final int emoji_1f352 = 0x7f02027b;
        public static final int emoji_1f353 = 0x7f02027c;
        public static final int emoji_1f354 = 0x7f02027d;
        public static final int emoji_1f355 = 0x7f02027e;
        public static final int emoji_1f356 = 0x7f02027f;
        public static final int emoji_1f357 = 0x7f020280;
        public static final int emoji_1f358 = 0x7f020281;
        public static final int emoji_1f359 = 0x7f020282;
        public static final int emoji_1f35a = 0x7f020283;
        public static final int emoji_1f35b = 0x7f020284;
        public static final int emoji_1f35c = 0x7f020285;
        public static final int emoji_1f35d = 0x7f020286;
        public static final int emoji_1f35e = 0x7f020287;
        public static final int emoji_1f35f = 0x7f020288;
        public static final int emoji_1f360 = 0x7f020289;
        public static final int emoji_1f361 = 0x7f02028a;
        public static final int emoji_1f362 = 0x7f02028b;
        public static final int emoji_1f363 = 0x7f02028c;
        public static final int emoji_1f364 = 0x7f02028d;
        public static final int emoji_1f365 = 0x7f02028e;
        public static final int emoji_1f366 = 0x7f02028f;
        public static final int emoji_1f367 = 0x7f020290;
        public static final int emoji_1f368 = 0x7f020291;
        public static final int emoji_1f369 = 0x7f020292;
        public static final int emoji_1f36a = 0x7f020293;
        public static final int emoji_1f36b = 0x7f020294;
        public static final int emoji_1f36c = 0x7f020295;
        public static final int emoji_1f36d = 0x7f020296;
        public static final int emoji_1f36e = 0x7f020297;
        public static final int emoji_1f36f = 0x7f020298;
        public static final int emoji_1f370 = 0x7f020299;
        public static final int emoji_1f371 = 0x7f02029a;
        public static final int emoji_1f372 = 0x7f02029b;
        public static final int emoji_1f373 = 0x7f02029c;
        public static final int emoji_1f374 = 0x7f02029d;
        public static final int emoji_1f375 = 0x7f02029e;
        public static final int emoji_1f376 = 0x7f02029f;
        public static final int emoji_1f377 = 0x7f0202a0;
        public static final int emoji_1f378 = 0x7f0202a1;
        public static final int emoji_1f379 = 0x7f0202a2;
        public static final int emoji_1f37a = 0x7f0202a3;
        public static final int emoji_1f37b = 0x7f0202a4;
        public static final int emoji_1f37c = 0x7f0202a5;
        /**
         * Suffixes go from 1f37c to 1f380 while values go from 0x7f0202a5 to 0x7f0202a6.
         * 0x7f0202a6 is 2130838182 in decimal, k = 163.
         */
        public static final int emoji_1f380 = 0x7f0202a6;
        public static final int emoji_1f381 = 0x7f0202a7;
        public static final int emoji_1f382 = 0x7f0202a8;
        public static final int emoji_1f383 = 0x7f0202a9;
        public static final int emoji_1f384 = 0x7f0202aa;
        public static final int emoji_1f385 = 0x7f0202ab;
        public static final int emoji_1f386 = 0x7f0202ac;
        public static final int emoji_1f387 = 0x7f0202ad;
        public static final int emoji_1f388 = 0x7f0202ae;
        public static final int emoji_1f389 = 0x7f0202af;
        public static final int emoji_1f38a = 0x7f0202b0;
        public static final int emoji_1f38b = 0x7f0202b1;
        public static final int emoji_1f38c = 0x7f0202b2;
        public static final int emoji_1f38d = 0x7f0202b3;
        public static final int emoji_1f38e = 0x7f0202b4;
        public static final int emoji_1f38f = 0x7f0202b5;
        public static final int emoji_1f390 = 0x7f0202b6;
        public static final int emoji_1f391 = 0x7f0202b7;
        public static final int emoji_1f392 = 0x7f0202b8;
        public static final int emoji_1f393 = 0x7f0202b9;
        /**
         * After emoji_1f393 at 0x7f0202b9 the suffix moves to 1f3a0, and the value is 0x7f0202ba,
         * again one step.
         */
        public static final int emoji_1f3a0 = 0x7f0202ba;
        public static final int emoji_1f3a1 = 0x7f0202bb;
        public static final int emoji_1f3a2 = 0x7f0202bc;
        public static final int emoji_1f3a3 = 0x7f0202bd;
        public static final int emoji_1f3a4 = 0x7f0202be;
        public static final int emoji_1f3a5 = 0x7f0202bf;
        public static final int emoji_1f3a6 = 0x7f0202c0;
        public static final int emoji_1f3a7 = 0x7f0202c1;
        public static final int emoji_1f3a8 = 0x7f0202c2;
        public static final int emoji_1f3a9 = 0x7f0202c3;
        public static final int emoji_1f3aa = 0x7f0202c4;
        public static final int emoji_1f3ab = 0x7f0202c5;
        public static final int emoji_1f3ac = 0x7f0202c6;
        public static final int emoji_1f3ad = 0x7f0202c7;
        public static final int emoji_1f3ae = 0x7f0202c8;
        public static final int emoji_1f3af = 0x7f0202c9;
        public static final int emoji_1f3b0 = 0x7f0202ca;
        public static final int emoji_1f3b1 = 0x7f0202cb;
        public static final int emoji_1f3b2 = 0x7f0202cc;
        public static final int emoji_1f3b3 = 0x7f0202cd;
        public static final int emoji_1f3b4 = 0x7f0202ce;
        public static final int emoji_1f3b5 = 0x7f0202cf;
        public static final int emoji_1f3b6 = 0x7f0202d0;
        public static final int emoji_1f3b7 = 0x7f0202d1;
        public static final int emoji_1f3b8 = 0x7f0202d2;
        public static final int emoji_1f3b9 = 0x7f0202d3;
        public static final int emoji_1f3ba = 0x7f0202d4;
        public static final int emoji_1f3bb = 0x7f0202d5;
        public static final int emoji_1f3bc = 0x7f0202d6;
        public static final int emoji_1f3bd = 0x7f0202d7;
        public static final int emoji_1f3be = 0x7f0202d8;
        public static final int emoji_1f3bf = 0x7f0202d9;
        public static final int emoji_1f3c0 = 0x7f0202da;
        public static final int emoji_1f3c1 = 0x7f0202db;
        public static final int emoji_1f3c2 = 0x7f0202dc;
        public static final int emoji_1f3c3 = 0x7f0202dd;
        public static final int emoji_1f3c4 = 0x7f0202de;
        /**
         * The suffix skips from 1f3c4 to 1f3c6 with the values 0x7f0202de and 0x7f0202df side by
         * side.
         */
        public static final int emoji_1f3c6 = 0x7f0202df;
        public static final int emoji_1f3c7 = 0x7f0202e0;
        public static final int emoji_1f3c8 = 0x7f0202e1;
        public static final int emoji_1f3c9 = 0x7f0202e2;
        public static final int emoji_1f3ca = 0x7f0202e3;
        /**
         * The suffix jumps from 1f3ca to 1f3e0 and the value goes from 0x7f0202e3 to 0x7f0202e4, k
         * = 225. The run stays gap-free through this point.
         */
        public static final int emoji_1f3e0 = 0x7f0202e4;
        public static final int emoji_1f3e1 = 0x7f0202e5;
        public static final int emoji_1f3e2 = 0x7f0202e6;
        public static final int emoji_1f3e3 = 0x7f0202e7;
        public static final int emoji_1f3e4 = 0x7f0202e8;
        public static final int emoji_1f3e5 = 0x7f0202e9;
        public static final int emoji_1f3e6 = 0x7f0202ea;
        public static final int emoji_1f3e7 = 0x7f0202eb;
        public static final int emoji_1f3e8 = 0x7f0202ec;
        public static final int emoji_1f3e9 = 0x7f0202ed;
        public static final int emoji_1f3ea = 0x7f0202ee;
        public static final int emoji_1f3eb = 0x7f0202ef;
        public static final int emoji_1f3ec = 0x7f0202f0;
        public static final int emoji_1f3ed = 0x7f0202f1;
        public static final int emoji_1f3ee = 0x7f0202f2;
        public static final int emoji_1f3ef = 0x7f0202f3;
        public static final int emoji_1f3f0 = 0x7f0202f4;
        /**
         * A suffix jump of 0x10, from 1f3f0 to 1f400, still moves the value by just one, from
         * 0x7f0202f4 to 0x7f0202f5.
         */
        public static final int emoji_1f400 = 0x7f0202f5;
        public static final int emoji_1f401 = 0x7f0202f6;
        public static final int emoji_1f402 = 0x7f0202f7;
        public static final int emoji_1f403 = 0x7f0202f8;
        public static final int emoji_1f404 = 0x7f0202f9;
        public static final int emoji_1f405 = 0x7f0202fa;
        public static final int emoji_1f406 = 0x7f0202fb;
        public static final int emoji_1f407 = 0x7f0202fc;
        public static final int emoji_1f408 = 0x7f0202fd;
        public static final int emoji_1f409 = 0x7f0202fe;
        public static final int emoji_1f40a = 0x7f0202ff;
        /**
         * The low 16 bits reach 0x0300 here: 0x7f020300, decimal 2130838272. Its lowest byte,
         * 0x00, is also the lowest byte of 0x7f020400 (emoji_1f511) and 0x7f020500 (emoji_263a),
         * so any code that keeps only the low eight bits of a value cannot tell these three fields
         * apart.
         */
        public static final int emoji_1f40b = 0x7f020300;
        public static final int emoji_1f40c = 0x7f020301;
        public static final int emoji_1f40d = 0x7f020302;
        public static final int emoji_1f40e = 0x7f020303;
        public static final int emoji_1f40f = 0x7f020304;
        public static final int emoji_1f410 = 0x7f020305;
        public static final int emoji_1f411 = 0x7f020306;
        public static final int emoji_1f412 = 0x7f020307;
        public static final int emoji_1f413 = 0x7f020308;
        public static final int emoji_1f414 = 0x7f020309;
        public static final int emoji_1f415 = 0x7f02030a;
        public static final int emoji_1f416 = 0x7f02030b;
        public static final int emoji_1f417 = 0x7f02030c;
        public static final int emoji_1f418 = 0x7f02030d;
        public static final int emoji_1f419 = 0x7f02030e;
        public static final int emoji_1f41a = 0x7f02030f;
        public static final int emoji_1f41b = 0x7f020310;
        public static final int emoji_1f41c = 0x7f020311;
        public static final int emoji_1f41d = 0x7f020312;
        public static final int emoji_1f41e = 0x7f020313;
        public static final int emoji_1f41f = 0x7f020314;
        public static final int emoji_1f420 = 0x7f020315;
        public static final int emoji_1f421 = 0x7f020316;
        public static final int emoji_1f422 = 0x7f020317;
        public static final int emoji_1f423 = 0x7f020318;
        public static final int emoji_1f424 = 0x7f020319;
        public static final int emoji_1f425 = 0x7f02031a;
        public static final int emoji_1f426 = 0x7f02031b;
        public static final int emoji_1f427 = 0x7f02031c;
        public static final int emoji_1f428 = 0x7f02031d;
        public static final int emoji_1f429 = 0x7f02031e;
        public static final int emoji_1f42a = 0x7f02031f;
        public static final int emoji_1f42b = 0x7f020320;
        public static final int emoji_1f42c = 0x7f020321;
        public static final int emoji_1f42d = 0x7f020322;
        public static final int emoji_1f42e = 0x7f020323;
        public static final int emoji_1f42f = 0x7f020324;
        public static final int emoji_1f430 = 0x7f020325;
        public static final int emoji_1f431 = 0x7f020326;
        public static final int emoji_1f432 = 0x7f020327;
        public static final int emoji_1f433 = 0x7f020328;
        public static final int emoji_1f434 = 0x7f020329;
        public static final int emoji_1f435 = 0x7f02032a;
        public static final int emoji_1f436 = 0x7f02032b;
        public static final int emoji_1f437 = 0x7f02032c;
        public static final int emoji_1f438 = 0x7f02032d;
        public static final int emoji_1f439 = 0x7f02032e;
        public static final int emoji_1f43a = 0x7f02032f;
        public static final int emoji_1f43b = 0x7f020330;
        public static final int emoji_1f43c = 0x7f020331;
        public static final int emoji_1f43d = 0x7f020332;
        public static final int emoji_1f43e = 0x7f020333;
        /**
         * No emoji_1f43f or emoji_1f441 name appears in the class. Across those two suffix gaps
         * the values run 0x7f020333, 0x7f020334, 0x7f020335 without a break.
         */
        public static final int emoji_1f440 = 0x7f020334;
        public static final int emoji_1f442 = 0x7f020335;
        public static final int emoji_1f443 = 0x7f020336;
        public static final int emoji_1f444 = 0x7f020337;
        public static final int emoji_1f445 = 0x7f020338;
        public static final int emoji_1f446 = 0x7f020339;
        public static final int emoji_1f447 = 0x7f02033a;
        public static final int emoji_1f448 = 0x7f02033b;
        public static final int emoji_1f449 = 0x7f02033c;
        public static final int emoji_1f44a = 0x7f02033d;
        public static final int emoji_1f44b = 0x7f02033e;
        public static final int emoji_1f44c = 0x7f02033f;
        public static final int emoji_1f44d = 0x7f020340;
        public static final int emoji_1f44e = 0x7f020341;
        public static final int emoji_1f44f = 0x7f020342;
        public static final int emoji_1f450 = 0x7f020343;
        public static final int emoji_1f451 = 0x7f020344;
        public static final int emoji_1f452 = 0x7f020345;
        public static final int emoji_1f453 = 0x7f020346;
        public static final int emoji_1f454 = 0x7f020347;
        public static final int emoji_1f455 = 0x7f020348;
        public static final int emoji_1f456 = 0x7f020349;
        public static final int emoji_1f457 = 0x7f02034a;
        public static final int emoji_1f458 = 0x7f02034b;
        public static final int emoji_1f459 = 0x7f02034c;
        public static final int emoji_1f45a = 0x7f02034d;
        public static final int emoji_1f45b = 0x7f02034e;
        public static final int emoji_1f45c = 0x7f02034f;
        public static final int emoji_1f45d = 0x7f020350;
        public static final int emoji_1f45e = 0x7f020351;
        public static final int emoji_1f45f = 0x7f020352;
        public static final int emoji_1f460 = 0x7f020353;
        public static final int emoji_1f461 = 0x7f020354;
        public static final int emoji_1f462 = 0x7f020355;
        public static final int emoji_1f463 = 0x7f020356;
        public static final int emoji_1f464 = 0x7f020357;
        public static final int emoji_1f465 = 0x7f020358;
        public static final int emoji_1f466 = 0x7f020359;
        public static final int emoji_1f467 = 0x7f02035a;
        public static final int emoji_1f468 = 0x7f02035b;
        public static final int emoji_1f469 = 0x7f02035c;
        public static final int emoji_1f46a = 0x7f02035d;
        public static final int emoji_1f46b = 0x7f02035e;
        public static final int emoji_1f46c = 0x7f02035f;
        public static final int emoji_1f46d = 0x7f020360;
        public static final int emoji_1f46e = 0x7f020361;
        public static final int emoji_1f46f = 0x7f020362;
        public static final int emoji_1f470 = 0x7f020363;
        public static final int emoji_1f471 = 0x7f020364;
        public static final int emoji_1f472 = 0x7f020365;
        public static final int emoji_1f473 = 0x7f020366;
        public static final int emoji_1f474 = 0x7f020367;
        public static final int emoji_1f475 = 0x7f020368;
        public static final int emoji_1f476 = 0x7f020369;
        /**
         * Holds 0x7f02036a, k = 359 in the second run. Since 0x203 + 359 = 874 = 0x36a, no value
         * has been skipped between emoji_0023 and this field.
         */
        public static final int emoji_1f477 = 0x7f02036a;
        /**
         * 0x7f02036b is entry 0x036b (875), which is 2130838379 in decimal. The next field,
         * emoji_1f479, goes on at 0x7f02036c.
         */
        public static final int emoji_1f478 = 0x7f02036b;

        /**
         * From here the values start at 0x7f02036c. The last field holds 0x7f020516, and 0x516 - 0x36c =
         * 0x1aa = 426 steps. That makes 427 fields, with no value repeated or skipped. All of them
         * share the upper half 0x7f02 and differ only in the low 16 bits.
         */
        public static final int emoji_1f479 = 0x7f02036c;
        /**
         * Holds 0x7f02036d, 2130838381 in decimal, k = 362 counted from emoji_0023 (0x36d - 0x203
         * = 877 - 515).
         */
        public static final int emoji_1f47a = 0x7f02036d;
        public static final int emoji_1f47b = 0x7f02036e;
        public static final int emoji_1f47c = 0x7f02036f;
        public static final int emoji_1f47d = 0x7f020370;
        public static final int emoji_1f47e = 0x7f020371;
        public static final int emoji_1f47f = 0x7f020372;
        public static final int emoji_1f480 = 0x7f020373;
        public static final int emoji_1f481 = 0x7f020374;
        public static final int emoji_1f482 = 0x7f020375;
        public static final int emoji_1f483 = 0x7f020376;
        public static final int emoji_1f484 = 0x7f020377;
        public static final int emoji_1f485 = 0x7f020378;
        public static final int emoji_1f486 = 0x7f020379;
        public static final int emoji_1f487 = 0x7f02037a;
        public static final int emoji_1f488 = 0x7f02037b;
        public static final int emoji_1f489 = 0x7f02037c;
        public static final int emoji_1f48a = 0x7f02037d;
        public static final int emoji_1f48b = 0x7f02037e;
        public static final int emoji_1f48c = 0x7f02037f;
        public static final int emoji_1f48d = 0x7f020380;
        public static final int emoji_1f48e = 0x7f020381;
        public static final int emoji_1f48f = 0x7f020382;
        public static final int emoji_1f490 = 0x7f020383;
        public static final int emoji_1f491 = 0x7f020384;
        public static final int emoji_1f492 = 0x7f020385;
        public static final int emoji_1f493 = 0x7f020386;
        public static final int emoji_1f494 = 0x7f020387;
        public static final int emoji_1f495 = 0x7f020388;
        public static final int emoji_1f496 = 0x7f020389;
        public static final int emoji_1f497 = 0x7f02038a;
        public static final int emoji_1f498 = 0x7f02038b;
        public static final int emoji_1f499 = 0x7f02038c;
        public static final int emoji_1f49a = 0x7f02038d;
        public static final int emoji_1f49b = 0x7f02038e;
        public static final int emoji_1f49c = 0x7f02038f;
        public static final int emoji_1f49d = 0x7f020390;
        public static final int emoji_1f49e = 0x7f020391;
        public static final int emoji_1f49f = 0x7f020392;
        /**
         * k = 400 in the second run: 0x203 + 400 = 915 = 0x393, giving 0x7f020393. The name before
         * it ends 1f49f and this one 1f4a0, a case where the suffix and the value both step by
         * one.
         */
        public static final int emoji_1f4a0 = 0x7f020393;
        public static final int emoji_1f4a1 = 0x7f020394;
        public static final int emoji_1f4a2 = 0x7f020395;
        public static final int emoji_1f4a3 = 0x7f020396;
        public static final int emoji_1f4a4 = 0x7f020397;
        public static final int emoji_1f4a5 = 0x7f020398;
        public static final int emoji_1f4a6 = 0x7f020399;
        public static final int emoji_1f4a7 = 0x7f02039a;
        public static final int emoji_1f4a8 = 0x7f02039b;
        public static final int emoji_1f4a9 = 0x7f02039c;
        public static final int emoji_1f4aa = 0x7f02039d;
        public static final int emoji_1f4ab = 0x7f02039e;
        public static final int emoji_1f4ac = 0x7f02039f;
        public static final int emoji_1f4ad = 0x7f0203a0;
        public static final int emoji_1f4ae = 0x7f0203a1;
        public static final int emoji_1f4af = 0x7f0203a2;
        public static final int emoji_1f4b0 = 0x7f0203a3;
        public static final int emoji_1f4b1 = 0x7f0203a4;
        public static final int emoji_1f4b2 = 0x7f0203a5;
        public static final int emoji_1f4b3 = 0x7f0203a6;
        public static final int emoji_1f4b4 = 0x7f0203a7;
        public static final int emoji_1f4b5 = 0x7f0203a8;
        public static final int emoji_1f4b6 = 0x7f0203a9;
        public static final int emoji_1f4b7 = 0x7f0203aa;
        public static final int emoji_1f4b8 = 0x7f0203ab;
        public static final int emoji_1f4b9 = 0x7f0203ac;
        public static final int emoji_1f4ba = 0x7f0203ad;
        public static final int emoji_1f4bb = 0x7f0203ae;
        public static final int emoji_1f4bc = 0x7f0203af;
        public static final int emoji_1f4bd = 0x7f0203b0;
        public static final int emoji_1f4be = 0x7f0203b1;
        public static final int emoji_1f4bf = 0x7f0203b2;
        public static final int emoji_1f4c0 = 0x7f0203b3;
        public static final int emoji_1f4c1 = 0x7f0203b4;
        public static final int emoji_1f4c2 = 0x7f0203b5;
        public static final int emoji_1f4c3 = 0x7f0203b6;
        public static final int emoji_1f4c4 = 0x7f0203b7;
        public static final int emoji_1f4c5 = 0x7f0203b8;
        public static final int emoji_1f4c6 = 0x7f0203b9;
        public static final int emoji_1f4c7 = 0x7f0203ba;
        public static final int emoji_1f4c8 = 0x7f0203bb;
        public static final int emoji_1f4c9 = 0x7f0203bc;
        public static final int emoji_1f4ca = 0x7f0203bd;
        public static final int emoji_1f4cb = 0x7f0203be;
        public static final int emoji_1f4cc = 0x7f0203bf;
        public static final int emoji_1f4cd = 0x7f0203c0;
        public static final int emoji_1f4ce = 0x7f0203c1;
        public static final int emoji_1f4cf = 0x7f0203c2;
        public static final int emoji_1f4d0 = 0x7f0203c3;
        public static final int emoji_1f4d1 = 0x7f0203c4;
        public static final int emoji_1f4d2 = 0x7f0203c5;
        public static final int emoji_1f4d3 = 0x7f0203c6;
        public static final int emoji_1f4d4 = 0x7f0203c7;
        public static final int emoji_1f4d5 = 0x7f0203c8;
        public static final int emoji_1f4d6 = 0x7f0203c9;
        public static final int emoji_1f4d7 = 0x7f0203ca;
        public static final int emoji_1f4d8 = 0x7f0203cb;
        public static final int emoji_1f4d9 = 0x7f0203cc;
        public static final int emoji_1f4da = 0x7f0203cd;
        public static final int emoji_1f4db = 0x7f0203ce;
        public static final int emoji_1f4dc = 0x7f0203cf;
        public static final int emoji_1f4dd = 0x7f0203d0;
        public static final int emoji_1f4de = 0x7f0203d1;
        public static final int emoji_1f4df = 0x7f0203d2;
        public static final int emoji_1f4e0 = 0x7f0203d3;
        public static final int emoji_1f4e1 = 0x7f0203d4;
        public static final int emoji_1f4e2 = 0x7f0203d5;
        public static final int emoji_1f4e3 = 0x7f0203d6;
        public static final int emoji_1f4e4 = 0x7f0203d7;
        public static final int emoji_1f4e5 = 0x7f0203d8;
        public static final int emoji_1f4e6 = 0x7f0203d9;
        public static final int emoji_1f4e7 = 0x7f0203da;
        public static final int emoji_1f4e8 = 0x7f0203db;
        public static final int emoji_1f4e9 = 0x7f0203dc;
        public static final int emoji_1f4ea = 0x7f0203dd;
        public static final int emoji_1f4eb = 0x7f0203de;
        public static final int emoji_1f4ec = 0x7f0203df;
        public static final int emoji_1f4ed = 0x7f0203e0;
        public static final int emoji_1f4ee = 0x7f0203e1;
        public static final int emoji_1f4ef = 0x7f0203e2;
        public static final int emoji_1f4f0 = 0x7f0203e3;
        public static final int emoji_1f4f1 = 0x7f0203e4;
        public static final int emoji_1f4f2 = 0x7f0203e5;
        public static final int emoji_1f4f3 = 0x7f0203e6;
        public static final int emoji_1f4f4 = 0x7f0203e7;
        public static final int emoji_1f4f5 = 0x7f0203e8;
        public static final int emoji_1f4f6 = 0x7f0203e9;
        public static final int emoji_1f4f7 = 0x7f0203ea;
        /**
         * No emoji_1f4f8 name appears, so the suffix skips from 1f4f7 to 1f4f9, while the values
         * 0x7f0203ea and 0x7f0203eb stay adjacent.
         */
        public static final int emoji_1f4f9 = 0x7f0203eb;
        public static final int emoji_1f4fa = 0x7f0203ec;
        public static final int emoji_1f4fb = 0x7f0203ed;
        public static final int emoji_1f4fc = 0x7f0203ee;
        /**
         * The suffix jumps from 1f4fc to 1f500 and the value moves from 0x7f0203ee to 0x7f0203ef,
         * k = 492.
         */
        public static final int emoji_1f500 = 0x7f0203ef;
        public static final int emoji_1f501 = 0x7f0203f0;
        public static final int emoji_1f502 = 0x7f0203f1;
        public static final int emoji_1f503 = 0x7f0203f2;
        public static final int emoji_1f504 = 0x7f0203f3;
        public static final int emoji_1f505 = 0x7f0203f4;
        public static final int emoji_1f506 = 0x7f0203f5;
        public static final int emoji_1f507 = 0x7f0203f6;
        public static final int emoji_1f508 = 0x7f0203f7;
        public static final int emoji_1f509 = 0x7f0203f8;
        public static final int emoji_1f50a = 0x7f0203f9;
        public static final int emoji_1f50b = 0x7f0203fa;
        public static final int emoji_1f50c = 0x7f0203fb;
        public static final int emoji_1f50d = 0x7f0203fc;
        public static final int emoji_1f50e = 0x7f0203fd;
        public static final int emoji_1f50f = 0x7f0203fe;
        public static final int emoji_1f510 = 0x7f0203ff;
        /**
         * Reaching 0x0400 in the low bits carries only into the third hex digit. 0x7f020400 is
         * 2130838528 in decimal and k = 509, because 1024 - 515 = 509.
         */
        public static final int emoji_1f511 = 0x7f020400;
        public static final int emoji_1f512 = 0x7f020401;
        public static final int emoji_1f513 = 0x7f020402;
        public static final int emoji_1f514 = 0x7f020403;
        public static final int emoji_1f515 = 0x7f020404;
        public static final int emoji_1f516 = 0x7f020405;
        public static final int emoji_1f517 = 0x7f020406;
        public static final int emoji_1f518 = 0x7f020407;
        public static final int emoji_1f519 = 0x7f020408;
        public static final int emoji_1f51a = 0x7f020409;
        public static final int emoji_1f51b = 0x7f02040a;
        public static final int emoji_1f51c = 0x7f02040b;
        public static final int emoji_1f51d = 0x7f02040c;
        public static final int emoji_1f51e = 0x7f02040d;
        public static final int emoji_1f51f = 0x7f02040e;
        public static final int emoji_1f520 = 0x7f02040f;
        public static final int emoji_1f521 = 0x7f020410;
        public static final int emoji_1f522 = 0x7f020411;
        public static final int emoji_1f523 = 0x7f020412;
        public static final int emoji_1f524 = 0x7f020413;
        public static final int emoji_1f525 = 0x7f020414;
        public static final int emoji_1f526 = 0x7f020415;
        public static final int emoji_1f527 = 0x7f020416;
        public static final int emoji_1f528 = 0x7f020417;
        public static final int emoji_1f529 = 0x7f020418;
        public static final int emoji_1f52a = 0x7f020419;
        public static final int emoji_1f52b = 0x7f02041a;
        public static final int emoji_1f52c = 0x7f02041b;
        public static final int emoji_1f52d = 0x7f02041c;
        public static final int emoji_1f52e = 0x7f02041d;
        public static final int emoji_1f52f = 0x7f02041e;
        public static final int emoji_1f530 = 0x7f02041f;
        public static final int emoji_1f531 = 0x7f020420;
        public static final int emoji_1f532 = 0x7f020421;
        public static final int emoji_1f533 = 0x7f020422;
        public static final int emoji_1f534 = 0x7f020423;
        public static final int emoji_1f535 = 0x7f020424;
        public static final int emoji_1f536 = 0x7f020425;
        public static final int emoji_1f537 = 0x7f020426;
        public static final int emoji_1f538 = 0x7f020427;
        public static final int emoji_1f539 = 0x7f020428;
        public static final int emoji_1f53a = 0x7f020429;
        public static final int emoji_1f53b = 0x7f02042a;
        public static final int emoji_1f53c = 0x7f02042b;
        public static final int emoji_1f53d = 0x7f02042c;
        /**
         * The suffix jumps from 1f53d to 1f550 while the value goes from 0x7f02042c to 0x7f02042d.
         */
        public static final int emoji_1f550 = 0x7f02042d;
        public static final int emoji_1f551 = 0x7f02042e;
        public static final int emoji_1f552 = 0x7f02042f;
        public static final int emoji_1f553 = 0x7f020430;
        public static final int emoji_1f554 = 0x7f020431;
        public static final int emoji_1f555 = 0x7f020432;
        public static final int emoji_1f556 = 0x7f020433;
        public static final int emoji_1f557 = 0x7f020434;
        public static final int emoji_1f558 = 0x7f020435;
        public static final int emoji_1f559 = 0x7f020436;
        public static final int emoji_1f55a = 0x7f020437;
        public static final int emoji_1f55b = 0x7f020438;
        public static final int emoji_1f55c = 0x7f020439;
        public static final int emoji_1f55d = 0x7f02043a;
        public static final int emoji_1f55e = 0x7f02043b;
        public static final int emoji_1f55f = 0x7f02043c;
        public static final int emoji_1f560 = 0x7f02043d;
        public static final int emoji_1f561 = 0x7f02043e;
        public static final int emoji_1f562 = 0x7f02043f;
        public static final int emoji_1f563 = 0x7f020440;
        public static final int emoji_1f564 = 0x7f020441;
        public static final int emoji_1f565 = 0x7f020442;
        public static final int emoji_1f566 = 0x7f020443;
        public static final int emoji_1f567 = 0x7f020444;
        /**
         * The suffix leaps from 1f567 to 1f5fb, the widest jump among the 1f5 names, yet the value
         * steps only from 0x7f020444 to 0x7f020445.
         */
        public static final int emoji_1f5fb = 0x7f020445;
        public static final int emoji_1f5fc = 0x7f020446;
        public static final int emoji_1f5fd = 0x7f020447;
        public static final int emoji_1f5fe = 0x7f020448;
        public static final int emoji_1f5ff = 0x7f020449;
        /**
         * 0x7f02044a, k = 583, because 0x44a = 1098 and 1098 - 515 = 583. The names from here to
         * emoji_1f640 rise one suffix step per field, and so do the values.
         */
        public static final int emoji_1f600 = 0x7f02044a;
        public static final int emoji_1f601 = 0x7f02044b;
        public static final int emoji_1f602 = 0x7f02044c;
        public static final int emoji_1f603 = 0x7f02044d;
        public static final int emoji_1f604 = 0x7f02044e;
        public static final int emoji_1f605 = 0x7f02044f;
        public static final int emoji_1f606 = 0x7f020450;
        public static final int emoji_1f607 = 0x7f020451;
        public static final int emoji_1f608 = 0x7f020452;
        public static final int emoji_1f609 = 0x7f020453;
        public static final int emoji_1f60a = 0x7f020454;
        public static final int emoji_1f60b = 0x7f020455;
        public static final int emoji_1f60c = 0x7f020456;
        public static final int emoji_1f60d = 0x7f020457;
        public static final int emoji_1f60e = 0x7f020458;
        public static final int emoji_1f60f = 0x7f020459;
        public static final int emoji_1f610 = 0x7f02045a;
        public static final int emoji_1f611 = 0x7f02045b;
        public static final int emoji_1f612 = 0x7f02045c;
        public static final int emoji_1f613 = 0x7f02045d;
        public static final int emoji_1f614 = 0x7f02045e;
        public static final int emoji_1f615 = 0x7f02045f;
        public static final int emoji_1f616 = 0x7f020460;
        public static final int emoji_1f617 = 0x7f020461;
        public static final int emoji_1f618 = 0x7f020462;
        public static final int emoji_1f619 = 0x7f020463;
        public static final int emoji_1f61a = 0x7f020464;
        public static final int emoji_1f61b = 0x7f020465;
        public static final int emoji_1f61c = 0x7f020466;
        public static final int emoji_1f61d = 0x7f020467;
        public static final int emoji_1f61e = 0x7f020468;
        public static final int emoji_1f61f = 0x7f020469;
        public static final int emoji_1f620 = 0x7f02046a;
        public static final int emoji_1f621 = 0x7f02046b;
        public static final int emoji_1f622 = 0x7f02046c;
        public static final int emoji_1f623 = 0x7f02046d;
        public static final int emoji_1f624 = 0x7f02046e;
        public static final int emoji_1f625 = 0x7f02046f;
        public static final int emoji_1f626 = 0x7f020470;
        public static final int emoji_1f627 = 0x7f020471;
        public static final int emoji_1f628 = 0x7f020472;
        public static final int emoji_1f629 = 0x7f020473;
        public static final int emoji_1f62a = 0x7f020474;
        public static final int emoji_1f62b = 0x7f020475;
        public static final int emoji_1f62c = 0x7f020476;
        public static final int emoji_1f62d = 0x7f020477;
        public static final int emoji_1f62e = 0x7f020478;
        public static final int emoji_1f62f = 0x7f020479;
        public static final int emoji_1f630 = 0x7f02047a;
        public static final int emoji_1f631 = 0x7f02047b;
        public static final int emoji_1f632 = 0x7f02047c;
        public static final int emoji_1f633 = 0x7f02047d;
        public static final int emoji_1f634 = 0x7f02047e;
        public static final int emoji_1f635 = 0x7f02047f;
        public static final int emoji_1f636 = 0x7f020480;
        public static final int emoji_1f637 = 0x7f020481;
        public static final int emoji_1f638 = 0x7f020482;
        public static final int emoji_1f639 = 0x7f020483;
        public static final int emoji_1f63a = 0x7f020484;
        public static final int emoji_1f63b = 0x7f020485;
        public static final int emoji_1f63c = 0x7f020486;
        public static final int emoji_1f63d = 0x7f020487;
        public static final int emoji_1f63e = 0x7f020488;
        public static final int emoji_1f63f = 0x7f020489;
        public static final int emoji_1f640 = 0x7f02048a;
        /**
         * The suffix skips from 1f640 to 1f645 while the values 0x7f02048a and 0x7f02048b are
         * neighbours.
         */
        public static final int emoji_1f645 = 0x7f02048b;
        public static final int emoji_1f646 = 0x7f02048c;
        public static final int emoji_1f647 = 0x7f02048d;
        public static final int emoji_1f648 = 0x7f02048e;
        public static final int emoji_1f649 = 0x7f02048f;
        public static final int emoji_1f64a = 0x7f020490;
        public static final int emoji_1f64b = 0x7f020491;
        public static final int emoji_1f64c = 0x7f020492;
        public static final int emoji_1f64d = 0x7f020493;
        public static final int emoji_1f64e = 0x7f020494;
        public static final int emoji_1f64f = 0x7f020495;
        /**
         * The suffix jumps from 1f64f to 1f680, and the value goes from 0x7f020495 to 0x7f020496.
         */
        public static final int emoji_1f680 = 0x7f020496;
        public static final int emoji_1f681 = 0x7f020497;
        public static final int emoji_1f682 = 0x7f020498;
        public static final int emoji_1f683 = 0x7f020499;
        public static final int emoji_1f684 = 0x7f02049a;
        public static final int emoji_1f685 = 0x7f02049b;
        public static final int emoji_1f686 = 0x7f02049c;
        public static final int emoji_1f687 = 0x7f02049d;
        public static final int emoji_1f688 = 0x7f02049e;
        public static final int emoji_1f689 = 0x7f02049f;
        public static final int emoji_1f68a = 0x7f0204a0;
        public static final int emoji_1f68b = 0x7f0204a1;
        public static final int emoji_1f68c = 0x7f0204a2;
        public static final int emoji_1f68d = 0x7f0204a3;
        public static final int emoji_1f68e = 0x7f0204a4;
        public static final int emoji_1f68f = 0x7f0204a5;
        public static final int emoji_1f690 = 0x7f0204a6;
        public static final int emoji_1f691 = 0x7f0204a7;
        public static final int emoji_1f692 = 0x7f0204a8;
        public static final int emoji_1f693 = 0x7f0204a9;
        public static final int emoji_1f694 = 0x7f0204aa;
        public static final int emoji_1f695 = 0x7f0204ab;
        public static final int emoji_1f696 = 0x7f0204ac;
        public static final int emoji_1f697 = 0x7f0204ad;
        public static final int emoji_1f698 = 0x7f0204ae;
        public static final int emoji_1f699 = 0x7f0204af;
        public static final int emoji_1f69a = 0x7f0204b0;
        public static final int emoji_1f69b = 0x7f0204b1;
        public static final int emoji_1f69c = 0x7f0204b2;
        public static final int emoji_1f69d = 0x7f0204b3;
        public static final int emoji_1f69e = 0x7f0204b4;
        public static final int emoji_1f69f = 0x7f0204b5;
        public static final int emoji_1f6a0 = 0x7f0204b6;
        public static final int emoji_1f6a1 = 0x7f0204b7;
        public static final int emoji_1f6a2 = 0x7f0204b8;
        public static final int emoji_1f6a3 = 0x7f0204b9;
        public static final int emoji_1f6a4 = 0x7f0204ba;
        public static final int emoji_1f6a5 = 0x7f0204bb;
        public static final int emoji_1f6a6 = 0x7f0204bc;
        public static final int emoji_1f6a7 = 0x7f0204bd;
        public static final int emoji_1f6a8 = 0x7f0204be;
        public static final int emoji_1f6a9 = 0x7f0204bf;
        public static final int emoji_1f6aa = 0x7f0204c0;
        public static final int emoji_1f6ab = 0x7f0204c1;
        public static final int emoji_1f6ac = 0x7f0204c2;
        public static final int emoji_1f6ad = 0x7f0204c3;
        public static final int emoji_1f6ae = 0x7f0204c4;
        public static final int emoji_1f6af = 0x7f0204c5;
        public static final int emoji_1f6b0 = 0x7f0204c6;
        public static final int emoji_1f6b1 = 0x7f0204c7;
        public static final int emoji_1f6b2 = 0x7f0204c8;
        public static final int emoji_1f6b3 = 0x7f0204c9;
        public static final int emoji_1f6b4 = 0x7f0204ca;
        public static final int emoji_1f6b5 = 0x7f0204cb;
        public static final int emoji_1f6b6 = 0x7f0204cc;
        public static final int emoji_1f6b7 = 0x7f0204cd;
        public static final int emoji_1f6b8 = 0x7f0204ce;
        public static final int emoji_1f6b9 = 0x7f0204cf;
        public static final int emoji_1f6ba = 0x7f0204d0;
        public static final int emoji_1f6bb = 0x7f0204d1;
        public static final int emoji_1f6bc = 0x7f0204d2;
        public static final int emoji_1f6bd = 0x7f0204d3;
        public static final int emoji_1f6be = 0x7f0204d4;
        public static final int emoji_1f6bf = 0x7f0204d5;
        public static final int emoji_1f6c0 = 0x7f0204d6;
        public static final int emoji_1f6c1 = 0x7f0204d7;
        public static final int emoji_1f6c2 = 0x7f0204d8;
        public static final int emoji_1f6c3 = 0x7f0204d9;
        public static final int emoji_1f6c4 = 0x7f0204da;
        public static final int emoji_1f6c5 = 0x7f0204db;
        /**
         * Suffixes drop back to four characters, but name order is decided at the first differing
         * character, where '2' follows '1', so emoji_203c comes after emoji_1f6c5. The value is
         * 0x7f0204dc, k = 729 (1244 - 515).
         */
        public static final int emoji_203c = 0x7f0204dc;
        public static final int emoji_2049 = 0x7f0204dd;
        public static final int emoji_2122 = 0x7f0204de;
        public static final int emoji_2139 = 0x7f0204df;
        public static final int emoji_2194 = 0x7f0204e0;
        public static final int emoji_2195 = 0x7f0204e1;
        public static final int emoji_2196 = 0x7f0204e2;
        public static final int emoji_2197 = 0x7f0204e3;
        public static final int emoji_2198 = 0x7f0204e4;
        public static final int emoji_2199 = 0x7f0204e5;
        public static final int emoji_21a9 = 0x7f0204e6;
        public static final int emoji_21aa = 0x7f0204e7;
        /**
         * Sits after emoji_21aa by name order, since '3' follows '1' at the second suffix
         * character, and holds 0x7f0204e8.
         */
        public static final int emoji_231a = 0x7f0204e8;
        public static final int emoji_231b = 0x7f0204e9;
        public static final int emoji_23e9 = 0x7f0204ea;
        public static final int emoji_23ea = 0x7f0204eb;
        public static final int emoji_23eb = 0x7f0204ec;
        public static final int emoji_23ec = 0x7f0204ed;
        public static final int emoji_23f0 = 0x7f0204ee;
        public static final int emoji_23f3 = 0x7f0204ef;
        /**
         * The suffix jumps from 23f3 to 24c2 while the value goes from 0x7f0204ef to 0x7f0204f0.
         */
        public static final int emoji_24c2 = 0x7f0204f0;
        public static final int emoji_25aa = 0x7f0204f1;
        public static final int emoji_25ab = 0x7f0204f2;
        public static final int emoji_25b6 = 0x7f0204f3;
        public static final int emoji_25c0 = 0x7f0204f4;
        public static final int emoji_25fb = 0x7f0204f5;
        public static final int emoji_25fc = 0x7f0204f6;
        public static final int emoji_25fd = 0x7f0204f7;
        public static final int emoji_25fe = 0x7f0204f8;
        /**
         * 0x7f0204f9, k = 758. The 26xx names begin here and fill the rest of the class.
         */
        public static final int emoji_2600 = 0x7f0204f9;
        public static final int emoji_2601 = 0x7f0204fa;
        public static final int emoji_260e = 0x7f0204fb;
        public static final int emoji_2611 = 0x7f0204fc;
        public static final int emoji_2614 = 0x7f0204fd;
        public static final int emoji_2615 = 0x7f0204fe;
        public static final int emoji_261d = 0x7f0204ff;
        /**
         * 0x7f020500 is 2130838784 in decimal, k = 765 (1280 - 515). It shares its low byte with
         * emoji_1f40b and emoji_1f511.
         */
        public static final int emoji_263a = 0x7f020500;
        public static final int emoji_2648 = 0x7f020501;
        public static final int emoji_2649 = 0x7f020502;
        public static final int emoji_264a = 0x7f020503;
        public static final int emoji_264b = 0x7f020504;
        public static final int emoji_264c = 0x7f020505;
        public static final int emoji_264d = 0x7f020506;
        public static final int emoji_264e = 0x7f020507;
        public static final int emoji_264f = 0x7f020508;
        public static final int emoji_2650 = 0x7f020509;
        public static final int emoji_2651 = 0x7f02050a;
        public static final int emoji_2652 = 0x7f02050b;
        public static final int emoji_2653 = 0x7f02050c;
        /**
         * The suffix goes from 2653 to 2660 while the value goes from 0x7f02050c to 0x7f02050d.
         * The last ten fields keep that one-step pattern.
         */
        public static final int emoji_2660 = 0x7f02050d;
        public static final int emoji_2663 = 0x7f02050e;
        public static final int emoji_2665 = 0x7f02050f;
        public static final int emoji_2666 = 0x7f020510;
        public static final int emoji_2668 = 0x7f020511;
        public static final int emoji_267b = 0x7f020512;
        public static final int emoji_267f = 0x7f020513;
        public static final int emoji_2693 = 0x7f020514;
        public static final int emoji_26a0 = 0x7f020515;
        /**
         * Last and largest value in the class, 0x7f020516 = 2130839830, k = 787, the 788th field
         * of the second run. The top byte 0x7f leaves the sign bit clear, so every value in the
         * class is positive; this one lies 16643817 below Integer.MAX_VALUE (2147483647).
         */
        public static final int emoji_26a1 = 0x7f020516;
    }
}
