/*
 * Maps resource names to Android resource ids as static int constants, grouped into nested holders
 * by resource kind, so chat screens can reach drawables, view ids, layouts, strings, colors,
 * dimensions, animations, raw files and styles through one class. The capitalised holders carry
 * literal ids shaped as package byte, type byte and a 16-bit entry index. The lower-case holders
 * at the end either alias one of those literals or read the matching field of com.renvivel.ycn.R.
 * Styleable pairs attribute-id arrays with index constants into them, some of which are set only
 * by its static initializer on first use.
 */
package com.torletro.you;

/**
 * Has only nested holders and no instance state, so callers write AppResources.Drawable2.x, or
 * import a holder and use its simple name. A field whose initializer is a literal, or another such
 * constant, is a Java compile-time constant, so its value is copied into each class that reads it.
 * Editing a literal here therefore reaches only classes compiled again against the new value;
 * older class files keep the number they were built with.
 */
public final class AppResources {

    /**
     * collect R.drawable resources here
     */
    public static final class Drawable2{
    	/**
    	 * Every value in this holder begins with 0x7f02, so the type byte is shared and only the
    	 * low 16 bits tell entries apart; ic_launcher's entry is 0x0557. The literal must match
    	 * the id of the same-named drawable in the packaged resource table. Nothing here checks
    	 * that, so a stale number silently resolves to a different drawable, or fails the
    	 * platform's lookup if that entry does not exist.
    	 */
    	public static final int ic_launcher = 0x7f020557;
        /**
         * Also exposed as drawable.u_pic_default near the end of the file, which copies this
         * literal. Changing the number here moves both names together, because the lower-case
         * field is initialised from this constant rather than from its own literal.
         */
        public static final int u_pic_default = 0x7f020670;
        /**
         * Together with u_chat_input_02 just below, these two sit at consecutive entries 0x0635
         * and 0x0636. They fall between u_chat_box_me_bc_bubble at 0x0634 and u_chat_list_divider
         * at 0x0637 because "input" sorts between "box" and "list".
         */
        public static final int u_chat_input_01 = 0x7f020635;
        public static final int u_chat_input_02 = 0x7f020636;
        /**
         * This drawable's entry 0x0626 sits inside a run declared near the end of the holder,
         * between u_bg_radius_button (0x0625) and u_bg_reply_message (0x0627). Declaration order
         * in this holder carries no meaning. To find a neighbour, compare hex values rather than
         * source position.
         */
        public static final int u_bg_receive_u_ad = 0x7f020626;
        /**
         * The four chat-box drawables run 0x0631 to 0x0634 in the character order of their names:
         * friend, friend_bc_bubble, me, me_bc_bubble. u_chat_bg_l_s5 at 0x0630 comes just before
         * them, because "bg" sorts ahead of "box".
         */
        public static final int u_chat_box_friend = 0x7f020631;
        public static final int u_chat_box_friend_bc_bubble = 0x7f020632;
        public static final int u_chat_box_me = 0x7f020633;
        public static final int u_chat_box_me_bc_bubble = 0x7f020634;
        public static final int u_send_photo_progress = 0x7f020673;
        /**
         * At entry 0x063b, this is one below u_color_selector_tab_text (0x063c), which is declared
         * much further down. The two selector drawables are neighbours in the id space, though not
         * in the source.
         */
        public static final int u_color_selector_tab_bottom_highlight = 0x7f02063b;
        public static final int u_chat_bg_l_s5 = 0x7f020630;
        public static final int u_edit = 0x7f020643;
        public static final int u_icon_option_large = 0x7f02064e;
        /**
         * u_symbol_01 (0x0676) and u_symbol_02 (0x0677) are adjacent ids, yet u_symbol_02 is the
         * last field of the holder. u_up_icon follows at 0x0678, which is the highest entry this
         * holder lists.
         */
        public static final int u_symbol_01 = 0x7f020676;
        public static final int u_icon_back = 0x7f020647;
        public static final int u_btn_close = 0x7f02062a;
        public static final int u_btn_next = 0x7f02062b;
        public static final int u_btn_open = 0x7f02062c;
        /**
         * The lower-case drawable holder exposes this value under the same name by copying this
         * constant. Both names therefore resolve to 0x7f020645, and a screen may use either.
         */
        public static final int u_group_chat_photo = 0x7f020645;
        public static final int u_up_icon = 0x7f020678;
        public static final int u_mute = 0x7f020669;
        public static final int u_chat_list_divider = 0x7f020637;
        /**
         * u_chat_unread, u_chat_unread_new and u_chat_unread_total take 0x0638, 0x0639 and 0x063a.
         * The bare name sorts before its suffixed forms, which is why it gets the lowest of the
         * three.
         */
        public static final int u_chat_unread = 0x7f020638;
        public static final int u_chat_unread_new = 0x7f020639;
        public static final int u_chat_unread_total = 0x7f02063a;
        public static final int u_bg_selector_green_token = 0x7f020628;
        public static final int u_search_bar_icon = 0x7f020672;
        public static final int u_sticker_thumbnail_emoji = 0x7f020674;
        /**
         * Entry 0x0623 sits between u_bg_edittext_normal_gray_border (0x0622) and u_bg_event_msg
         * (0x0624), both declared near the end. That places this field inside the 0x0614–0x0629
         * background run, though it is written among the early icons.
         */
        public static final int u_bg_emoji_category_selected = 0x7f020623;
        public static final int u_plus_icon = 0x7f020671;
        public static final int u_bg_sticker_category_selected = 0x7f020629;
        /**
         * u_photo_base (0x066f) precedes u_pic_default (0x0670) because "photo" sorts before "pic"
         * at the second letter, 'h' before 'i'. u_plus_icon, u_search_bar_icon,
         * u_send_photo_progress and the two u_sticker_thumbnail_* fields continue the run through
         * 0x0675.
         */
        public static final int u_photo_base = 0x7f02066f;
        public static final int u_bg_reply_message = 0x7f020627;
        public static final int u_icon_plus = 0x7f020650;
        /**
         * The emoji fields are not declared in id order. emoji_0023 holds the lowest emoji entry,
         * 0x0203, though it is written third, and emoji_00a9 and emoji_00ae follow emoji_0039 at
         * 0x020e and 0x020f. Their ids run in the character order of the names, which is why the
         * a9 and ae suffixes land after the 0030–0039 run rather than before it.
         */
        public static final int emoji_00a9 = 0x7f02020e;
        public static final int emoji_00ae = 0x7f02020f;
        /**
         * emoji_0023 through emoji_0039 occupy 0x0203 to 0x020d: 0023 takes 0x0203, then 0030 to
         * 0039 take the next ten entries. There is no arithmetic link between the name suffix and
         * the entry: 0030 gets 0x0204, not anything derived from 30.
         */
        public static final int emoji_0023 = 0x7f020203;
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
         * emoji_1f004 at 0x0210 follows emoji_00ae at 0x020f. That shows the ordering is by
         * character, not by number: "0" sorts before "1", so every 00xx name comes before every
         * 1fxxx name, whatever their numeric size.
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
         * The two-part names sort right after emoji_1f19a (0x0220), because "1f1e8_" follows
         * "1f19a" at the fourth character. They run 0x0221 through 0x022a, and emoji_1f201 resumes
         * at 0x022b.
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
        /**
         * From here the entries stay consecutive while the suffixes jump: emoji_1f202 is 0x022c
         * and emoji_1f21a is 0x022d. The gap between suffixes says nothing about the gap between
         * ids; only names present as fields consume an entry.
         */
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
        public static final int emoji_1f250 = 0x7f020238;
        public static final int emoji_1f251 = 0x7f020239;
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
        /**
         * emoji_1f335 is 0x025f and emoji_1f337 is 0x0260. With no emoji_1f336 field in between,
         * the entries stay adjacent although a suffix is skipped. An id for a missing suffix
         * cannot be found by interpolation: it simply has no field here.
         */
        public static final int emoji_1f335 = 0x7f02025f;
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
        /**
         * The run pauses in suffix but not in id: emoji_1f37c ends at 0x02a5 and emoji_1f380
         * starts at 0x02a6. Because of this, a loop that walks ids upward from one emoji visits
         * the next declared emoji, not the next suffix.
         */
        public static final int emoji_1f37c = 0x7f0202a5;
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
         * emoji_1f393 is 0x02b9 and emoji_1f3a0 is 0x02ba. The jump from 93 to a0 in the name
         * costs one entry, the same pattern as the other skipped suffixes.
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
         * emoji_1f3c4 at 0x02de and emoji_1f3c6 at 0x02df are consecutive although the suffix
         * skips 1f3c5. Code that pairs these ids with strings by position must use this holder's
         * own neighbours, not suffix arithmetic.
         */
        public static final int emoji_1f3c6 = 0x7f0202df;
        public static final int emoji_1f3c7 = 0x7f0202e0;
        public static final int emoji_1f3c8 = 0x7f0202e1;
        public static final int emoji_1f3c9 = 0x7f0202e2;
        public static final int emoji_1f3ca = 0x7f0202e3;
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
         * emoji_1f400 at 0x02f5 follows emoji_1f3f0 at 0x02f4. This is the start of a long stretch
         * where suffix and entry both rise by one, which is easy to mistake for a general rule.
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
         * The one-to-one stretch breaks here: emoji_1f43e is 0x0333 and emoji_1f440 is 0x0334,
         * with no 1f43f field. Every later emoji is therefore one entry lower than a "suffix minus
         * base" calculation would give.
         */
        public static final int emoji_1f440 = 0x7f020334;
        /**
         * emoji_1f442 at 0x0335 follows emoji_1f440 at 0x0334, skipping 1f441 in the name but not
         * in the id. The offset between suffix and entry shifts again, so it cannot be used as a
         * constant.
         */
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
        public static final int emoji_1f477 = 0x7f02036a;
        public static final int emoji_1f478 = 0x7f02036b;
        public static final int emoji_1f479 = 0x7f02036c;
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
         * emoji_1f4f7 is 0x03ea and emoji_1f4f9 is 0x03eb. The missing 1f4f8 in the names leaves
         * no hole in the ids.
         */
        public static final int emoji_1f4f9 = 0x7f0203eb;
        public static final int emoji_1f4fa = 0x7f0203ec;
        public static final int emoji_1f4fb = 0x7f0203ed;
        public static final int emoji_1f4fc = 0x7f0203ee;
        /**
         * emoji_1f500 at 0x03ef follows emoji_1f4fc at 0x03ee. This shows the entries continue
         * across a hex rollover in the name without any jump.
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
         * After emoji_1f53d (0x042c) the names leap to emoji_1f550 (0x042d). Twenty missing
         * suffixes still cost only one entry, so counting between names misleads by a wide margin.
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
         * emoji_1f567 is 0x0444 and emoji_1f5fb is 0x0445: a large suffix jump mapped onto
         * adjacent ids.
         */
        public static final int emoji_1f5fb = 0x7f020445;
        public static final int emoji_1f5fc = 0x7f020446;
        public static final int emoji_1f5fd = 0x7f020447;
        public static final int emoji_1f5fe = 0x7f020448;
        public static final int emoji_1f5ff = 0x7f020449;
        /**
         * emoji_1f600 at 0x044a starts the next range. It comes right after emoji_1f5ff at 0x0449,
         * so the whole 1f5fb–1f5ff group and the 1f6xx group form one unbroken run of entries.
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
         * emoji_1f640 is 0x048a and emoji_1f645 is 0x048b. Four skipped suffixes, one id apart.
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
         * emoji_1f64f at 0x0495 is followed by emoji_1f680 at 0x0496. Again the id step is one
         * regardless of the name gap.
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
         * emoji_203c at 0x04dc follows emoji_1f6c5 at 0x04db. By character order every name
         * starting "1" comes before one starting "2", so the shorter four-character suffixes after
         * this point get higher ids than the five-character 1fxxx ones.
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
        public static final int emoji_231a = 0x7f0204e8;
        public static final int emoji_231b = 0x7f0204e9;
        public static final int emoji_23e9 = 0x7f0204ea;
        public static final int emoji_23ea = 0x7f0204eb;
        public static final int emoji_23eb = 0x7f0204ec;
        public static final int emoji_23ec = 0x7f0204ed;
        public static final int emoji_23f0 = 0x7f0204ee;
        public static final int emoji_23f3 = 0x7f0204ef;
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
         * emoji_2600 is 0x04f9 and emoji_2601 is 0x04fa. The 26xx group continues without a jump
         * from emoji_25fe at 0x04f8.
         */
        public static final int emoji_2600 = 0x7f0204f9;
        public static final int emoji_2601 = 0x7f0204fa;
        public static final int emoji_260e = 0x7f0204fb;
        public static final int emoji_2611 = 0x7f0204fc;
        public static final int emoji_2614 = 0x7f0204fd;
        public static final int emoji_2615 = 0x7f0204fe;
        public static final int emoji_261d = 0x7f0204ff;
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
        public static final int emoji_2660 = 0x7f02050d;
        public static final int emoji_2663 = 0x7f02050e;
        public static final int emoji_2665 = 0x7f02050f;
        public static final int emoji_2666 = 0x7f020510;
        public static final int emoji_2668 = 0x7f020511;
        public static final int emoji_267b = 0x7f020512;
        public static final int emoji_267f = 0x7f020513;
        public static final int emoji_2693 = 0x7f020514;
        public static final int emoji_26a0 = 0x7f020515;
        public static final int emoji_26a1 = 0x7f020516;
        public static final int emoji_26aa = 0x7f020517;
        public static final int emoji_26ab = 0x7f020518;
        public static final int emoji_26bd = 0x7f020519;
        public static final int emoji_26be = 0x7f02051a;
        public static final int emoji_26c4 = 0x7f02051b;
        public static final int emoji_26c5 = 0x7f02051c;
        public static final int emoji_26ce = 0x7f02051d;
        public static final int emoji_26d4 = 0x7f02051e;
        public static final int emoji_26ea = 0x7f02051f;
        public static final int emoji_26f2 = 0x7f020520;
        public static final int emoji_26f3 = 0x7f020521;
        public static final int emoji_26f5 = 0x7f020522;
        public static final int emoji_26fa = 0x7f020523;
        public static final int emoji_26fd = 0x7f020524;
        /**
         * emoji_2702 at 0x0525 follows emoji_26fd at 0x0524. The 27xx names carry on the same
         * contiguous run, up to emoji_27bf at 0x0541.
         */
        public static final int emoji_2702 = 0x7f020525;
        public static final int emoji_2705 = 0x7f020526;
        public static final int emoji_2708 = 0x7f020527;
        public static final int emoji_2709 = 0x7f020528;
        public static final int emoji_270a = 0x7f020529;
        public static final int emoji_270b = 0x7f02052a;
        public static final int emoji_270c = 0x7f02052b;
        public static final int emoji_270f = 0x7f02052c;
        public static final int emoji_2712 = 0x7f02052d;
        public static final int emoji_2714 = 0x7f02052e;
        public static final int emoji_2716 = 0x7f02052f;
        public static final int emoji_2728 = 0x7f020530;
        public static final int emoji_2733 = 0x7f020531;
        public static final int emoji_2734 = 0x7f020532;
        public static final int emoji_2744 = 0x7f020533;
        public static final int emoji_2747 = 0x7f020534;
        public static final int emoji_274c = 0x7f020535;
        public static final int emoji_274e = 0x7f020536;
        public static final int emoji_2753 = 0x7f020537;
        public static final int emoji_2754 = 0x7f020538;
        public static final int emoji_2755 = 0x7f020539;
        public static final int emoji_2757 = 0x7f02053a;
        public static final int emoji_2764 = 0x7f02053b;
        public static final int emoji_2795 = 0x7f02053c;
        public static final int emoji_2796 = 0x7f02053d;
        public static final int emoji_2797 = 0x7f02053e;
        public static final int emoji_27a1 = 0x7f02053f;
        public static final int emoji_27b0 = 0x7f020540;
        public static final int emoji_27bf = 0x7f020541;
        /**
         * emoji_2934 and emoji_2935 take 0x0542 and 0x0543, directly after emoji_27bf, because
         * "29" follows "27" with no 28xx names present.
         */
        public static final int emoji_2934 = 0x7f020542;
        public static final int emoji_2935 = 0x7f020543;
        public static final int emoji_2b05 = 0x7f020544;
        public static final int emoji_2b06 = 0x7f020545;
        public static final int emoji_2b07 = 0x7f020546;
        public static final int emoji_2b1b = 0x7f020547;
        public static final int emoji_2b1c = 0x7f020548;
        public static final int emoji_2b50 = 0x7f020549;
        public static final int emoji_2b55 = 0x7f02054a;
        /**
         * emoji_3030 at 0x054b begins the names starting "3"; emoji_3299 at 0x054e is the highest
         * emoji entry. No field in this holder holds 0x054f through 0x0556; ic_launcher at 0x0557
         * is the next value in use.
         */
        public static final int emoji_3030 = 0x7f02054b;
        public static final int emoji_303d = 0x7f02054c;
        public static final int emoji_3297 = 0x7f02054d;
        public static final int emoji_3299 = 0x7f02054e;
        /**
         * The u_bg_border_* fields run 0x0614 through 0x061c in name order, from
         * chat_input_edit_text to toast_share_success. The u_bg_btn_* fields continue at 0x061d.
         * Together with some early fields they make an unbroken background range up to 0x0629.
         */
        public static final int u_bg_border_chat_input_edit_text = 0x7f020614;
        public static final int u_bg_border_comment_done_btn = 0x7f020615;
        public static final int u_bg_border_comment_done_btn_d = 0x7f020616;
        public static final int u_bg_border_create_group_btn = 0x7f020617;
        public static final int u_bg_border_message_setting_block_n = 0x7f020618;
        public static final int u_bg_border_message_setting_block_p = 0x7f020619;
        public static final int u_bg_border_search_token_selected = 0x7f02061a;
        public static final int u_bg_border_sticker_preview = 0x7f02061b;
        public static final int u_bg_border_toast_share_success = 0x7f02061c;
        public static final int u_bg_btn_green_border = 0x7f02061d;
        public static final int u_bg_btn_green_border_pressed = 0x7f02061e;
        /**
         * u_bg_btn_leave_group_n (0x061f) and u_bg_btn_leave_group_p (0x0620) are adjacent. The
         * same pattern holds for u_bg_border_message_setting_block_n and _p at 0x0618 and 0x0619,
         * and for u_btn_x_n and _p further down.
         */
        public static final int u_bg_btn_leave_group_n = 0x7f02061f;
        public static final int u_bg_btn_leave_group_p = 0x7f020620;
        public static final int u_bg_date_msg = 0x7f020621;
        public static final int u_bg_edittext_normal_gray_border = 0x7f020622;
        /**
         * u_bg_event_msg is 0x0624, one above u_bg_emoji_category_selected (0x0623), which is
         * declared in the first group. The values interleave across the two halves of the holder.
         */
        public static final int u_bg_event_msg = 0x7f020624;
        public static final int u_bg_radius_button = 0x7f020625;
        /**
         * u_btn_sticker_setting at 0x062d follows the three fields u_btn_close, u_btn_next and
         * u_btn_open (0x062a–0x062c) from the first group. Then come u_btn_x_n and u_btn_x_p at
         * 0x062e and 0x062f.
         */
        public static final int u_btn_sticker_setting = 0x7f02062d;
        public static final int u_btn_x_n = 0x7f02062e;
        public static final int u_btn_x_p = 0x7f02062f;
        public static final int u_color_selector_tab_text = 0x7f02063c;
        public static final int u_custom_checkbox_friends = 0x7f02063d;
        public static final int u_custom_checkbox_groups = 0x7f02063e;
        public static final int u_discover_banner_mask = 0x7f02063f;
        public static final int u_doc_thumbnail_default = 0x7f020640;
        public static final int u_dots_n = 0x7f020641;
        public static final int u_dots_s = 0x7f020642;
        public static final int u_general_radius_white_button = 0x7f020644;
        public static final int u_ico_create_message = 0x7f020646;
        /**
         * The three check icons end in d, n and s and take 0x0648, 0x0649 and 0x064a in that
         * letter order. A selector built from them needs all three ids, and none is the bare name.
         */
        public static final int u_icon_check_d = 0x7f020648;
        public static final int u_icon_check_n = 0x7f020649;
        public static final int u_icon_check_s = 0x7f02064a;
        public static final int u_icon_mark_gray = 0x7f02064b;
        public static final int u_icon_mark_green = 0x7f02064c;
        public static final int u_icon_notification_bg = 0x7f02064d;
        public static final int u_icon_photo_default = 0x7f02064f;
        public static final int u_icon_send_failed = 0x7f020651;
        public static final int u_icon_setting_shop = 0x7f020652;
        public static final int u_icon_sticker_shop_arrow = 0x7f020653;
        /**
         * The u_image_selector_* drawables form a contiguous block 0x0654 through 0x0667 in name
         * order. For example, u_image_selector_common_button is 0x0655 and its _gray_8e variant is
         * 0x0656, because a suffixed name sorts after its bare prefix.
         */
        public static final int u_image_selector_checkbox_selected = 0x7f020654;
        public static final int u_image_selector_common_button = 0x7f020655;
        public static final int u_image_selector_common_button_gray_8e = 0x7f020656;
        public static final int u_image_selector_common_button_red = 0x7f020657;
        public static final int u_image_selector_common_done_btn = 0x7f020658;
        public static final int u_image_selector_common_green_text = 0x7f020659;
        public static final int u_image_selector_dot_index = 0x7f02065a;
        public static final int u_image_selector_friend_select_btn = 0x7f02065b;
        public static final int u_image_selector_leave_group_button = 0x7f02065c;
        public static final int u_image_selector_message_input_btn_transparent = 0x7f02065d;
        public static final int u_image_selector_message_setting_block = 0x7f02065e;
        public static final int u_image_selector_message_setting_block_text = 0x7f02065f;
        public static final int u_image_selector_press_30_percentage_dark = 0x7f020660;
        public static final int u_image_selector_search_people_list_header_collapse = 0x7f020661;
        public static final int u_image_selector_send_btn = 0x7f020662;
        public static final int u_image_selector_textcolor_btn = 0x7f020663;
        public static final int u_image_selector_topbar_back_btn = 0x7f020664;
        public static final int u_image_selector_topbar_more_btn = 0x7f020665;
        public static final int u_image_selector_transparent_and_60lightgray = 0x7f020666;
        public static final int u_image_selector_x_btn = 0x7f020667;
        public static final int u_main_bottom_btn_selector = 0x7f020668;
        /**
         * u_overscroll_edge_h (0x066a) and u_overscroll_glow_h (0x066b) sit right after u_mute
         * (0x0669), which is declared in the first group. The run continues into the padding
         * drawables at 0x066c–0x066e.
         */
        public static final int u_overscroll_edge_h = 0x7f02066a;
        public static final int u_overscroll_glow_h = 0x7f02066b;
        public static final int u_padding_album_column = 0x7f02066c;
        public static final int u_padding_chat_plus_column = 0x7f02066d;
        public static final int u_padding_chat_plus_row = 0x7f02066e;
        public static final int u_sticker_thumbnail_plus = 0x7f020675;
        /**
         * The last declaration, though not the highest value: u_up_icon at 0x0678 is higher. Add
         * new drawables anywhere in the holder, but copy each value exactly from the packaged
         * table rather than extending a pattern.
         */
        public static final int u_symbol_02 = 0x7f020677;
    }

    /**
     * collect R.id resources here
     */
    public static final class Id {
    	/**
    	 * Every value in this holder begins with 0x7f0d. Names repeat across holders with
    	 * unrelated values: Strings.u_delete_btn is 0x7f0703e4 while this field is 0x7f0d05ad.
    	 * Which holder is written decides which resource kind the number refers to, and passing a
    	 * view id where a string id is expected fails at the platform lookup.
    	 */
    	public static final int u_delete_btn = 0x7f0d05ad;
        public static final int tabsNewIcon = 0x7f0d0598;
        public static final int u_chat_list_fragment = 0x7f0d056b;
        public static final int u_linearlayout_create_group = 0x7f0d05af;
        /**
         * ChatMessageAvatar at 0x0608 sits between itemCheckBox (0x0607) and
         * ChatMessageNameTextView (0x0609). The view ids of one message row are close in value but
         * scattered in the source, so search by value when checking for neighbours.
         */
        public static final int ChatMessageAvatar = 0x7f0d0608;
        public static final int verticalBlock5 = 0x7f0d05b8;
        public static final int ChatMessageSendFail = 0x7f0d0635;
        public static final int contentLayout = 0x7f0d060a;
        public static final int ChatMessageTimeTextView = 0x7f0d060d;
        public static final int commentImage = 0x7f0d0622;
        public static final int sendingProgressbar = 0x7f0d0633;
        public static final int layout1 = 0x7f0d0638;
        public static final int ChatPhotoCommentCntView = 0x7f0d0621;
        public static final int avatar = 0x7f0d0577;
        /**
         * The About* view ids fill an unbroken run from AboutBackground (0x0534) to
         * SelectXmppServerText (0x0550), interleaved with other names across this holder. Within
         * the run, AboutVoiceCallLog sits at 0x0549, between AboutDbLog (0x0548) and
         * AboutUnreadCntLog (0x054a).
         */
        public static final int AboutVoiceCallLog = 0x7f0d0549;
        public static final int ReplyMessageLayout = 0x7f0d0554;
        public static final int groupLayout = 0x7f0d056e;
        public static final int noConnectionText = 0x7f0d0562;
        public static final int AboutXMPPLog = 0x7f0d0542;
        public static final int ChatAddMemberRelativeLayout1 = 0x7f0d05c3;
        public static final int TextGroupMemberCount = 0x7f0d0629;
        public static final int ChatMessageNameTextView = 0x7f0d0609;
        public static final int stickerView2 = 0x7f0d063d;
        public static final int statusLayout = 0x7f0d0636;
        public static final int eventView = 0x7f0d05fb;
        public static final int SearchEditXImage = 0x7f0d05cf;
        public static final int TextContentArea = 0x7f0d0628;
        public static final int AboutLogcat = 0x7f0d0541;
        public static final int waitingCursor = 0x7f0d056a;
        public static final int imageViewPlay = 0x7f0d0613;
        public static final int ChatDialogTopBarTitle = 0x7f0d0567;
        public static final int GroupCreateMemberName = 0x7f0d0600;
        /**
         * emojiconView0 through emojiconView20 are scattered across the holder, yet emojiconViewN
         * equals 0x7f0d05e6 plus N for every N shown. For instance, emojiconView8 is 0x05e6 + 8 =
         * 0x05ee. This relation holds only for the fields written here; confirm any new cell
         * against the packaged table.
         */
        public static final int emojiconView8 = 0x7f0d05ee;
        public static final int AboutPageCloseBtn = 0x7f0d0537;
        public static final int AboutRevision = 0x7f0d053d;
        public static final int AboutPingLog = 0x7f0d0543;
        public static final int ShowTextInfoTextArea = 0x7f0d0591;
        public static final int emojiconView7 = 0x7f0d05ed;
        public static final int ScrollTextViewPingBtn = 0x7f0d0583;
        public static final int postCircle = 0x7f0d061d;
        public static final int AboutUnreadCntLog = 0x7f0d054a;
        public static final int emojiconView3 = 0x7f0d05e9;
        public static final int searchPeopleLayout = 0x7f0d0590;
        public static final int ChatDialogheader = 0x7f0d0551;
        public static final int AboutPageHeader = 0x7f0d0535;
        public static final int AboutPageBackBtn = 0x7f0d0536;
        public static final int ChatDialogMoreBtn = 0x7f0d0565;
        /**
         * maskContainer has entry 0x0006, one of the lowest in this holder. The full id 0x7f0d0006
         * is still far from zero, and that matters because the platform treats 0 as "no resource".
         * So a small entry index is as valid as any other.
         */
        public static final int maskContainer = 0x7f0d0006;
        public static final int GroupCreateImageView1 = 0x7f0d05fe;
        public static final int sticker_category_background = 0x7f0d0639;
        public static final int TextViewGroupName = 0x7f0d0579;
        public static final int stickerView6 = 0x7f0d0641;
        /**
         * ChatDialogBackBtn 0x0563, chatRoomBadge 0x0564, ChatDialogMoreBtn 0x0565, then the three
         * top-bar title ids through 0x0568. The chat dialog header's views form a tight block;
         * groupCreate (0x0569) and waitingCursor (0x056a) follow right after.
         */
        public static final int ChatDialogBackBtn = 0x7f0d0563;
        public static final int emojiconView18 = 0x7f0d05f8;
        public static final int stickerView3 = 0x7f0d063e;
        public static final int chatPlusFragmentContainer = 0x7f0d05bf;
        public static final int emojiconView17 = 0x7f0d05f7;
        public static final int UnreadLayout = 0x7f0d05da;
        public static final int emojiconView16 = 0x7f0d05f6;
        public static final int AboutUmoduleLog = 0x7f0d054b;
        public static final int txt_token = 0x7f0d0644;
        public static final int AboutHeartbeatLog = 0x7f0d0546;
        public static final int ScrollTextViewText = 0x7f0d0586;
        public static final int animpngSticker = 0x7f0d05a6;
        public static final int ScrollTextViewHeader = 0x7f0d0580;
        public static final int emojiconView9 = 0x7f0d05ef;
        public static final int emojiconView4 = 0x7f0d05ea;
        public static final int GroupCreateImageView2 = 0x7f0d05ff;
        public static final int edit_cancel = 0x7f0d05d4;
        public static final int sticker_category_image = 0x7f0d063a;
        public static final int AboutNotificationLog = 0x7f0d0547;
        public static final int seperator = 0x7f0d05cb;
        public static final int animSticker = 0x7f0d05a5;
        public static final int emojiconView13 = 0x7f0d05f3;
        public static final int emojiconView5 = 0x7f0d05eb;
        public static final int emojiconView14 = 0x7f0d05f4;
        public static final int AboutSendPhotoLog = 0x7f0d0545;
        public static final int emojiconView19 = 0x7f0d05f9;
        public static final int ScrollTextViewOpenBtn = 0x7f0d0584;
        public static final int emojiconView1 = 0x7f0d05e7;
        public static final int emojiconView6 = 0x7f0d05ec;
        public static final int imageViewDelete = 0x7f0d0645;
        public static final int AboutDbLog = 0x7f0d0548;
        public static final int checkbox = 0x7f0d057c;
        public static final int stickerView5 = 0x7f0d0640;
        public static final int AboutUserId = 0x7f0d053f;
        public static final int emojiconView11 = 0x7f0d05f1;
        public static final int emojiconView12 = 0x7f0d05f2;
        public static final int ScrollTextViewBackBtn = 0x7f0d0581;
        /**
         * stickerView0 is 0x063b, and stickerViewN equals 0x7f0d063b plus N for N from 0 to 7 as
         * declared. For example, stickerView5 is 0x063b + 5 = 0x0640. These sit right after
         * sticker_category_background and sticker_category_image (0x0639, 0x063a).
         */
        public static final int stickerView0 = 0x7f0d063b;
        public static final int edit_done = 0x7f0d05d5;
        public static final int AboutExportDB = 0x7f0d054d;
        public static final int emojiconView10 = 0x7f0d05f0;
        public static final int AboutGcmLog = 0x7f0d0544;
        public static final int stickerListGridView = 0x7f0d05cc;
        public static final int pageIndexContainer = 0x7f0d05c8;
        public static final int ScrollTextViewScrollView = 0x7f0d0585;
        public static final int horizontal_line = 0x7f0d058c;
        public static final int emoji_category_image = 0x7f0d05e4;
        public static final int AboutImportDB = 0x7f0d054c;
        public static final int stickerShopList = 0x7f0d05cd;
        /**
         * The lower-case id holder aliases this as id.back. Because this initializer is a literal,
         * id.back is also a compile-time constant, equal to 0x7f0d056d.
         */
        public static final int back = 0x7f0d056d;
        public static final int viewPagerLayout = 0x7f0d05c6;
        public static final int AboutDebugModeSelectXmppServer = 0x7f0d054f;
        public static final int SelectXmppServerText = 0x7f0d0550;
        public static final int ChatDialogTopBarTitleCount = 0x7f0d0568;
        public static final int SearchEditText = 0x7f0d05d0;
        public static final int AboutDebugModeSendData = 0x7f0d053b;
        /**
         * GroupCreateImageView0, 1 and 2 are 0x05fd, 0x05fe and 0x05ff, split across the source.
         * GroupCreateMemberName (0x0600) and GroupCreateMemberCheckBox (0x0601) follow directly.
         */
        public static final int GroupCreateImageView0 = 0x7f0d05fd;
        public static final int sendBtn = 0x7f0d05be;
        /**
         * imageViewMute is 0x03e7, inside the bc_* run, between bc_notification_member_number
         * (0x03e6) and bc_notification_last_message_desc (0x03e8). It is far below the 0x05xx and
         * 0x06xx ids of the chat screens, so do not use ranges to tell which screen an id belongs
         * to.
         */
        public static final int imageViewMute = 0x7f0d03e7;
        public static final int AboutExportSharedPrefs = 0x7f0d054e;
        public static final int replyMessage = 0x7f0d0626;
        public static final int ChatMessageContentArea = 0x7f0d0606;
        public static final int AboutBackground = 0x7f0d0534;
        public static final int AboutPageLegalNoticesArea = 0x7f0d053a;
        public static final int AboutPageVersionArea = 0x7f0d0538;
        public static final int AboutPageVersionTextView = 0x7f0d0539;
        public static final int AboutRevisionTextView = 0x7f0d053e;
        public static final int AboutUserIdTextView = 0x7f0d0540;
        public static final int ChatAddMemberListView = 0x7f0d05c2;
        public static final int ChatDialogEditConfirmArea = 0x7f0d0552;
        public static final int ChatDialogFragmentArea = 0x7f0d0560;
        public static final int ChatDialogListView = 0x7f0d055d;
        public static final int ChatDialogTopBarTitleArea = 0x7f0d0566;
        public static final int ChatMessageContentGifView = 0x7f0d060b;
        public static final int ChatMessageContentLayout = 0x7f0d0630;
        public static final int ChatMessageContentLayout2 = 0x7f0d0627;
        public static final int ChatMessageContentPhotoView = 0x7f0d0620;
        public static final int ChatMessageContentStickerView = 0x7f0d060f;
        public static final int ChatMessageContentTextView = 0x7f0d061e;
        public static final int ChatMessageReadCountTextView = 0x7f0d0632;
        public static final int ChatMessageUserArea = 0x7f0d0610;
        public static final int EditTextGroupName = 0x7f0d057a;
        public static final int GroupCreateMemberCheckBox = 0x7f0d0601;
        public static final int LinearLayoutFooter = 0x7f0d057d;
        public static final int LinearLayoutGroupName = 0x7f0d0576;
        public static final int LogBrowserBackBtn = 0x7f0d0572;
        public static final int LogBrowserFileListView = 0x7f0d0574;
        public static final int LogBrowserHeader = 0x7f0d0571;
        public static final int LogBrowserTopBarTitle = 0x7f0d0573;
        /**
         * OpenSourceLicenseContainer (0x0002), dialogContainer (0x0003) and maskContainer (0x0006)
         * are among the lowest view ids here. Together with the tag_* and choice-style names at
         * 0x0008–0x0019, they form a low cluster distinct from the chat-specific 0x05xx block.
         */
        public static final int OpenSourceLicenseContainer = 0x7f0d0002;
        public static final int ScrollTextViewTopBarTitle = 0x7f0d0582;
        public static final int SearchIconImageView = 0x7f0d05ce;
        public static final int SendDataText = 0x7f0d053c;
        /**
         * alwaysScroll, disabled, normal, multipleChoice, none and singleChoice take 0x000b
         * through 0x0010. In this holder they are plain view ids, not values for a list's mode
         * attribute. Any attribute value has to be supplied in the layout resource, not taken from
         * these ints.
         */
        public static final int alwaysScroll = 0x7f0d000b;
        public static final int auther = 0x7f0d059c;
        public static final int auto_fit = 0x7f0d0019;
        public static final int avatarLayout = 0x7f0d05fc;
        public static final int avatarMask = 0x7f0d0578;
        public static final int background = 0x7f0d04bb;
        public static final int bc_check_box = 0x7f0d03e5;
        /**
         * The bc_notification_* ids run from bc_notification_outter (0x03d2) upward, with a gap
         * after bc_notification_main_time (0x03d8). The run resumes at
         * bc_notification_avatar_layout (0x03e1) and reaches bc_unread_dot (0x03e9).
         */
        public static final int bc_notification_avatar = 0x7f0d03d3;
        public static final int bc_notification_avatar_layout = 0x7f0d03e1;
        public static final int bc_notification_group_avatar_1 = 0x7f0d03e2;
        public static final int bc_notification_group_avatar_2 = 0x7f0d03e3;
        public static final int bc_notification_last_message_desc = 0x7f0d03e8;
        public static final int bc_notification_main_desc = 0x7f0d03d7;
        public static final int bc_notification_main_time = 0x7f0d03d8;
        public static final int bc_notification_member_number = 0x7f0d03e6;
        public static final int bc_notification_outter = 0x7f0d03d2;
        public static final int bc_notification_right_image = 0x7f0d03d4;
        public static final int bc_notification_right_image_mask = 0x7f0d03d5;
        public static final int bc_notification_right_layout = 0x7f0d03e4;
        public static final int bc_unread_dot = 0x7f0d03e9;
        public static final int blockBtn = 0x7f0d0604;
        public static final int bulletin_notification_disable_unread = 0x7f0d05dc;
        public static final int buttonDisconnect = 0x7f0d058a;
        public static final int camera = 0x7f0d05b0;
        public static final int chatGroupAvatarView = 0x7f0d05d6;
        public static final int chatGroupCountView = 0x7f0d05de;
        public static final int chatGroupCountViewText = 0x7f0d05df;
        public static final int chatGroupItemCheckBox = 0x7f0d05d7;
        public static final int chatGroupLastMessageUpperView = 0x7f0d05e0;
        public static final int chatGroupNameView = 0x7f0d05dd;
        public static final int chatGroupRightLayout = 0x7f0d05d8;
        public static final int chatGroupTimeView = 0x7f0d05d9;
        public static final int chatGroupUnreadCountView = 0x7f0d05db;
        public static final int chatPlusBtn = 0x7f0d05bc;
        public static final int chatRoomBadge = 0x7f0d0564;
        public static final int chat_album_fragment_item_background = 0x7f0d05a2;
        public static final int chat_album_fragment_item_text = 0x7f0d05a3;
        public static final int chat_album_fragment_item_text2 = 0x7f0d05a4;
        public static final int checkBox = 0x7f0d0602;
        public static final int circleCnt = 0x7f0d061a;
        public static final int close = 0x7f0d0593;
        public static final int collapse = 0x7f0d062b;
        public static final int commentCnt = 0x7f0d0618;
        public static final int commentStringText = 0x7f0d0623;
        public static final int content = 0x7f0d0614;
        public static final int contentArea = 0x7f0d0611;
        public static final int contentLayout2 = 0x7f0d0624;
        public static final int cover = 0x7f0d059b;
        public static final int create_new_message = 0x7f0d05e1;
        public static final int create_post_btn = 0x7f0d0476;
        public static final int creatorAvatar = 0x7f0d061b;
        public static final int creatorName = 0x7f0d061c;
        public static final int dateView = 0x7f0d05e2;
        /**
         * description (0x0266) and title (0x0265) are adjacent low ids. The lower-case id holder
         * aliases description, so id.description also equals 0x7f0d0266.
         */
        public static final int description = 0x7f0d0266;
        public static final int dialogContainer = 0x7f0d0003;
        public static final int disabled = 0x7f0d000c;
        public static final int displayName = 0x7f0d0605;
        public static final int divider = 0x7f0d0603;
        public static final int done = 0x7f0d0575;
        public static final int download = 0x7f0d059f;
        public static final int downloadIcon = 0x7f0d0619;
        public static final int edit = 0x7f0d057b;
        public static final int editlayout = 0x7f0d058e;
        public static final int emojiLayout = 0x7f0d05e5;
        public static final int emojiListGridView = 0x7f0d05c5;
        public static final int emojiListLayout = 0x7f0d05c4;
        public static final int emoji_category_background = 0x7f0d05e3;
        /**
         * emojiconView0 is the base of the 0x05e6 + N pattern; the highest, emojiconView20, is
         * 0x05fa. That value is followed by eventView at 0x05fb.
         */
        public static final int emojiconView0 = 0x7f0d05e6;
        public static final int emojiconView15 = 0x7f0d05f5;
        public static final int emojiconView2 = 0x7f0d05e8;
        public static final int emojiconView20 = 0x7f0d05fa;
        public static final int empty_layout_messages = 0x7f0d05ae;
        public static final int expiration = 0x7f0d059d;
        public static final int explode = 0x7f0d060c;
        /**
         * The three fill_* ids and no_resize take 0x0069 through 0x006c. Their names overlap the
         * kind of value UICImageViewArgs_auto_resize_mode reads, but in this holder they are only
         * view ids with entry numbers.
         */
        public static final int fill_height_auto_width = 0x7f0d0069;
        public static final int fill_width_align_top = 0x7f0d006a;
        public static final int fill_width_auto_height = 0x7f0d006b;
        public static final int grayout = 0x7f0d062a;
        public static final int groupAvatar = 0x7f0d056f;
        public static final int groupCreate = 0x7f0d0569;
        public static final int groupName = 0x7f0d0570;
        public static final int header = 0x7f0d056c;
        public static final int heartIcon = 0x7f0d0615;
        public static final int hintLayout = 0x7f0d0553;
        public static final int horizontalLine = 0x7f0d059e;
        public static final int imageViewAvatar = 0x7f0d062d;
        public static final int inputBarLayout = 0x7f0d05ba;
        public static final int inputBarShadow = 0x7f0d055f;
        public static final int inputEditText = 0x7f0d04ff;
        public static final int introduceFriend = 0x7f0d05b5;
        public static final int itemCheckBox = 0x7f0d0607;
        public static final int itemPhotoLibrary = 0x7f0d02b4;
        public static final int itemTakePhoto = 0x7f0d02b5;
        public static final int leaveGroup = 0x7f0d057e;
        public static final int likeCnt = 0x7f0d0616;
        public static final int linearLayout1 = 0x7f0d0634;
        public static final int listView = 0x7f0d05ac;
        public static final int listViewXmppServer = 0x7f0d0588;
        public static final int loading = 0x7f0d05a1;
        public static final int memberListView = 0x7f0d057f;
        public static final int menuFragmentContainer = 0x7f0d0561;
        public static final int messageInputContainer = 0x7f0d058f;
        public static final int messageInputLayout = 0x7f0d058d;
        public static final int messageListLayout = 0x7f0d055b;
        public static final int multipleChoice = 0x7f0d000e;
        public static final int name = 0x7f0d0406;
        public static final int newIcon = 0x7f0d05d3;
        public static final int newMessageText = 0x7f0d055e;
        public static final int next = 0x7f0d0647;
        public static final int no_resize = 0x7f0d006c;
        public static final int none = 0x7f0d000f;
        public static final int normal = 0x7f0d000d;
        public static final int photoLibrary = 0x7f0d05b2;
        public static final int photoLibraryImageView = 0x7f0d05a7;
        public static final int photoLibraryTextView = 0x7f0d05a8;
        public static final int postArea = 0x7f0d0612;
        public static final int preview = 0x7f0d05a0;
        public static final int progressBar = 0x7f0d0637;
        public static final int publisherArea = 0x7f0d0599;
        public static final int publisherText = 0x7f0d059a;
        public static final int realtabcontent = 0x7f0d0597;
        public static final int replyAvatar = 0x7f0d0555;
        public static final int replyClose = 0x7f0d0559;
        public static final int replyText = 0x7f0d0557;
        public static final int replylayout = 0x7f0d0625;
        /**
         * Do not confuse Id.rowHeight (0x7f0d0016), a resource id, with
         * Styleable.HorizontalGridView_rowHeight (3), an index into an attribute array. Passing
         * one where the other is expected reads the wrong slot or asks the platform for an
         * unrelated resource.
         */
        public static final int rowHeight = 0x7f0d0016;
        public static final int scheduleSend = 0x7f0d05b9;
        public static final int scheduleSendMask = 0x7f0d0631;
        public static final int search_text = 0x7f0d058b;
        public static final int selectFollowerContainer = 0x7f0d0587;
        public static final int selectFollowersFragmentContainer = 0x7f0d055a;
        public static final int selfDestruct = 0x7f0d05b7;
        public static final int setting = 0x7f0d0592;
        public static final int shareLocation = 0x7f0d05b3;
        public static final int sharePostBtn = 0x7f0d05bb;
        public static final int singleChoice = 0x7f0d0010;
        public static final int spacingHeight = 0x7f0d0017;
        public static final int spacingWidthUniform = 0x7f0d0018;
        public static final int staticSticker = 0x7f0d05ab;
        public static final int stickerBtn = 0x7f0d05bd;
        public static final int stickerFragmentContainer = 0x7f0d05c0;
        public static final int stickerInnerMask = 0x7f0d05c7;
        public static final int stickerShopImageButton = 0x7f0d05ca;
        public static final int stickerShopLayout = 0x7f0d05c9;
        public static final int stickerView1 = 0x7f0d063c;
        public static final int stickerView4 = 0x7f0d063f;
        public static final int stickerView7 = 0x7f0d0642;
        public static final int swipe_container = 0x7f0d055c;
        public static final int symbolleft = 0x7f0d0556;
        public static final int symbolright = 0x7f0d0558;
        public static final int tabcontent = 0x7f0d0596;
        public static final int tabhost = 0x7f0d0594;
        public static final int tabs = 0x7f0d0595;
        /**
         * tag_imageID, tag_mediaID and tag_videoID take 0x0008–0x000a. As full ids with the 0x7f
         * package byte, they are acceptable keys anywhere the platform requires an application
         * resource id rather than an arbitrary int.
         */
        public static final int tag_imageID = 0x7f0d0008;
        public static final int tag_mediaID = 0x7f0d0009;
        public static final int tag_videoID = 0x7f0d000a;
        public static final int takePhotoImageView = 0x7f0d05a9;
        public static final int takePhotoTextView = 0x7f0d05aa;
        public static final int text = 0x7f0d04a1;
        public static final int textIcon = 0x7f0d0617;
        public static final int textView1 = 0x7f0d0643;
        public static final int textViewDisplayName = 0x7f0d062e;
        public static final int textViewMembersCount = 0x7f0d062f;
        public static final int textViewSelectedCount = 0x7f0d062c;
        public static final int title = 0x7f0d0265;
        public static final int toDetail = 0x7f0d05d2;
        public static final int to_top_btn = 0x7f0d0475;
        public static final int toast_layout = 0x7f0d0646;
        public static final int token_complete = 0x7f0d05d1;
        public static final int ttl = 0x7f0d060e;
        public static final int update_text = 0x7f0d061f;
        public static final int videoCapture = 0x7f0d05b4;
        public static final int videoLibrary = 0x7f0d05b6;
        public static final int view1 = 0x7f0d0589;
        /**
         * viewpager is 0x00e6, far below the chat block, which shows again that the entry index
         * does not group by screen.
         */
        public static final int viewpager = 0x7f0d00e6;
        public static final int voiceMessage = 0x7f0d05b1;
        /**
         * The final Id field; voiceRecordFragmentContainer at 0x05c1 sits between
         * chatPlusFragmentContainer (0x05bf)... actually after stickerFragmentContainer (0x05c0).
         * The three fragment container ids are consecutive, so the chat input's switchable panels
         * occupy adjacent ids.
         */
        public static final int voiceRecordFragmentContainer = 0x7f0d05c1;

    }

    /**
     * collect R.layout resources here
     */
    public static final class Layout {
        /**
         * Every value begins with 0x7f03. Across all fields shown, the entries rise by one in the
         * character order of the names, from u_activity_about_page (0x0139) to
         * u_view_toast_success_share_post (0x0179). Here, unlike Id, name order does predict
         * neighbours, though each value should still be copied from the packaged table.
         */
        public static final int u_activity_create_group = 0x7f03013c;
        public static final int u_activity_chat_list = 0x7f03013b;
        public static final int u_activity_select_user = 0x7f030140;
        /**
         * u_activity_chat_dialog is 0x013a, between u_activity_about_page (0x0139) and
         * u_activity_chat_list (0x013b). The declaration order above it differs from this.
         */
        public static final int u_activity_chat_dialog = 0x7f03013a;
        public static final int u_fragment_chat_list = 0x7f03014b;
        public static final int u_view_item_chat_list_header = 0x7f03015a;
        public static final int u_view_item_chat_list = 0x7f030159;
        public static final int u_activity_about_page = 0x7f030139;
        public static final int u_fragment_message_input = 0x7f03014d;
        /**
         * u_chat_album_fragment_selection at 0x0146 follows u_activity_sticker_shop_detail
         * (0x0145), because "u_c" sorts after "u_a". The u_dialog_* layouts take 0x0147–0x014a
         * right after.
         */
        public static final int u_chat_album_fragment_selection = 0x7f030146;
        public static final int u_fragment_chat_plus = 0x7f03014c;
        public static final int u_view_item_search_people_header = 0x7f03016a;
        public static final int u_fragment_search_people = 0x7f03014e;
        public static final int u_view_header_add_people = 0x7f030157;
        public static final int u_activity_log_browser = 0x7f03013d;
        /**
         * u_view_item_event_msg (0x015e) and u_view_item_date_msg (0x015b) bracket
         * u_view_item_emoji_category (0x015c) and u_view_item_emojicon_preview (0x015d). Those two
         * are declared far below.
         */
        public static final int u_view_item_event_msg = 0x7f03015e;
        public static final int u_view_item_date_msg = 0x7f03015b;
        public static final int u_view_item_recv_need_update_msg = 0x7f030164;
        public static final int u_view_item_recv_photo_msg = 0x7f030165;
        /**
         * The receive and send row layouts come in pairs: recv_text_msg is 0x0168 and
         * send_text_msg is 0x0172. The recv_* rows fill 0x0161–0x0168 and the send_* rows
         * 0x016c–0x0172, so a new message type usually needs one field in each run.
         */
        public static final int u_view_item_recv_text_msg = 0x7f030168;
        public static final int u_view_item_send_text_msg = 0x7f030172;
        public static final int u_view_item_group_member = 0x7f030160;
        public static final int u_view_item_unread_line_msg = 0x7f030177;
        public static final int u_view_item_sticker_download = 0x7f030174;
        public static final int u_view_item_sticker_category = 0x7f030173;
        public static final int u_activity_sticker_shop = 0x7f030144;
        public static final int u_fragment_sticker_shop_list = 0x7f030151;
        public static final int u_view_item_sticker_preview = 0x7f030175;
        public static final int u_view_item_recv_sticker_msg = 0x7f030167; 
        public static final int u_sticker_shop_item = 0x7f030155;
        public static final int u_activity_select_xmpp_server = 0x7f030141; 
        public static final int u_activity_sticker_shop_detail = 0x7f030145;
        /**
         * The name is kept exactly as written. It must match the layout resource's own name for
         * the value to line up, so do not respell it here alone.
         */
        public static final int u_view_item_firend_group_create = 0x7f03015f;
        /**
         * Aliased by layout.u_view_people_complete_token at the end of the file, which copies this
         * value, 0x7f030178.
         */
        public static final int u_view_people_complete_token = 0x7f030178; 
        public static final int u_dialog_static_sticker_preview = 0x7f03014a;
        public static final int u_fragment_select_followers = 0x7f03014f;
        public static final int u_dialog_profile_edit_avatar_opt = 0x7f030149;
        public static final int u_view_toast_success_share_post = 0x7f030179;
        public static final int u_view_item_text = 0x7f030176; 
        public static final int u_fragment_sticker = 0x7f030150;

        /**
         * u_view_delete_layout at 0x0156 sits between u_sticker_shop_item (0x0155) and
         * u_view_header_add_people (0x0157), following the name ordering.
         */
        public static final int u_view_delete_layout = 0x7f030156;
        
        public static final int u_activity_message_setting = 0x7f03013e;
        public static final int u_activity_scroll_text_view = 0x7f03013f;
        public static final int u_activity_share_post = 0x7f030142;
        public static final int u_activity_show_text_info = 0x7f030143;
        public static final int u_dialog_anim_sticker_preview = 0x7f030147;
        public static final int u_dialog_animpng_sticker_preview = 0x7f030148;
        public static final int u_ic_new_icon_layout = 0x7f030152;
        public static final int u_search_edit_normal = 0x7f030153;
        public static final int u_search_edit_token = 0x7f030154;
        /**
         * The u_view_item_* layouts that follow run 0x0158 through 0x0177 with the
         * earlier-declared ones interleaved. u_view_item_chat_group (0x0158) comes first because
         * "chat_group" sorts before "chat_list".
         */
        public static final int u_view_item_chat_group = 0x7f030158;
        public static final int u_view_item_emoji_category = 0x7f03015c;
        public static final int u_view_item_emojicon_preview = 0x7f03015d;
        public static final int u_view_item_recv_anim_sticker_msg = 0x7f030161;
        public static final int u_view_item_recv_animpng_sticker_msg = 0x7f030162;
        public static final int u_view_item_recv_bc_post = 0x7f030163;
        public static final int u_view_item_recv_reply_text = 0x7f030166;
        public static final int u_view_item_search_chat = 0x7f030169;
        public static final int u_view_item_selectfromgroups = 0x7f03016b;
        public static final int u_view_item_send_anim_sticker_msg = 0x7f03016c;
        public static final int u_view_item_send_animpng_sticker_msg = 0x7f03016d;
        public static final int u_view_item_send_bc_post = 0x7f03016e;
        public static final int u_view_item_send_photo_msg = 0x7f03016f;
        public static final int u_view_item_send_reply_text = 0x7f030170;
        /**
         * Last Layout field; at 0x0171 it is one below u_view_item_send_text_msg (0x0172), which
         * is declared near the top of the holder.
         */
        public static final int u_view_item_send_sticker_msg = 0x7f030171;
                         
    }

    /**
     * collect R.string resources here
     */
    public static final class Strings {
    	/**
    	 * Every value begins with 0x7f07. app_name is 0x0045, well below the u_* run that starts
    	 * near 0x03c7.
    	 */
    	public static final int app_name = 0x7f070045;
    	
         /**
          * menu_quote (0x0370), photo_library (0x0394) and take_a_photo (0x03bb) lack the u_
          * prefix and lie below the u_* block. Note that u_photo_library (0x0444) is a separate
          * string with a different id.
          */
         public static final int menu_quote = 0x7f070370;

        public static final int photo_library = 0x7f070394;

        public static final int take_a_photo = 0x7f0703bb;

        /**
         * u_Location is 0x03c7 and u_about_me_menu_guide is 0x03c8. The capital 'L' sorts before
         * lowercase 'a' in character order, so the capitalised name gets the lower entry.
         */
        public static final int u_Location = 0x7f0703c7;

        public static final int u_about_me_menu_guide = 0x7f0703c8;

        public static final int u_about_page_legal_notices = 0x7f0703c9;

        public static final int u_about_page_version = 0x7f0703ca;

        public static final int u_add_a_message = 0x7f0703cb;

        public static final int u_add_people_title = 0x7f0703cc;

        public static final int u_all_contacts = 0x7f0703cd;

        public static final int u_call_back = 0x7f0703ce;

        public static final int u_camera = 0x7f0703cf;

        /**
         * Aliased by string.u_cancel_text at the end of the file, so both names equal 0x7f0703d0.
         */
        public static final int u_cancel_text = 0x7f0703d0;

        public static final int u_chat_dialog_disabled_message = 0x7f0703d1;

        public static final int u_chat_dialog_group_disabled = 0x7f0703d2;

        public static final int u_chat_dialog_read = 0x7f0703d3;

        public static final int u_chat_dialog_read_by = 0x7f0703d4;

        public static final int u_chat_dialog_send_button = 0x7f0703d5;

        public static final int u_chat_room_group_disable_description = 0x7f0703d6;

        /**
         * Only the id is held here. Any pattern text has to be read from the string resource at
         * run time, and changing the pattern means editing that resource, not this int.
         */
        public static final int u_chatroom_date_pattern = 0x7f0703d7;

        public static final int u_choose_a_video = 0x7f0703d8;

        public static final int u_click_deleted_album = 0x7f0703d9;

        public static final int u_close = 0x7f0703da;

        public static final int u_close_page = 0x7f0703db;

        public static final int u_connecting = 0x7f0703dc;

        /**
         * u_contacts is 0x0513, outside the 0x03c7–0x0463 u_* run around it. It starts a second
         * name-ordered run that continues through u_create_new_message (0x0514), u_following,
         * u_groups, u_menu_block, u_menu_leave and u_toast_block_user, and ends with the three
         * u_warning_* strings at 0x051a–0x051c.
         */
        public static final int u_contacts = 0x7f070513;

        public static final int u_copy = 0x7f0703dd;

        public static final int u_create = 0x7f0703de;

        public static final int u_create_chat_room_title = 0x7f0703df;

        public static final int u_create_group_add_more_people_description = 0x7f0703e0;

        public static final int u_create_group_add_more_people_title = 0x7f0703e1;

        public static final int u_create_group_name_hint = 0x7f0703e2;

        public static final int u_create_new_message = 0x7f070514;

        public static final int u_current = 0x7f0703e3;

        /**
         * Aliased by string.u_delete_btn. Do not mistake it for Id.u_delete_btn (0x7f0d05ad); the
         * two share a name but not a resource kind.
         */
        public static final int u_delete_btn = 0x7f0703e4;

        public static final int u_delete_message_content = 0x7f0703e5;

        public static final int u_delete_message_title = 0x7f0703e6;

        public static final int u_deselect_all = 0x7f0703e7;

        public static final int u_done_btn = 0x7f0703e8;

        public static final int u_download = 0x7f0703e9;

        public static final int u_downloaded = 0x7f0703ea;

        public static final int u_empty_string_search_friend = 0x7f0703eb;

        public static final int u_error_database_corrupt = 0x7f0703ec;

        public static final int u_error_download_file_failed = 0x7f0703ed;

        public static final int u_error_file_type_unsupported = 0x7f0703ee;

        /**
         * The u_error_* strings run 0x03ec through 0x03fe in name order. A numeric suffix in a
         * name is part of the name, so u_error_user_verifyPhone_400 (0x03fd) sorts before
         * u_error_user_verifyPhone_429 (0x03fe).
         */
        public static final int u_error_friend_add_400 = 0x7f0703ef;

        public static final int u_error_friend_friendInfoViaPublicID_404 = 0x7f0703f0;

        public static final int u_error_invite_inviteFriend_400 = 0x7f0703f1;

        /**
         * Aliased by string.u_error_load_photo_fail, so both names equal 0x7f0703f2.
         */
        public static final int u_error_load_photo_fail = 0x7f0703f2;

        public static final int u_error_media_mediaInfo_404 = 0x7f0703f3;

        public static final int u_error_media_type_unsupported = 0x7f0703f4;

        public static final int u_error_network_unstable = 0x7f0703f5;

        public static final int u_error_no_network = 0x7f0703f6;

        public static final int u_error_no_sms_client = 0x7f0703f7;

        public static final int u_error_search_place_name = 0x7f0703f8;

        /**
         * Aliased by string.u_error_server_response, which equals 0x7f0703f9.
         */
        public static final int u_error_server_response = 0x7f0703f9;

        public static final int u_error_transcode_fail = 0x7f0703fa;

        public static final int u_error_upload_response = 0x7f0703fb;

        public static final int u_error_user_registerPhone_429 = 0x7f0703fc;

        public static final int u_error_user_verifyPhone_400 = 0x7f0703fd;

        public static final int u_error_user_verifyPhone_429 = 0x7f0703fe;

        /**
         * The u_event_* strings are consecutive from 0x03ff to 0x0409. The chat and group event
         * names fall in character order, with chat_member before group_admin.
         */
        public static final int u_event_chat_member_create = 0x7f0703ff;

        public static final int u_event_chat_member_delete = 0x7f070400;

        public static final int u_event_group_admin_create = 0x7f070401;

        public static final int u_event_group_admin_delete = 0x7f070402;

        public static final int u_event_group_album_create = 0x7f070403;

        public static final int u_event_group_album_delete = 0x7f070404;

        public static final int u_event_group_display_name_update = 0x7f070405;

        public static final int u_event_group_member_create = 0x7f070406;

        public static final int u_event_group_member_delete = 0x7f070407;

        public static final int u_event_group_member_leave = 0x7f070408;

        public static final int u_event_group_photo_create = 0x7f070409;

        public static final int u_failed = 0x7f07040a;

        public static final int u_faq = 0x7f07040b;

        public static final int u_forward = 0x7f07040c;

        public static final int u_forward_photo_with_comment = 0x7f07040d;

        public static final int u_free_tab = 0x7f07040e;

        public static final int u_friend = 0x7f07040f;

        public static final int u_get_it = 0x7f070410;

        public static final int u_group = 0x7f070411;

        public static final int u_group_empty_room = 0x7f070412;

        public static final int u_groups = 0x7f070516;

        public static final int u_introduce_friend = 0x7f070413;

        public static final int u_just_now = 0x7f070414;

        public static final int u_leave = 0x7f070415;

        public static final int u_leave_group_chat = 0x7f070416;

        /**
         * Aliased by string.u_loading, which equals 0x7f070417.
         */
        public static final int u_loading = 0x7f070417;

        public static final int u_menu_cancel_message = 0x7f070418;

        public static final int u_menu_delete = 0x7f070419;

        public static final int u_menu_details = 0x7f07041a;

        public static final int u_menu_open = 0x7f07041b;

        public static final int u_menu_reply = 0x7f07041c;

        public static final int u_menu_resend = 0x7f07041d;

        /**
         * Aliased by string.u_menu_share, which equals 0x7f07041e. The u_menu_* strings around it
         * run 0x0418–0x041e, while u_menu_block and u_menu_leave sit apart at 0x0517 and 0x0518.
         */
        public static final int u_menu_share = 0x7f07041e;

        public static final int u_message_is_the_easiest_way_to_chat_and_share_posts = 0x7f07041f;

        public static final int u_message_setting = 0x7f070420;

        public static final int u_message_setting_add_people = 0x7f070421;

        public static final int u_message_setting_block = 0x7f070422;

        public static final int u_message_setting_block_alert_description = 0x7f070423;

        public static final int u_message_setting_block_alert_nagtive_click = 0x7f070424;

        public static final int u_message_setting_block_alert_postive_click = 0x7f070425;

        public static final int u_message_setting_block_alert_title = 0x7f070426;

        public static final int u_message_setting_done = 0x7f070427;

        public static final int u_message_setting_group_name = 0x7f070428;

        public static final int u_message_setting_leave_group = 0x7f070429;

        public static final int u_message_setting_members = 0x7f07042a;

        public static final int u_message_setting_mute_notifications = 0x7f07042b;

        public static final int u_message_setting_remove = 0x7f07042c;

        public static final int u_more_fragment_sticker_shop = 0x7f07042d;

        public static final int u_need_update_description = 0x7f07042e;

        public static final int u_network_internet_connect = 0x7f07042f;

        public static final int u_network_wifi_connect = 0x7f070430;

        public static final int u_new_group_title = 0x7f070431;

        public static final int u_new_message = 0x7f070432;

        public static final int u_new_tab = 0x7f070433;

        public static final int u_no_expiry_date = 0x7f070434;

        /**
         * The u_notification_chat_* strings take 0x0435 through 0x0440: first the user_* forms,
         * then the you_* forms, in name order. Each message kind has one string for a message sent
         * by another user and one for a message sent by you.
         */
        public static final int u_notification_chat_invite_user_into_group = 0x7f070435;

        public static final int u_notification_chat_user_say = 0x7f070436;

        public static final int u_notification_chat_user_send_bc_post = 0x7f070437;

        public static final int u_notification_chat_user_send_photo = 0x7f070438;

        public static final int u_notification_chat_user_send_photo_text_note = 0x7f070439;

        public static final int u_notification_chat_user_send_photo_voice_note = 0x7f07043a;

        public static final int u_notification_chat_user_send_sticker = 0x7f07043b;

        public static final int u_notification_chat_you_send_bc_post = 0x7f07043c;

        public static final int u_notification_chat_you_send_photo = 0x7f07043d;

        public static final int u_notification_chat_you_send_photo_text_note = 0x7f07043e;

        public static final int u_notification_chat_you_send_photo_voice_note = 0x7f07043f;

        public static final int u_notification_chat_you_send_sticker = 0x7f070440;

        public static final int u_notification_default_string = 0x7f070441;

        public static final int u_now_get_it_free = 0x7f070442;

        /**
         * Aliased by string.u_ok, which equals 0x7f070443.
         */
        public static final int u_ok = 0x7f070443;

        public static final int u_photo_library = 0x7f070444;

        public static final int u_ping_btn = 0x7f070445;

        public static final int u_ping_open_btn = 0x7f070446;

        public static final int u_ping_title = 0x7f070447;

        public static final int u_post_share_to = 0x7f070448;

        public static final int u_query_friend_error = 0x7f070449;

        public static final int u_read_more = 0x7f07044a;

        public static final int u_recent_contacts = 0x7f07044b;

        public static final int u_save_to_group_album = 0x7f07044c;

        public static final int u_save_to_my_album = 0x7f07044d;

        public static final int u_save_to_my_device = 0x7f07044e;

        public static final int u_schedule_send = 0x7f07044f;

        public static final int u_search_hint = 0x7f070450;

        public static final int u_select_all = 0x7f070451;

        public static final int u_select_friends_title = 0x7f070452;

        public static final int u_self_destruct = 0x7f070453;

        public static final int u_send_it_later = 0x7f070454;

        public static final int u_short_time_day = 0x7f070455;

        public static final int u_short_time_hour = 0x7f070456;

        public static final int u_short_time_min = 0x7f070457;

        public static final int u_short_time_week = 0x7f070458;

        public static final int u_start_a_conversation = 0x7f070459;

        public static final int u_sticker_view_publisher_website = 0x7f07045a;

        public static final int u_take_a_video = 0x7f07045b;

        public static final int u_to = 0x7f07045c;

        public static final int u_top_tab = 0x7f07045d;

        public static final int u_unblock = 0x7f07045e;

        public static final int u_unread_line_message = 0x7f07045f;

        public static final int u_unsupported_message = 0x7f070460;

        public static final int u_update_now = 0x7f070461;

        public static final int u_voice_message = 0x7f070462;

        /**
         * At 0x0463 this is the highest id of the first u_* run; u_warning_* and the other late
         * strings live in the separate 0x0513 block.
         */
        public static final int u_you_will_no_longer_receive_message_from_this_group_again = 0x7f070463;

        /**
         * This field is a string resource id, 0x7f07047b, not a boolean. Whatever it holds must be
         * fetched through the platform's string lookup. FN_ENABLE_SAVE_AND_SHARE_SET is 0x047d,
         * and no field here holds 0x047c.
         */
        public static final int FN_ENABLE_IN_APP_PURCHASE = 0x7f07047b;
        public static final int FN_ENABLE_SAVE_AND_SHARE_SET = 0x7f07047d;
        
        /**
         * u_warning_fail_to_send (0x051a), u_warning_selection_num_limit_description (0x051b) and
         * u_warning_sucess_share (0x051c) are numbered in name order, not in the order written:
         * "fail" sorts before "selection", which sorts before "sucess".
         */
        public static final int u_warning_fail_to_send = 0x7f07051a;
        public static final int u_warning_sucess_share = 0x7f07051c;
        public static final int u_warning_selection_num_limit_description = 0x7f07051b;
        public static final int u_menu_block = 0x7f070517;
        public static final int u_toast_block_user = 0x7f070519;
        public static final int u_menu_leave = 0x7f070518;
        public static final int u_following = 0x7f070515;

        /**
         * CONFIG_REVISION (0x0475) and CONFIG_SR_NUMBER (0x0476) are adjacent. Like the FN_*
         * names, they give only ids; any value comes from the string text at run time.
         */
        public static final int CONFIG_REVISION = 0x7f070475;

        public static final int CONFIG_SR_NUMBER = 0x7f070476;

        /**
         * An explicit public no-argument constructor, as Color2, Style and Styleable also declare.
         * The holders without one get the same implicit constructor, so an instance can be made
         * but carries no state; all fields are static.
         */
        public Strings() {
        }
    }

    /**
     * collect R.color resources here
     */
    public static final class Color2 {

        /**
         * Every value begins with 0x7f0c. action_button_default has entry 0x0000, but the full id
         * 0x7f0c0000 is non-zero, so it cannot be confused with the 0 the platform uses for "no
         * resource".
         */
        public static final int action_button_default = 0x7f0c0000;

        public static final int action_button_hovered = 0x7f0c0001;

        public static final int action_button_pressed = 0x7f0c0002;

        public static final int badge_background = 0x7f0c0003;

        public static final int badge_text = 0x7f0c0004;

        /**
         * The bg_bottom_tool_bar_button_* colors sit at 0x0082–0x0084, a jump from badge_text at
         * 0x0004. The entries between are not represented in this holder.
         */
        public static final int bg_bottom_tool_bar_button_default = 0x7f0c0082;

        public static final int bg_bottom_tool_bar_button_pressed = 0x7f0c0083;

        public static final int bg_bottom_tool_bar_button_selected = 0x7f0c0084;

        public static final int bg_edit_view_popup_dialog_button_default = 0x7f0c0085;

        public static final int bg_popup_beatifier_dialog_button_pressed = 0x7f0c0086;

        public static final int blue = 0x7f0c0089;

        public static final int bullentin_saperate_color = 0x7f0c008c;

        public static final int edit_image_backgroup_color = 0x7f0c00b9;

        public static final int grayblack = 0x7f0c00bc;

        public static final int hyperlink_text_color_default = 0x7f0c00c0;

        public static final int hyperlink_text_color_press = 0x7f0c00c1;

        public static final int smart_note_background = 0x7f0c00db;

        public static final int smart_note_roi_border = 0x7f0c00dc;

        public static final int text_color_beatifier_popup_dialog_default = 0x7f0c00df;

        public static final int text_color_beatifier_popup_dialog_pressed = 0x7f0c00e0;

        /**
         * text_color_bottom_tool_bar_button_default, disabled, pressed and selected take
         * 0x00e1–0x00e4. Their state suffixes sort alphabetically, so "disabled" comes second
         * rather than last.
         */
        public static final int text_color_bottom_tool_bar_button_default = 0x7f0c00e1;

        public static final int text_color_bottom_tool_bar_button_disabled = 0x7f0c00e2;

        public static final int text_color_bottom_tool_bar_button_pressed = 0x7f0c00e3;

        public static final int text_color_bottom_tool_bar_button_selected = 0x7f0c00e4;

        public static final int text_color_camera_navigator_button = 0x7f0c00e8;

        public static final int text_color_camera_navigator_tip = 0x7f0c00e9;

        public static final int text_color_camera_setting_dialog_default = 0x7f0c00ea;

        public static final int text_color_camera_setting_dialog_selected = 0x7f0c00eb;

        public static final int text_color_download_button_disabled = 0x7f0c00ec;

        public static final int text_color_intro_dialog_background = 0x7f0c00ef;

        public static final int text_color_intro_text = 0x7f0c00f0;

        public static final int text_color_launcher_button = 0x7f0c00f1;

        public static final int text_color_launcher_more_button = 0x7f0c00f2;

        public static final int text_color_launcher_more_button_pressed = 0x7f0c00f3;

        public static final int text_color_launcher_rate_button = 0x7f0c00f4;

        public static final int text_color_launcher_rate_button_pressed = 0x7f0c00f5;

        public static final int text_color_light_gray = 0x7f0c00f6;

        public static final int text_color_rate_us = 0x7f0c00f8;

        public static final int text_color_rate_us_dialog_background = 0x7f0c00f9;

        public static final int text_color_top_tool_bar_button_default = 0x7f0c00fb;

        public static final int text_highlighted = 0x7f0c0100;

        public static final int text_normal = 0x7f0c0101;

        /**
         * text_selector_main_tab is 0x0152, well apart from text_normal (0x0101) and
         * text_sticker_setting_default (0x0102), which it sits between in the source. The source
         * order follows the names, not the ids.
         */
        public static final int text_selector_main_tab = 0x7f0c0152;

        public static final int text_sticker_setting_default = 0x7f0c0102;

        public static final int theme_color = 0x7f0c0103;

        public static final int topic_list_even_item = 0x7f0c0104;

        public static final int topic_list_item_pressed = 0x7f0c0105;

        public static final int topic_list_odd_item = 0x7f0c0106;

        public static final int white = 0x7f0c0108;

        /**
         * The you_color_* ids run 0x010a through 0x0139 in name order, and
         * you_issue_image_background follows at 0x013a. Numeric prefixes sort as characters, so
         * you_color_10_percentage_dark (0x010a) comes before you_color_15_percentage_white
         * (0x010b).
         */
        public static final int you_color_10_percentage_dark = 0x7f0c010a;

        public static final int you_color_15_percentage_white = 0x7f0c010b;

        public static final int you_color_30_percentage_dark = 0x7f0c010c;

        public static final int you_color_30_percentage_white = 0x7f0c010d;

        public static final int you_color_45_percentage_dark = 0x7f0c010e;

        public static final int you_color_50_percentage_dark = 0x7f0c010f;

        public static final int you_color_50_percentage_white = 0x7f0c0110;

        public static final int you_color_60_percentage_black = 0x7f0c0111;

        public static final int you_color_60_percentage_dark = 0x7f0c0112;

        public static final int you_color_60_percentage_light_gray = 0x7f0c0113;

        public static final int you_color_60_percentage_normal_gray = 0x7f0c0114;

        public static final int you_color_60_percentage_normal_gray_text = 0x7f0c0115;

        public static final int you_color_70_percentage_purple = 0x7f0c0116;

        public static final int you_color_70_percentage_white = 0x7f0c0117;

        public static final int you_color_70_percentage_wine_red = 0x7f0c0118;

        public static final int you_color_75_percentage_dark = 0x7f0c0119;

        /**
         * you_color_delete_red, _15_percentage and _pressed take 0x011a–0x011c. As with drawables,
         * the bare name gets the lowest entry of its family.
         */
        public static final int you_color_delete_red = 0x7f0c011a;

        public static final int you_color_delete_red_15_percentage = 0x7f0c011b;

        public static final int you_color_delete_red_pressed = 0x7f0c011c;

        public static final int you_color_divider_gray = 0x7f0c011d;

        public static final int you_color_empty_view_text = 0x7f0c011e;

        public static final int you_color_hint = 0x7f0c011f;

        public static final int you_color_inviting_green = 0x7f0c0120;

        public static final int you_color_inviting_pink = 0x7f0c0121;

        public static final int you_color_light_gray = 0x7f0c0122;

        public static final int you_color_listview_divider = 0x7f0c0123;

        public static final int you_color_normal = 0x7f0c0124;

        public static final int you_color_normal_70_gray_e1 = 0x7f0c0125;

        public static final int you_color_normal_gray = 0x7f0c0126;

        public static final int you_color_normal_gray_8e = 0x7f0c0127;

        public static final int you_color_normal_gray_e1 = 0x7f0c0128;

        public static final int you_color_normal_gray_e6 = 0x7f0c0129;

        public static final int you_color_normal_gray_text = 0x7f0c012a;

        public static final int you_color_normal_green = 0x7f0c012b;

        public static final int you_color_normal_green_15_percentage = 0x7f0c012c;

        public static final int you_color_normal_green_30_percentage_dark = 0x7f0c012d;

        public static final int you_color_normal_pink_text = 0x7f0c012e;

        public static final int you_color_password_keyboard_split_line = 0x7f0c012f;

        public static final int you_color_press_green = 0x7f0c0130;

        public static final int you_color_purple = 0x7f0c0131;

        public static final int you_color_red = 0x7f0c0132;

        public static final int you_color_scroll_bg_gray = 0x7f0c0133;

        public static final int you_color_search_hint = 0x7f0c0134;

        public static final int you_color_setting_item_spliter = 0x7f0c0135;

        public static final int you_color_text_waring_red = 0x7f0c0136;

        public static final int you_color_transparent = 0x7f0c0137;

        public static final int you_color_white = 0x7f0c0138;

        public static final int you_color_wine_red = 0x7f0c0139;

        public static final int you_issue_image_background = 0x7f0c013a;

        /**
         * Color2 ends here; the last color is you_issue_image_background at 0x013a.
         */
        public Color2() {
        }
    }

    /**
     * collect R.dimen resources here
     */
    public static final class Dimen {

        /**
         * Every value begins with 0x7f08. The named dimensions from action_bar_height (0x0001) to
         * touch_image_tool_width (0x002f) run in name order. top_right_button_width (0x0000) and
         * text_size_message_time (0x02e2) lie outside that run.
         */
        public static final int action_bar_height = 0x7f080001;

        public static final int bottombar_import_height = 0x7f080002;

        public static final int bottombar_import_width = 0x7f080003;

        public static final int bottombar_widget_width = 0x7f080004;

        public static final int bulletin_content_content_margin = 0x7f080005;

        public static final int bulletin_content_scrollview_item_margin_left = 0x7f080006;

        public static final int chat_item_check_box_margin_left = 0x7f080007;

        public static final int chat_item_check_box_margin_right = 0x7f080008;

        public static final int chat_location_message_fontsize = 0x7f080009;

        public static final int chat_message_item_checkbox_size_small = 0x7f08000a;

        public static final int chat_textfontsize = 0x7f08000b;

        public static final int chatlist_avatar_image_width = 0x7f08000c;

        public static final int chatlist_count_margin_to_name = 0x7f08000d;

        public static final int chatlist_itemtime_marginright_width = 0x7f08000e;

        public static final int chatlist_margin_width = 0x7f08000f;

        public static final int chatlist_unreadcount_marginright_width = 0x7f080010;

        public static final int checkbox_size_small = 0x7f080011;

        public static final int corporate_account_detail_cover_height = 0x7f080012;

        public static final int custom_popup_menu_button_height = 0x7f080013;

        public static final int custom_popup_menu_separator_height = 0x7f080014;

        /**
         * The f…dp dimensions fill 0x0030–0x0162 in character order of the names, not numeric
         * order. f100dp through f109dp take 0x0030–0x0039, then f10dp takes 0x003a and f110dp
         * 0x003b. Find a value by its name, not by its number.
         */
        public static final int f100dp = 0x7f080030;

        public static final int f101dp = 0x7f080031;

        public static final int f102dp = 0x7f080032;

        public static final int f103dp = 0x7f080033;

        public static final int f104dp = 0x7f080034;

        public static final int f105dp = 0x7f080035;

        public static final int f106dp = 0x7f080036;

        public static final int f107dp = 0x7f080037;

        public static final int f108dp = 0x7f080038;

        public static final int f109dp = 0x7f080039;

        public static final int f10dp = 0x7f08003a;

        public static final int f110dp = 0x7f08003b;

        public static final int f111dp = 0x7f08003c;

        public static final int f112dp = 0x7f08003d;

        public static final int f113dp = 0x7f08003e;

        public static final int f114dp = 0x7f08003f;

        public static final int f115dp = 0x7f080040;

        public static final int f116dp = 0x7f080041;

        public static final int f117dp = 0x7f080042;

        public static final int f118dp = 0x7f080043;

        public static final int f119dp = 0x7f080044;

        public static final int f11dp = 0x7f080045;

        public static final int f120dp = 0x7f080046;

        public static final int f121dp = 0x7f080047;

        public static final int f122dp = 0x7f080048;

        public static final int f123dp = 0x7f080049;

        public static final int f124dp = 0x7f08004a;

        public static final int f125dp = 0x7f08004b;

        public static final int f126dp = 0x7f08004c;

        public static final int f127dp = 0x7f08004d;

        public static final int f128dp = 0x7f08004e;

        public static final int f129dp = 0x7f08004f;

        public static final int f12dp = 0x7f080050;

        public static final int f130dp = 0x7f080051;

        public static final int f131dp = 0x7f080052;

        public static final int f132dp = 0x7f080053;

        public static final int f133dp = 0x7f080054;

        public static final int f134dp = 0x7f080055;

        public static final int f135dp = 0x7f080056;

        public static final int f136dp = 0x7f080057;

        public static final int f137dp = 0x7f080058;

        public static final int f138dp = 0x7f080059;

        public static final int f139dp = 0x7f08005a;

        public static final int f13dp = 0x7f08005b;

        public static final int f140dp = 0x7f08005c;

        public static final int f141dp = 0x7f08005d;

        public static final int f142dp = 0x7f08005e;

        public static final int f143dp = 0x7f08005f;

        public static final int f144dp = 0x7f080060;

        public static final int f145dp = 0x7f080061;

        public static final int f146dp = 0x7f080062;

        public static final int f147dp = 0x7f080063;

        public static final int f148dp = 0x7f080064;

        public static final int f149dp = 0x7f080065;

        public static final int f14dp = 0x7f080066;

        public static final int f150dp = 0x7f080067;

        public static final int f151dp = 0x7f080068;

        public static final int f152dp = 0x7f080069;

        public static final int f153dp = 0x7f08006a;

        public static final int f154dp = 0x7f08006b;

        public static final int f155dp = 0x7f08006c;

        public static final int f156dp = 0x7f08006d;

        public static final int f157dp = 0x7f08006e;

        public static final int f158dp = 0x7f08006f;

        public static final int f159dp = 0x7f080070;

        public static final int f15dp = 0x7f080071;

        public static final int f160dp = 0x7f080072;

        public static final int f161dp = 0x7f080073;

        public static final int f162dp = 0x7f080074;

        public static final int f163dp = 0x7f080075;

        public static final int f164dp = 0x7f080076;

        public static final int f165dp = 0x7f080077;

        public static final int f166dp = 0x7f080078;

        public static final int f167dp = 0x7f080079;

        public static final int f168dp = 0x7f08007a;

        public static final int f169dp = 0x7f08007b;

        public static final int f16dp = 0x7f08007c;

        public static final int f170dp = 0x7f08007d;

        public static final int f171dp = 0x7f08007e;

        public static final int f172dp = 0x7f08007f;

        public static final int f173dp = 0x7f080080;

        public static final int f174dp = 0x7f080081;

        public static final int f175dp = 0x7f080082;

        public static final int f176dp = 0x7f080083;

        public static final int f177dp = 0x7f080084;

        public static final int f178dp = 0x7f080085;

        public static final int f179dp = 0x7f080086;

        public static final int f17dp = 0x7f080087;

        public static final int f180dp = 0x7f080088;

        public static final int f181dp = 0x7f080089;

        public static final int f182dp = 0x7f08008a;

        public static final int f183dp = 0x7f08008b;

        public static final int f184dp = 0x7f08008c;

        public static final int f185dp = 0x7f08008d;

        public static final int f186dp = 0x7f08008e;

        public static final int f187dp = 0x7f08008f;

        public static final int f188dp = 0x7f080090;

        public static final int f189dp = 0x7f080091;

        public static final int f18dp = 0x7f080092;

        public static final int f190dp = 0x7f080093;

        public static final int f191dp = 0x7f080094;

        public static final int f192dp = 0x7f080095;

        public static final int f193dp = 0x7f080096;

        public static final int f194dp = 0x7f080097;

        public static final int f195dp = 0x7f080098;

        public static final int f196dp = 0x7f080099;

        public static final int f197dp = 0x7f08009a;

        public static final int f198dp = 0x7f08009b;

        public static final int f199dp = 0x7f08009c;

        public static final int f19dp = 0x7f08009d;

        /**
         * f1dp at 0x009e comes after f19dp (0x009d) and before f200dp (0x009f). "f1d" sorts after
         * "f19" because 'd' follows '9' in character order.
         */
        public static final int f1dp = 0x7f08009e;

        public static final int f200dp = 0x7f08009f;

        public static final int f201dp = 0x7f0800a0;

        public static final int f202dp = 0x7f0800a1;

        public static final int f203dp = 0x7f0800a2;

        public static final int f204dp = 0x7f0800a3;

        public static final int f205dp = 0x7f0800a4;

        public static final int f206dp = 0x7f0800a5;

        public static final int f207dp = 0x7f0800a6;

        public static final int f208dp = 0x7f0800a7;

        public static final int f209dp = 0x7f0800a8;

        public static final int f20dp = 0x7f0800a9;

        public static final int f210dp = 0x7f0800aa;

        public static final int f211dp = 0x7f0800ab;

        public static final int f212dp = 0x7f0800ac;

        public static final int f213dp = 0x7f0800ad;

        public static final int f214dp = 0x7f0800ae;

        public static final int f215dp = 0x7f0800af;

        public static final int f216dp = 0x7f0800b0;

        public static final int f217dp = 0x7f0800b1;

        public static final int f218dp = 0x7f0800b2;

        public static final int f219dp = 0x7f0800b3;

        public static final int f21dp = 0x7f0800b4;

        public static final int f220dp = 0x7f0800b5;

        public static final int f221dp = 0x7f0800b6;

        public static final int f222dp = 0x7f0800b7;

        public static final int f223dp = 0x7f0800b8;

        public static final int f224dp = 0x7f0800b9;

        public static final int f225dp = 0x7f0800ba;

        public static final int f226dp = 0x7f0800bb;

        public static final int f227dp = 0x7f0800bc;

        public static final int f228dp = 0x7f0800bd;

        public static final int f229dp = 0x7f0800be;

        public static final int f22dp = 0x7f0800bf;

        public static final int f230dp = 0x7f0800c0;

        public static final int f231dp = 0x7f0800c1;

        public static final int f232dp = 0x7f0800c2;

        public static final int f233dp = 0x7f0800c3;

        public static final int f234dp = 0x7f0800c4;

        public static final int f235dp = 0x7f0800c5;

        public static final int f236dp = 0x7f0800c6;

        public static final int f237dp = 0x7f0800c7;

        public static final int f238dp = 0x7f0800c8;

        public static final int f239dp = 0x7f0800c9;

        public static final int f23dp = 0x7f0800ca;

        public static final int f240dp = 0x7f0800cb;

        public static final int f241dp = 0x7f0800cc;

        public static final int f242dp = 0x7f0800cd;

        public static final int f243dp = 0x7f0800ce;

        public static final int f244dp = 0x7f0800cf;

        public static final int f245dp = 0x7f0800d0;

        public static final int f246dp = 0x7f0800d1;

        public static final int f247dp = 0x7f0800d2;

        public static final int f248dp = 0x7f0800d3;

        public static final int f249dp = 0x7f0800d4;

        public static final int f24dp = 0x7f0800d5;

        public static final int f250dp = 0x7f0800d6;

        public static final int f251dp = 0x7f0800d7;

        public static final int f252dp = 0x7f0800d8;

        public static final int f253dp = 0x7f0800d9;

        public static final int f254dp = 0x7f0800da;

        public static final int f255dp = 0x7f0800db;

        public static final int f256dp = 0x7f0800dc;

        public static final int f257dp = 0x7f0800dd;

        public static final int f258dp = 0x7f0800de;

        public static final int f259dp = 0x7f0800df;

        public static final int f25dp = 0x7f0800e0;

        public static final int f260dp = 0x7f0800e1;

        public static final int f261dp = 0x7f0800e2;

        public static final int f262dp = 0x7f0800e3;

        public static final int f263dp = 0x7f0800e4;

        public static final int f264dp = 0x7f0800e5;

        public static final int f265dp = 0x7f0800e6;

        public static final int f266dp = 0x7f0800e7;

        public static final int f267dp = 0x7f0800e8;

        public static final int f268dp = 0x7f0800e9;

        public static final int f269dp = 0x7f0800ea;

        public static final int f26dp = 0x7f0800eb;

        public static final int f270dp = 0x7f0800ec;

        public static final int f271dp = 0x7f0800ed;

        public static final int f272dp = 0x7f0800ee;

        public static final int f273dp = 0x7f0800ef;

        public static final int f274dp = 0x7f0800f0;

        public static final int f275dp = 0x7f0800f1;

        public static final int f276dp = 0x7f0800f2;

        public static final int f277dp = 0x7f0800f3;

        public static final int f278dp = 0x7f0800f4;

        public static final int f279dp = 0x7f0800f5;

        public static final int f27dp = 0x7f0800f6;

        public static final int f280dp = 0x7f0800f7;

        public static final int f281dp = 0x7f0800f8;

        public static final int f282dp = 0x7f0800f9;

        public static final int f283dp = 0x7f0800fa;

        public static final int f284dp = 0x7f0800fb;

        public static final int f285dp = 0x7f0800fc;

        public static final int f286dp = 0x7f0800fd;

        public static final int f287dp = 0x7f0800fe;

        public static final int f288dp = 0x7f0800ff;

        public static final int f289dp = 0x7f080100;

        public static final int f28dp = 0x7f080101;

        public static final int f290dp = 0x7f080102;

        public static final int f291dp = 0x7f080103;

        public static final int f292dp = 0x7f080104;

        public static final int f293dp = 0x7f080105;

        public static final int f294dp = 0x7f080106;

        public static final int f295dp = 0x7f080107;

        public static final int f296dp = 0x7f080108;

        public static final int f297dp = 0x7f080109;

        public static final int f298dp = 0x7f08010a;

        public static final int f299dp = 0x7f08010b;

        public static final int f29dp = 0x7f08010c;

        public static final int f2dp = 0x7f08010d;

        /**
         * f300dp (0x010e), f30dp (0x010f) and f313dp (0x0110) are consecutive. Only the sizes
         * written as fields exist, so the names jump from 300 to 313 while the ids step by one.
         */
        public static final int f300dp = 0x7f08010e;

        public static final int f30dp = 0x7f08010f;

        public static final int f313dp = 0x7f080110;

        public static final int f31dp = 0x7f080111;

        public static final int f320dp = 0x7f080112;

        public static final int f32dp = 0x7f080113;

        public static final int f33dp = 0x7f080114;

        public static final int f340dp = 0x7f080115;

        public static final int f34dp = 0x7f080116;

        public static final int f35dp = 0x7f080117;

        public static final int f360dp = 0x7f080118;

        public static final int f36dp = 0x7f080119;

        public static final int f37dp = 0x7f08011a;

        public static final int f380dp = 0x7f08011b;

        public static final int f38dp = 0x7f08011c;

        public static final int f39dp = 0x7f08011d;

        public static final int f3dp = 0x7f08011e;

        public static final int f40dp = 0x7f08011f;

        public static final int f41dp = 0x7f080120;

        public static final int f42dp = 0x7f080121;

        public static final int f430dp = 0x7f080122;

        public static final int f43dp = 0x7f080123;

        public static final int f44dp = 0x7f080124;

        public static final int f45dp = 0x7f080125;

        public static final int f46dp = 0x7f080126;

        public static final int f47dp = 0x7f080127;

        /**
         * f47dp is 0x0127 and f48dp is 0x0129; no field holds 0x0128. That is one reason an id
         * here cannot be computed from its neighbour by adding one.
         */
        public static final int f48dp = 0x7f080129;

        public static final int f49dp = 0x7f08012a;

        public static final int f4dp = 0x7f08012b;

        public static final int f50dp = 0x7f08012c;

        public static final int f51dp = 0x7f08012d;

        public static final int f52dp = 0x7f08012e;

        public static final int f53dp = 0x7f08012f;

        public static final int f54dp = 0x7f080130;

        public static final int f55dp = 0x7f080131;

        public static final int f56dp = 0x7f080132;

        public static final int f57dp = 0x7f080133;

        public static final int f58dp = 0x7f080134;

        public static final int f59dp = 0x7f080135;

        public static final int f5dp = 0x7f080136;

        public static final int f60dp = 0x7f080137;

        public static final int f61dp = 0x7f080138;

        public static final int f62dp = 0x7f080139;

        public static final int f63dp = 0x7f08013a;

        public static final int f64dp = 0x7f08013b;

        public static final int f65dp = 0x7f08013c;

        public static final int f66dp = 0x7f08013d;

        public static final int f67dp = 0x7f08013e;

        public static final int f68dp = 0x7f08013f;

        public static final int f69dp = 0x7f080140;

        public static final int f6dp = 0x7f080141;

        public static final int f70dp = 0x7f080142;

        public static final int f71dp = 0x7f080143;

        public static final int f72dp = 0x7f080144;

        public static final int f73dp = 0x7f080145;

        public static final int f74dp = 0x7f080146;

        public static final int f75dp = 0x7f080147;

        public static final int f76dp = 0x7f080148;

        public static final int f77dp = 0x7f080149;

        public static final int f78dp = 0x7f08014a;

        public static final int f79dp = 0x7f08014b;

        public static final int f7dp = 0x7f08014c;

        public static final int f80dp = 0x7f08014d;

        public static final int f81dp = 0x7f08014e;

        public static final int f82dp = 0x7f08014f;

        public static final int f83dp = 0x7f080150;

        public static final int f84dp = 0x7f080151;

        public static final int f85dp = 0x7f080152;

        public static final int f86dp = 0x7f080153;

        public static final int f87dp = 0x7f080154;

        public static final int f88dp = 0x7f080155;

        public static final int f89dp = 0x7f080156;

        public static final int f8dp = 0x7f080157;

        public static final int f90dp = 0x7f080158;

        public static final int f91dp = 0x7f080159;

        public static final int f92dp = 0x7f08015a;

        public static final int f93dp = 0x7f08015b;

        public static final int f94dp = 0x7f08015c;

        public static final int f95dp = 0x7f08015d;

        public static final int f96dp = 0x7f08015e;

        public static final int f97dp = 0x7f08015f;

        public static final int f98dp = 0x7f080160;

        public static final int f99dp = 0x7f080161;

        public static final int f9dp = 0x7f080162;

        /**
         * The fingerpaint_* dimensions (0x0015–0x001c) are numerically below f100dp, though
         * declared after all the f…dp fields. They belong to the named run that starts at
         * action_bar_height, not to the f…dp run.
         */
        public static final int fingerpaint_arrow_filter_height = 0x7f080015;

        public static final int fingerpaint_arrow_filter_width = 0x7f080016;

        public static final int fingerpaint_button_height = 0x7f080017;

        public static final int fingerpaint_button_width = 0x7f080018;

        public static final int fingerpaint_color_palette_elem_margin = 0x7f080019;

        public static final int fingerpaint_color_palette_elem_size = 0x7f08001a;

        public static final int fingerpaint_color_palette_height = 0x7f08001b;

        public static final int fingerpaint_done_icon_down_size = 0x7f08001c;

        public static final int gpu_bird_view_height = 0x7f08001d;

        public static final int gpu_bird_view_offset_x = 0x7f08001e;

        public static final int gpu_bird_view_offset_y = 0x7f08001f;

        public static final int gpu_bird_view_width = 0x7f080020;

        public static final int launcher_tab_text_margin = 0x7f080021;

        public static final int photo_list_checkbox_height = 0x7f080022;

        public static final int photo_list_checkbox_width = 0x7f080023;

        public static final int photo_list_grid_view_margin = 0x7f080024;

        public static final int photo_list_grid_view_margin_bottom = 0x7f080025;

        public static final int profile_page_content_item_title_margin_left = 0x7f080026;

        public static final int recv_avatar_image_width = 0x7f080027;

        public static final int recv_msg_left_padding = 0x7f080028;

        public static final int setting_block_user_popup_menu_width = 0x7f080029;

        public static final int setting_custom_popup_menu_width = 0x7f08002a;

        public static final int setting_page_content_item_title_margin_left = 0x7f08002b;

        /**
         * The t…dp run starts at 0x0164. Each t…sp name directly follows the t…dp of the same
         * number: t10dp is 0x016e and t10sp 0x016f. A size that has both forms therefore takes two
         * adjacent entries.
         */
        public static final int t100dp = 0x7f080164;

        public static final int t101dp = 0x7f080165;

        public static final int t102dp = 0x7f080166;

        public static final int t103dp = 0x7f080167;

        public static final int t104dp = 0x7f080168;

        public static final int t105dp = 0x7f080169;

        public static final int t106dp = 0x7f08016a;

        public static final int t107dp = 0x7f08016b;

        public static final int t108dp = 0x7f08016c;

        public static final int t109dp = 0x7f08016d;

        public static final int t10dp = 0x7f08016e;

        public static final int t10sp = 0x7f08016f;

        public static final int t110dp = 0x7f080170;

        public static final int t111dp = 0x7f080171;

        public static final int t112dp = 0x7f080172;

        public static final int t113dp = 0x7f080173;

        public static final int t114dp = 0x7f080174;

        public static final int t115dp = 0x7f080175;

        public static final int t116dp = 0x7f080176;

        public static final int t117dp = 0x7f080177;

        public static final int t118dp = 0x7f080178;

        public static final int t119dp = 0x7f080179;

        public static final int t11dp = 0x7f08017a;

        public static final int t11sp = 0x7f08017b;

        public static final int t120dp = 0x7f08017c;

        public static final int t121dp = 0x7f08017d;

        public static final int t122dp = 0x7f08017e;

        public static final int t123dp = 0x7f08017f;

        public static final int t124dp = 0x7f080180;

        public static final int t125dp = 0x7f080181;

        public static final int t126dp = 0x7f080182;

        public static final int t127dp = 0x7f080183;

        public static final int t128dp = 0x7f080184;

        public static final int t129dp = 0x7f080185;

        public static final int t12dp = 0x7f080186;

        public static final int t12sp = 0x7f080187;

        public static final int t130dp = 0x7f080188;

        public static final int t131dp = 0x7f080189;

        public static final int t132dp = 0x7f08018a;

        public static final int t133dp = 0x7f08018b;

        public static final int t134dp = 0x7f08018c;

        public static final int t135dp = 0x7f08018d;

        public static final int t136dp = 0x7f08018e;

        public static final int t137dp = 0x7f08018f;

        public static final int t138dp = 0x7f080190;

        public static final int t139dp = 0x7f080191;

        public static final int t13dp = 0x7f080192;

        public static final int t13sp = 0x7f080193;

        public static final int t140dp = 0x7f080194;

        public static final int t141dp = 0x7f080195;

        public static final int t142dp = 0x7f080196;

        public static final int t143dp = 0x7f080197;

        public static final int t144dp = 0x7f080198;

        public static final int t145dp = 0x7f080199;

        public static final int t146dp = 0x7f08019a;

        public static final int t147dp = 0x7f08019b;

        public static final int t148dp = 0x7f08019c;

        public static final int t149dp = 0x7f08019d;

        public static final int t14dp = 0x7f08019e;

        public static final int t14sp = 0x7f08019f;

        public static final int t150dp = 0x7f0801a0;

        public static final int t151dp = 0x7f0801a1;

        public static final int t152dp = 0x7f0801a2;

        public static final int t153dp = 0x7f0801a3;

        public static final int t154dp = 0x7f0801a4;

        public static final int t155dp = 0x7f0801a5;

        public static final int t156dp = 0x7f0801a6;

        public static final int t157dp = 0x7f0801a7;

        public static final int t158dp = 0x7f0801a8;

        public static final int t159dp = 0x7f0801a9;

        public static final int t15dp = 0x7f0801aa;

        public static final int t15sp = 0x7f0801ab;

        public static final int t160dp = 0x7f0801ac;

        public static final int t161dp = 0x7f0801ad;

        public static final int t162dp = 0x7f0801ae;

        public static final int t163dp = 0x7f0801af;

        public static final int t164dp = 0x7f0801b0;

        public static final int t165dp = 0x7f0801b1;

        public static final int t166dp = 0x7f0801b2;

        public static final int t167dp = 0x7f0801b3;

        public static final int t168dp = 0x7f0801b4;

        public static final int t169dp = 0x7f0801b5;

        public static final int t16dp = 0x7f0801b6;

        public static final int t16sp = 0x7f0801b7;

        public static final int t170dp = 0x7f0801b8;

        public static final int t171dp = 0x7f0801b9;

        public static final int t172dp = 0x7f0801ba;

        public static final int t173dp = 0x7f0801bb;

        public static final int t174dp = 0x7f0801bc;

        public static final int t175dp = 0x7f0801bd;

        public static final int t176dp = 0x7f0801be;

        public static final int t177dp = 0x7f0801bf;

        public static final int t178dp = 0x7f0801c0;

        public static final int t179dp = 0x7f0801c1;

        public static final int t17dp = 0x7f0801c2;

        public static final int t17sp = 0x7f0801c3;

        public static final int t180dp = 0x7f0801c4;

        public static final int t181dp = 0x7f0801c5;

        public static final int t182dp = 0x7f0801c6;

        public static final int t183dp = 0x7f0801c7;

        public static final int t184dp = 0x7f0801c8;

        public static final int t185dp = 0x7f0801c9;

        public static final int t186dp = 0x7f0801ca;

        public static final int t187dp = 0x7f0801cb;

        public static final int t188dp = 0x7f0801cc;

        public static final int t189dp = 0x7f0801cd;

        public static final int t18dp = 0x7f0801ce;

        public static final int t18sp = 0x7f0801cf;

        public static final int t190dp = 0x7f0801d0;

        public static final int t191dp = 0x7f0801d1;

        public static final int t192dp = 0x7f0801d2;

        public static final int t193dp = 0x7f0801d3;

        public static final int t194dp = 0x7f0801d4;

        public static final int t195dp = 0x7f0801d5;

        public static final int t196dp = 0x7f0801d6;

        public static final int t197dp = 0x7f0801d7;

        public static final int t198dp = 0x7f0801d8;

        public static final int t199dp = 0x7f0801d9;

        public static final int t19dp = 0x7f0801da;

        public static final int t19sp = 0x7f0801db;

        /**
         * t1dp at 0x01dc follows t19sp (0x01db) and precedes t200dp (0x01dd), the same character
         * ordering seen in the f…dp run.
         */
        public static final int t1dp = 0x7f0801dc;

        public static final int t200dp = 0x7f0801dd;

        public static final int t201dp = 0x7f0801de;

        public static final int t202dp = 0x7f0801df;

        public static final int t203dp = 0x7f0801e0;

        public static final int t204dp = 0x7f0801e1;

        public static final int t205dp = 0x7f0801e2;

        public static final int t206dp = 0x7f0801e3;

        public static final int t207dp = 0x7f0801e4;

        public static final int t208dp = 0x7f0801e5;

        public static final int t209dp = 0x7f0801e6;

        public static final int t20dp = 0x7f0801e7;

        public static final int t20sp = 0x7f0801e8;

        public static final int t210dp = 0x7f0801e9;

        public static final int t211dp = 0x7f0801ea;

        public static final int t212dp = 0x7f0801eb;

        public static final int t213dp = 0x7f0801ec;

        public static final int t214dp = 0x7f0801ed;

        public static final int t215dp = 0x7f0801ee;

        public static final int t216dp = 0x7f0801ef;

        public static final int t217dp = 0x7f0801f0;

        public static final int t218dp = 0x7f0801f1;

        public static final int t219dp = 0x7f0801f2;

        public static final int t21dp = 0x7f0801f3;

        public static final int t21sp = 0x7f0801f4;

        public static final int t220dp = 0x7f0801f5;

        public static final int t221dp = 0x7f0801f6;

        public static final int t222dp = 0x7f0801f7;

        public static final int t223dp = 0x7f0801f8;

        public static final int t224dp = 0x7f0801f9;

        public static final int t225dp = 0x7f0801fa;

        public static final int t226dp = 0x7f0801fb;

        public static final int t227dp = 0x7f0801fc;

        public static final int t228dp = 0x7f0801fd;

        public static final int t229dp = 0x7f0801fe;

        public static final int t22dp = 0x7f0801ff;

        public static final int t22sp = 0x7f080200;

        public static final int t230dp = 0x7f080201;

        public static final int t231dp = 0x7f080202;

        public static final int t232dp = 0x7f080203;

        public static final int t233dp = 0x7f080204;

        public static final int t234dp = 0x7f080205;

        public static final int t235dp = 0x7f080206;

        public static final int t236dp = 0x7f080207;

        public static final int t237dp = 0x7f080208;

        public static final int t238dp = 0x7f080209;

        public static final int t239dp = 0x7f08020a;

        public static final int t23dp = 0x7f08020b;

        public static final int t23sp = 0x7f08020c;

        public static final int t240dp = 0x7f08020d;

        public static final int t241dp = 0x7f08020e;

        public static final int t242dp = 0x7f08020f;

        public static final int t243dp = 0x7f080210;

        public static final int t244dp = 0x7f080211;

        public static final int t245dp = 0x7f080212;

        public static final int t246dp = 0x7f080213;

        public static final int t247dp = 0x7f080214;

        public static final int t248dp = 0x7f080215;

        public static final int t249dp = 0x7f080216;

        public static final int t24dp = 0x7f080217;

        public static final int t24sp = 0x7f080218;

        public static final int t250dp = 0x7f080219;

        public static final int t251dp = 0x7f08021a;

        public static final int t252dp = 0x7f08021b;

        public static final int t253dp = 0x7f08021c;

        public static final int t254dp = 0x7f08021d;

        public static final int t255dp = 0x7f08021e;

        public static final int t256dp = 0x7f08021f;

        public static final int t257dp = 0x7f080220;

        public static final int t258dp = 0x7f080221;

        public static final int t259dp = 0x7f080222;

        public static final int t25dp = 0x7f080223;

        public static final int t25sp = 0x7f080224;

        public static final int t260dp = 0x7f080225;

        public static final int t261dp = 0x7f080226;

        public static final int t262dp = 0x7f080227;

        public static final int t263dp = 0x7f080228;

        public static final int t264dp = 0x7f080229;

        public static final int t265dp = 0x7f08022a;

        public static final int t266dp = 0x7f08022b;

        public static final int t267dp = 0x7f08022c;

        public static final int t268dp = 0x7f08022d;

        public static final int t269dp = 0x7f08022e;

        public static final int t26dp = 0x7f08022f;

        public static final int t26sp = 0x7f080230;

        public static final int t270dp = 0x7f080231;

        public static final int t271dp = 0x7f080232;

        public static final int t272dp = 0x7f080233;

        public static final int t273dp = 0x7f080234;

        public static final int t274dp = 0x7f080235;

        public static final int t275dp = 0x7f080236;

        public static final int t276dp = 0x7f080237;

        public static final int t277dp = 0x7f080238;

        public static final int t278dp = 0x7f080239;

        public static final int t279dp = 0x7f08023a;

        public static final int t27dp = 0x7f08023b;

        public static final int t27sp = 0x7f08023c;

        public static final int t280dp = 0x7f08023d;

        public static final int t281dp = 0x7f08023e;

        public static final int t282dp = 0x7f08023f;

        public static final int t283dp = 0x7f080240;

        public static final int t284dp = 0x7f080241;

        public static final int t285dp = 0x7f080242;

        public static final int t286dp = 0x7f080243;

        public static final int t287dp = 0x7f080244;

        public static final int t288dp = 0x7f080245;

        public static final int t289dp = 0x7f080246;

        public static final int t28dp = 0x7f080247;

        public static final int t28sp = 0x7f080248;

        public static final int t290dp = 0x7f080249;

        public static final int t291dp = 0x7f08024a;

        public static final int t292dp = 0x7f08024b;

        public static final int t293dp = 0x7f08024c;

        public static final int t294dp = 0x7f08024d;

        public static final int t295dp = 0x7f08024e;

        public static final int t296dp = 0x7f08024f;

        public static final int t297dp = 0x7f080250;

        public static final int t298dp = 0x7f080251;

        public static final int t299dp = 0x7f080252;

        public static final int t29dp = 0x7f080253;

        public static final int t29sp = 0x7f080254;

        public static final int t2dp = 0x7f080255;

        /**
         * t300dp (0x0256), t30dp (0x0257) and t30sp (0x0258) are consecutive. Past 300 only
         * selected sizes exist, with t313dp at 0x0259.
         */
        public static final int t300dp = 0x7f080256;

        public static final int t30dp = 0x7f080257;

        public static final int t30sp = 0x7f080258;

        public static final int t313dp = 0x7f080259;

        public static final int t31dp = 0x7f08025a;

        public static final int t320dp = 0x7f08025b;

        public static final int t32dp = 0x7f08025c;

        public static final int t33dp = 0x7f08025d;

        public static final int t340dp = 0x7f08025e;

        public static final int t34dp = 0x7f08025f;

        public static final int t35dp = 0x7f080260;

        public static final int t360dp = 0x7f080261;

        public static final int t36dp = 0x7f080262;

        public static final int t37dp = 0x7f080263;

        public static final int t380dp = 0x7f080264;

        public static final int t38dp = 0x7f080265;

        public static final int t39dp = 0x7f080266;

        public static final int t3dp = 0x7f080267;

        public static final int t40dp = 0x7f080268;

        public static final int t41dp = 0x7f080269;

        public static final int t42dp = 0x7f08026a;

        public static final int t430dp = 0x7f08026b;

        public static final int t43dp = 0x7f08026c;

        public static final int t44dp = 0x7f08026d;

        public static final int t45dp = 0x7f08026e;

        public static final int t46dp = 0x7f08026f;

        public static final int t47dp = 0x7f080270;

        public static final int t48dp = 0x7f080271;

        public static final int t49dp = 0x7f080272;

        public static final int t4dp = 0x7f080273;

        public static final int t50dp = 0x7f080274;

        public static final int t51dp = 0x7f080275;

        public static final int t52dp = 0x7f080276;

        public static final int t53dp = 0x7f080277;

        public static final int t54dp = 0x7f080278;

        public static final int t55dp = 0x7f080279;

        public static final int t56dp = 0x7f08027a;

        public static final int t57dp = 0x7f08027b;

        public static final int t58dp = 0x7f08027c;

        public static final int t59dp = 0x7f08027d;

        public static final int t5dp = 0x7f08027e;

        public static final int t60dp = 0x7f08027f;

        public static final int t61dp = 0x7f080280;

        public static final int t62dp = 0x7f080281;

        public static final int t63dp = 0x7f080282;

        public static final int t64dp = 0x7f080283;

        public static final int t65dp = 0x7f080284;

        public static final int t66dp = 0x7f080285;

        public static final int t67dp = 0x7f080286;

        public static final int t68dp = 0x7f080287;

        public static final int t69dp = 0x7f080288;

        public static final int t6dp = 0x7f080289;

        public static final int t70dp = 0x7f08028a;

        public static final int t71dp = 0x7f08028b;

        public static final int t72dp = 0x7f08028c;

        public static final int t73dp = 0x7f08028d;

        public static final int t74dp = 0x7f08028e;

        public static final int t75dp = 0x7f08028f;

        public static final int t76dp = 0x7f080290;

        public static final int t77dp = 0x7f080291;

        public static final int t78dp = 0x7f080292;

        public static final int t79dp = 0x7f080293;

        public static final int t7dp = 0x7f080294;

        public static final int t80dp = 0x7f080295;

        public static final int t81dp = 0x7f080296;

        public static final int t82dp = 0x7f080297;

        public static final int t83dp = 0x7f080298;

        public static final int t84dp = 0x7f080299;

        public static final int t85dp = 0x7f08029a;

        public static final int t86dp = 0x7f08029b;

        public static final int t87dp = 0x7f08029c;

        public static final int t88dp = 0x7f08029d;

        public static final int t89dp = 0x7f08029e;

        public static final int t8dp = 0x7f08029f;

        public static final int t8sp = 0x7f0802a0;

        public static final int t90dp = 0x7f0802a1;

        public static final int t91dp = 0x7f0802a2;

        public static final int t92dp = 0x7f0802a3;

        public static final int t93dp = 0x7f0802a4;

        public static final int t94dp = 0x7f0802a5;

        public static final int t95dp = 0x7f0802a6;

        public static final int t96dp = 0x7f0802a7;

        public static final int t97dp = 0x7f0802a8;

        public static final int t98dp = 0x7f0802a9;

        public static final int t99dp = 0x7f0802aa;

        public static final int t9dp = 0x7f0802ab;

        /**
         * t9sp at 0x02ac is the last t… entry; t9dp at 0x02ab comes just before it.
         */
        public static final int t9sp = 0x7f0802ac;

        public static final int text_size_big = 0x7f08002c;

        /**
         * text_size_message_time is 0x02e2, far above text_size_big (0x002c) and text_size_small
         * (0x002d). The three text_size_* names do not share a range.
         */
        public static final int text_size_message_time = 0x7f0802e2;

        public static final int text_size_small = 0x7f08002d;

        /**
         * Entry 0x0000 of the dimension type; the full id 0x7f080000 is still a valid non-zero id.
         */
        public static final int top_right_button_width = 0x7f080000;

        public static final int touch_image_tool_height = 0x7f08002e;

        public static final int touch_image_tool_width = 0x7f08002f;

    }

    /**
     * collect R.anim resources here
     */
    public static final class Anim {

        /**
         * Every value begins with 0x7f04. enter_content, enter_from_bottom and exit_to_bottom take
         * 0x000b–0x000d in name order. The lower-case anim holder at the end adds no_animation
         * from com.renvivel.ycn.R, not from this holder.
         */
        public static final int enter_content = 0x7f04000b;

        public static final int enter_from_bottom = 0x7f04000c;

        public static final int exit_to_bottom = 0x7f04000d;

    }

    /**
     * collect R.raw resources here
     */
    public static final class Misc {
    	/**
    	 * Despite the holder's name, both values begin with 0x7f06, the type byte of the raw
    	 * resources this file lists. msg_receive_chatroom is entry 0x0004 and ukeystore entry
    	 * 0x0005; each is opened through the platform's raw-resource access by id.
    	 */
    	public static final int msg_receive_chatroom = 0x7f060004;
        public static final int ukeystore = 0x7f060005;

    }

    /**
     * collect R.style resources here
     */
    public static final class Style {

    	/**
    	 * Every value begins with 0x7f0a. The U* styles run 0x0254 to 0x0273 in name order, and
    	 * these two, though declared first, fit at 0x0260 and 0x0261, between UChatTopBarTitle and
    	 * ULauncherThemeStyle.
    	 */
    	public static final int UDialogBaseTheme = 0x7f0a0260;
    	public static final int UFriendSelectorDialog = 0x7f0a0261;
        /**
         * AppBaseTheme (0x0001) and AppTheme (0x0074) lie far below the U* styles, so a U-prefixed
         * style cannot be found by scanning near the app themes.
         */
        public static final int AppBaseTheme = 0x7f0a0001;

        public static final int AppTheme = 0x7f0a0074;

        public static final int UAppButtonStyleGeneral = 0x7f0a0254;

        public static final int UAppTheme = 0x7f0a0255;

        public static final int UChatGroupDialogSelectionImage = 0x7f0a0256;

        public static final int UChatGroupItemAvatar = 0x7f0a0257;

        public static final int UChatGroupItemLastMessage = 0x7f0a0258;

        public static final int UChatGroupItemLayout = 0x7f0a0259;

        public static final int UChatGroupItemTime = 0x7f0a025a;

        public static final int UChatGroupItemUnreadCountLayout = 0x7f0a025b;

        public static final int UChatInputEditText = 0x7f0a025c;

        public static final int UChatInputView01 = 0x7f0a025d;

        public static final int UChatInputView02 = 0x7f0a025e;

        public static final int UChatTopBarTitle = 0x7f0a025f;

        public static final int ULauncherThemeStyle = 0x7f0a0262;

        public static final int UNonFullScreenDialogFragment = 0x7f0a0263;

        public static final int UPlusFragmentButtonText = 0x7f0a0264;

        public static final int UTopBarButtonStyle = 0x7f0a0265;

        public static final int UTopBarTextBasicStyle = 0x7f0a0266;

        public static final int UViewItemMessageBase = 0x7f0a0267;

        public static final int UViewItemMessageCheckBox = 0x7f0a0268;

        public static final int UViewItemRecvAvatar = 0x7f0a0269;

        public static final int UViewItemRecvMsg = 0x7f0a026a;

        public static final int UViewItemRecvName = 0x7f0a026b;

        public static final int UViewItemSendAnimSticker = 0x7f0a026c;

        public static final int UViewItemSendLayout = 0x7f0a026d;

        public static final int UViewItemSendMsg = 0x7f0a026e;

        public static final int UViewItemSendPhoto = 0x7f0a026f;

        public static final int UViewItemSendRead = 0x7f0a0270;

        public static final int UViewItemSendSticker = 0x7f0a0271;

        public static final int UViewItemSendTime = 0x7f0a0272;

        public static final int UWarningMessageNoConnection = 0x7f0a0273;

        /**
         * Style ends here; UWarningMessageNoConnection at 0x0273 is its highest value.
         */
        public Style() {
        }
    }

    /**
     * collect R.styleable resources here
     */
    public static final class Styleable {
        /**
         * Declared without an initializer, so this is a blank final, set to 6 in the static block
         * below. It is not a compile-time constant, cannot serve as a switch case label or
         * annotation value, and is read from this class at run time. AbsListView[6] is 0x7f010008.
         */
        public static final int AbsListView_cacheColorHint;

        public static final int AbsListView_choiceMode;

        public static final int AbsListView_drawSelectorOnTop;

        public static final int AbsListView_listSelector;

        public static final int AbsListView_scrollingCache;

        public static final int AbsListView_smoothScrollbar;

        public static final int AbsListView_stackFromRight;

        /**
         * Unlike its AbsListView siblings, this one is initialised inline, so it is a compile-time
         * constant copied into readers. Index 4 selects AbsListView[4], 0x7f010006. If it is moved
         * to the static block, switch statements that use it as a case label stop compiling.
         */
        public static final int AbsListView_textFilterEnabled = 4;

        public static final int AbsListView_transcriptMode;

        /**
         * The nine AbsListView_* constants cover indexes 0 to 8 once each: listSelector 0,
         * drawSelectorOnTop 1, stackFromRight 2, scrollingCache 3, textFilterEnabled 4,
         * transcriptMode 5, cacheColorHint 6, smoothScrollbar 7, choiceMode 8. This matches the
         * nine entries set below.
         */
        public static final int[] AbsListView;

        /**
         * Indexes 0 to 3 map onto the four-entry array: child_width 0, child_height 1, child_left
         * 2, child_top 3. For example, child_left reads ChildPosAndSizeLayoutArgs[2], which is
         * 0x7f010020.
         */
        public static final int ChildPosAndSizeLayoutArgs_child_height = 1;

        public static final int ChildPosAndSizeLayoutArgs_child_left = 2;

        public static final int ChildPosAndSizeLayoutArgs_child_top = 3;

        public static final int ChildPosAndSizeLayoutArgs_child_width = 0;

        /**
         * Filled in the static block with four ids in ascending order. Reordering the entries
         * without renumbering the four index constants would make each constant read another
         * attribute's slot.
         */
        public static final int[] ChildPosAndSizeLayoutArgs;

        /**
         * child_rtl is 0 and child_btt is 1, so they read 0x7f010022 and 0x7f010023, the first two
         * ids of the array set in the static block.
         */
        public static final int ChildProportionLayoutArgs_child_btt = 1;

        public static final int ChildProportionLayoutArgs_child_rtl = 0;

        public static final int[] ChildProportionLayoutArgs;

        /**
         * layout_x reads CollageLayout_Layout[0], 0x7f01002c, and layout_y reads [1], 0x7f01002d.
         * These are compile-time constants, unlike the blank finals above.
         */
        public static final int CollageLayout_Layout_layout_x = 0;

        public static final int CollageLayout_Layout_layout_y = 1;

        public static final int[] CollageLayout_Layout;

        /**
         * emojiconSize is index 0 (0x7f01003a) and emojiLineSpacingExtra is index 1 (0x7f01003b).
         * Declaration order here is reversed from index order, which is harmless because each
         * constant carries its own number.
         */
        public static final int Emojicon_emojiLineSpacingExtra = 1;

        public static final int Emojicon_emojiconSize = 0;

        public static final int[] Emojicon;

        /**
         * category_name 0, category_image 1, category_quantity 2, text_color 3, matching the four
         * ids 0x7f01003c–0x7f01003f in that order.
         */
        public static final int ExtrasItemViewArgs_extras_category_image = 1;

        public static final int ExtrasItemViewArgs_extras_category_name = 0;

        public static final int ExtrasItemViewArgs_extras_category_quantity = 2;

        public static final int ExtrasItemViewArgs_extras_text_color = 3;

        public static final int[] ExtrasItemViewArgs;

        /**
         * Both are blank finals: guideline_width becomes 0 and guideline_height 1 in the static
         * block. Reading them forces Styleable's static initializer to run first.
         */
        public static final int FixedAspectRatioLayoutArgs_guideline_height;

        public static final int FixedAspectRatioLayoutArgs_guideline_width;

        public static final int[] FixedAspectRatioLayoutArgs;

        /**
         * Index 0 of HorizontalGridView selects 0x10100af, the only entry in this file whose
         * package byte is 0x01 rather than 0x7f. Being numerically smallest, it must stay first
         * for the array to remain in ascending order.
         */
        public static final int HorizontalGridView_android_gravity;

        public static final int HorizontalGridView_horizontalSpacing;

        public static final int HorizontalGridView_numRows;

        /**
         * rowHeight is index 3, so it reads HorizontalGridView[3], 0x7f010049. This is an array
         * position, not the view id Id.rowHeight.
         */
        public static final int HorizontalGridView_rowHeight;

        public static final int HorizontalGridView_stretchMode;

        /**
         * Index 5 reads 0x7f01004b, the same attribute id found at index 0 of
         * ImageTextButtonArguments. Both holders name that slot verticalSpacing, so one layout
         * attribute feeds both views.
         */
        public static final int HorizontalGridView_verticalSpacing;

        /**
         * Six entries, matched by the six blank-final indexes 0 to 5 assigned in the static block.
         */
        public static final int[] HorizontalGridView;

        /**
         * The ImageTextButtonArguments_* constants use indexes 0 to 7 once each, matching the
         * array's eight entries. For example, horizontalGapSpacing at 2 reads 0x7f01004d.
         */
        public static final int ImageTextButtonArguments_horizontalGapSpacing = 2;

        public static final int ImageTextButtonArguments_imageHeight = 5;

        public static final int ImageTextButtonArguments_imageWidth = 4;

        public static final int ImageTextButtonArguments_isHorizontal = 7;

        public static final int ImageTextButtonArguments_paddingLeft = 3;

        public static final int ImageTextButtonArguments_paddingTop = 1;

        public static final int ImageTextButtonArguments_titleSize = 6;

        /**
         * Index 0 reads 0x7f01004b, shared with HorizontalGridView_verticalSpacing at index 5. The
         * same attribute therefore sits at a different position in each array, so never reuse one
         * holder's index with the other holder's array.
         */
        public static final int ImageTextButtonArguments_verticalSpacing = 0;

        public static final int[] ImageTextButtonArguments;

        /**
         * text_size_info is index 0 (0x7f01006e) and suppress_max index 1 (0x7f01006f).
         */
        public static final int MultiLangLayoutArgs_suppress_max = 1;

        public static final int MultiLangLayoutArgs_text_size_info = 0;

        public static final int[] MultiLangLayoutArgs;

        /**
         * The only index of a one-element array: panelTitle reads PanelBasicViewArguments[0],
         * 0x7f0100d7.
         */
        public static final int PanelBasicViewArguments_panelTitle = 0;

        public static final int[] PanelBasicViewArguments;

        /**
         * The UICImageViewArgs_* indexes are all blank finals, set in the static block to the
         * values 0 through 18, each used once. For example, bc_cache_on_disk is 18 and reads the
         * last entry, 0x7f0100fa.
         */
        public static final int UICImageViewArgs_auto_resize_mode;

        public static final int UICImageViewArgs_bc_adjudge_portrait_center_crop;

        public static final int UICImageViewArgs_bc_adjudge_portrait_center_crop_scale;

        public static final int UICImageViewArgs_bc_cache_on_disk;

        public static final int UICImageViewArgs_bc_circle_bitmap;

        public static final int UICImageViewArgs_bc_circle_border_color;

        public static final int UICImageViewArgs_bc_circle_border_width;

        public static final int UICImageViewArgs_bc_crop_bottom;

        public static final int UICImageViewArgs_bc_crop_left;

        public static final int UICImageViewArgs_bc_crop_proportion_bottom;

        public static final int UICImageViewArgs_bc_crop_proportion_left;

        public static final int UICImageViewArgs_bc_crop_proportion_right;

        public static final int UICImageViewArgs_bc_crop_proportion_top;

        public static final int UICImageViewArgs_bc_crop_right;

        public static final int UICImageViewArgs_bc_crop_top;

        /**
         * bc_default_image is assigned 1, so it reads UICImageViewArgs[1], 0x7f0100e9.
         */
        public static final int UICImageViewArgs_bc_default_image;

        public static final int UICImageViewArgs_bc_fade_In_displayer;

        public static final int UICImageViewArgs_bc_fade_In_duration;

        public static final int UICImageViewArgs_bc_is_cl_multi_column;

        /**
         * Nineteen entries from 0x7f0100e8 to 0x7f0100fa, each one above the last, paired with the
         * nineteen indexes declared above.
         */
        public static final int[] UICImageViewArgs;

        static {
            // Runs once, when Styleable is first initialised, before any of its blank finals or
            // arrays can be read. Java requires each blank final to be assigned exactly once, so a
            // new field declared without an initializer must get its assignment here or the class
            // will not compile. The order of these statements does not matter because none reads
            // another.
            AbsListView_cacheColorHint = 6;
            AbsListView_choiceMode = 8;
            AbsListView_drawSelectorOnTop = 1;
            AbsListView_listSelector = 0;
            AbsListView_scrollingCache = 3;
            AbsListView_smoothScrollbar = 7;
            AbsListView_stackFromRight = 2;
            AbsListView_transcriptMode = 5;
            FixedAspectRatioLayoutArgs_guideline_height = 1;
            FixedAspectRatioLayoutArgs_guideline_width = 0;
            HorizontalGridView_android_gravity = 0;
            HorizontalGridView_horizontalSpacing = 1;
            HorizontalGridView_numRows = 4;
            HorizontalGridView_rowHeight = 3;
            HorizontalGridView_stretchMode = 2;
            HorizontalGridView_verticalSpacing = 5;
            UICImageViewArgs_auto_resize_mode = 0;
            // bc_adjudge_portrait_center_crop is 8 and its _scale variant is 9. Unlike the
            // attribute ids, these indexes do not follow name order; bc_cache_on_disk, which sorts
            // near them by name, is 18.
            UICImageViewArgs_bc_adjudge_portrait_center_crop = 8;
            UICImageViewArgs_bc_adjudge_portrait_center_crop_scale = 9;
            UICImageViewArgs_bc_cache_on_disk = 18;
            UICImageViewArgs_bc_circle_bitmap = 2;
            UICImageViewArgs_bc_circle_border_color = 6;
            UICImageViewArgs_bc_circle_border_width = 5;
            // The four bc_crop_* edges use 10 to 13 (left, right, top, bottom), and the four
            // bc_crop_proportion_* edges use 14 to 17 (left, right, top, bottom). Both groups keep
            // the same edge order.
            UICImageViewArgs_bc_crop_bottom = 13;
            UICImageViewArgs_bc_crop_left = 10;
            UICImageViewArgs_bc_crop_proportion_bottom = 17;
            UICImageViewArgs_bc_crop_proportion_left = 14;
            UICImageViewArgs_bc_crop_proportion_right = 15;
            UICImageViewArgs_bc_crop_proportion_top = 16;
            UICImageViewArgs_bc_crop_right = 11;
            UICImageViewArgs_bc_crop_top = 12;
            UICImageViewArgs_bc_default_image = 1;
            UICImageViewArgs_bc_fade_In_displayer = 3;
            UICImageViewArgs_bc_fade_In_duration = 4;
            UICImageViewArgs_bc_is_cl_multi_column = 7;
            // Each array is built once here and held by a final reference, but its elements can
            // still be written. A write from anywhere changes the attribute list every later
            // reader sees. The nine ids ascend one by one, an order the platform requires of
            // attribute arrays passed to its styled-attribute lookup.
            AbsListView = (new int[] {
                0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
            });
            // Ascending ids 0x7f01001e–0x7f010021, read through indexes 0 to 3 declared above.
            ChildPosAndSizeLayoutArgs = (new int[] {
                0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021
            });
            // Ten ascending ids from 0x7f010022 to 0x7f01002b; positions 0 and 1 are the ones
            // given names in this holder.
            ChildProportionLayoutArgs = (new int[] {
                0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b
            });
            // Two ascending ids, indexed by layout_x and layout_y.
            CollageLayout_Layout = (new int[] {
                0x7f01002c, 0x7f01002d
            });
            // 0x7f01003a at index 0 (emojiconSize) and 0x7f01003b at index 1
            // (emojiLineSpacingExtra).
            Emojicon = (new int[] {
                0x7f01003a, 0x7f01003b
            });
            // Four ascending ids; index 3, text_color, reads 0x7f01003f.
            ExtrasItemViewArgs = (new int[] {
                0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f
            });
            // 0x7f010040 at index 0 (guideline_width) and 0x7f010041 at index 1
            // (guideline_height), matching the assignments at the top of this block.
            FixedAspectRatioLayoutArgs = (new int[] {
                0x7f010040, 0x7f010041
            });
            // Starts with the framework-package id, then five app ids 0x7f010047–0x7f01004b. The
            // ascending order holds because the 0x01 package byte is below 0x7f.
            HorizontalGridView = (new int[] {
                0x10100af, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b
            });
            // Begins with 0x7f01004b, the last id of HorizontalGridView, and runs to 0x7f010052.
            // isHorizontal at index 7 reads that final entry.
            ImageTextButtonArguments = (new int[] {
                0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052
            });
            // Two ascending ids, read by text_size_info (0) and suppress_max (1).
            MultiLangLayoutArgs = (new int[] {
                0x7f01006e, 0x7f01006f
            });
            // One id, 0x7f0100d7, read through PanelBasicViewArguments_panelTitle = 0.
            PanelBasicViewArguments = (new int[] {
                0x7f0100d7
            });
            // Nineteen ascending ids. Inserting an attribute anywhere but the end shifts every
            // later position, so all the UICImageViewArgs_* assignments above would need
            // renumbering to match.
            UICImageViewArgs = (new int[] {
                0x7f0100e8, 0x7f0100e9, 0x7f0100ea, 0x7f0100eb, 0x7f0100ec, 0x7f0100ed, 0x7f0100ee, 0x7f0100ef, 0x7f0100f0, 0x7f0100f1, 
                0x7f0100f2, 0x7f0100f3, 0x7f0100f4, 0x7f0100f5, 0x7f0100f6, 0x7f0100f7, 0x7f0100f8, 0x7f0100f9, 0x7f0100fa
            });
        }

        /**
         * Styleable ends here; all of its state is set by the static block above.
         */
        public Styleable() {
        }
    }

    /*
     * Lower-case holders, as the chat's screens name them: a name with a literal id above takes
     * that id, any other the generated R's.
     */
    public static final class id {
        /**
         * Fields here whose value comes from com.renvivel.ycn.R are compile-time constants only if
         * the matching R field is one. If it is not, the value is read when this holder
         * initialises and cannot be used as a case label. Fields that copy a constant from Id,
         * such as back, are always compile-time constants.
         */
        public static final int VideoPlaybackBackBtn = com.renvivel.ycn.R.id.VideoPlaybackBackBtn;
        public static final int VideoPlaybackMoreBtn = com.renvivel.ycn.R.id.VideoPlaybackMoreBtn;
        /**
         * Resolves to Id.back, 0x7f0d056d. A screen using id.back and one using Id.back receive
         * the same number.
         */
        public static final int back = Id.back;
        public static final int decline = com.renvivel.ycn.R.id.decline;
        public static final int declineAll = com.renvivel.ycn.R.id.declineAll;
        public static final int declineAndBlock = com.renvivel.ycn.R.id.declineAndBlock;
        /**
         * Copies Id.description, 0x7f0d0266, so views referenced this way must carry that id in
         * their layout.
         */
        public static final int description = Id.description;
        public static final int dialog_background = com.renvivel.ycn.R.id.dialog_background;
        public static final int fragmentContainer = com.renvivel.ycn.R.id.fragmentContainer;
        public static final int hintTextView = com.renvivel.ycn.R.id.hintTextView;
        public static final int image = com.renvivel.ycn.R.id.image;
        public static final int imageBorder = com.renvivel.ycn.R.id.imageBorder;
        /**
         * Copies Id.imageViewDelete, 0x7f0d0645, which sits right next to Id.txt_token at
         * 0x7f0d0644, also aliased below.
         */
        public static final int imageViewDelete = Id.imageViewDelete;
        public static final int img_count = com.renvivel.ycn.R.id.img_count;
        public static final int img_photo = com.renvivel.ycn.R.id.img_photo;
        /**
         * Copies Id.itemCheckBox, 0x7f0d0607. This is a different view id from Id.checkBox
         * (0x0602) and Id.checkbox (0x057c), whose names differ only by case.
         */
        public static final int itemCheckBox = Id.itemCheckBox;
        /**
         * Copies Id.loading, 0x7f0d05a1.
         */
        public static final int loading = Id.loading;
        public static final int playTimeText = com.renvivel.ycn.R.id.playTimeText;
        public static final int totalTimeText = com.renvivel.ycn.R.id.totalTimeText;
        public static final int txt_name = com.renvivel.ycn.R.id.txt_name;
        public static final int txt_title = com.renvivel.ycn.R.id.txt_title;
        /**
         * Copies Id.txt_token, 0x7f0d0644, one below imageViewDelete.
         */
        public static final int txt_token = Id.txt_token;
        public static final int videoControlView = com.renvivel.ycn.R.id.videoControlView;
        public static final int videoPauseButton = com.renvivel.ycn.R.id.videoPauseButton;
        public static final int videoPlayButton = com.renvivel.ycn.R.id.videoPlayButton;
        public static final int videoPlaybackBottomPanel = com.renvivel.ycn.R.id.videoPlaybackBottomPanel;
        public static final int videoPlaybackTopPanel = com.renvivel.ycn.R.id.videoPlaybackTopPanel;
        public static final int videoSeeker = com.renvivel.ycn.R.id.videoSeeker;
        public static final int videoView = com.renvivel.ycn.R.id.videoView;
        public static final int video_cancel_button = com.renvivel.ycn.R.id.video_cancel_button;
        public static final int video_delete_button = com.renvivel.ycn.R.id.video_delete_button;
        public static final int video_duration = com.renvivel.ycn.R.id.video_duration;
        public static final int video_save_button = com.renvivel.ycn.R.id.video_save_button;
        public static final int video_send_button = com.renvivel.ycn.R.id.video_send_button;
        public static final int viewSwitcher = com.renvivel.ycn.R.id.viewSwitcher;
        public static final int whiteCover = com.renvivel.ycn.R.id.whiteCover;
    }

    /**
     * Only u_view_people_complete_token copies a literal from Layout; the other nine fields take
     * their values from com.renvivel.ycn.R's layout holder, with the initialisation rule described
     * for the id holder above.
     */
    public static final class layout {
        public static final int u_activity_video_import = com.renvivel.ycn.R.layout.u_activity_video_import;
        public static final int u_activity_video_playback = com.renvivel.ycn.R.layout.u_activity_video_playback;
        public static final int u_album_list = com.renvivel.ycn.R.layout.u_album_list;
        public static final int u_dialog_message_decline = com.renvivel.ycn.R.layout.u_dialog_message_decline;
        public static final int u_dialog_save_media = com.renvivel.ycn.R.layout.u_dialog_save_media;
        public static final int u_fragment_album_list = com.renvivel.ycn.R.layout.u_fragment_album_list;
        public static final int u_fragment_photo_grid = com.renvivel.ycn.R.layout.u_fragment_photo_grid;
        public static final int u_simple_custom_toast = com.renvivel.ycn.R.layout.u_simple_custom_toast;
        public static final int u_video_list = com.renvivel.ycn.R.layout.u_video_list;
        /**
         * Equals Layout.u_view_people_complete_token, 0x7f030178, the second-highest layout value
         * in this file after u_view_toast_success_share_post.
         */
        public static final int u_view_people_complete_token = Layout.u_view_people_complete_token;
    }

    /**
     * Seven of these fields copy Strings literals: u_cancel_text (0x03d0), u_delete_btn (0x03e4),
     * u_error_load_photo_fail (0x03f2), u_error_server_response (0x03f9), u_loading (0x0417),
     * u_menu_share (0x041e) and u_ok (0x0443). The rest read com.renvivel.ycn.R's string holder.
     */
    public static final class string {
        public static final int u_album = com.renvivel.ycn.R.string.u_album;
        public static final int u_cancel_text = Strings.u_cancel_text;
        public static final int u_delete_btn = Strings.u_delete_btn;
        public static final int u_delete_media_content = com.renvivel.ycn.R.string.u_delete_media_content;
        public static final int u_error_load_photo_fail = Strings.u_error_load_photo_fail;
        public static final int u_error_server_response = Strings.u_error_server_response;
        public static final int u_loading = Strings.u_loading;
        public static final int u_menu_save_to_my_device = com.renvivel.ycn.R.string.u_menu_save_to_my_device;
        public static final int u_menu_share = Strings.u_menu_share;
        public static final int u_message_requests_decline_all_description = com.renvivel.ycn.R.string.u_message_requests_decline_all_description;
        public static final int u_message_requests_decline_description = com.renvivel.ycn.R.string.u_message_requests_decline_description;
        public static final int u_message_requests_decline_only_description = com.renvivel.ycn.R.string.u_message_requests_decline_only_description;
        public static final int u_no_local_videos = com.renvivel.ycn.R.string.u_no_local_videos;
        public static final int u_ok = Strings.u_ok;
        public static final int u_permission_storage_fail_toast = com.renvivel.ycn.R.string.u_permission_storage_fail_toast;
        public static final int u_select_videos_too_long = com.renvivel.ycn.R.string.u_select_videos_too_long;
    }

    /**
     * u_group_chat_photo and u_pic_default copy Drawable2 literals, 0x7f020645 and 0x7f020670. The
     * other four come from com.renvivel.ycn.R's drawable holder.
     */
    public static final class drawable {
        public static final int doc_thumbnail_default = com.renvivel.ycn.R.drawable.doc_thumbnail_default;
        public static final int u_group_chat_photo = Drawable2.u_group_chat_photo;
        public static final int u_image_selector_message_request_dialog_btn = com.renvivel.ycn.R.drawable.u_image_selector_message_request_dialog_btn;
        public static final int u_image_selector_message_request_dialog_left_btn = com.renvivel.ycn.R.drawable.u_image_selector_message_request_dialog_left_btn;
        public static final int u_image_selector_message_request_dialog_right_btn = com.renvivel.ycn.R.drawable.u_image_selector_message_request_dialog_right_btn;
        public static final int u_pic_default = Drawable2.u_pic_default;
    }

    /**
     * Every field here reads com.renvivel.ycn.R's style holder; none copies a literal from Style.
     */
    public static final class style {
        public static final int FullScreenWindow = com.renvivel.ycn.R.style.FullScreenWindow;
        public static final int NonFullScreenWindow = com.renvivel.ycn.R.style.NonFullScreenWindow;
        public static final int PfFullScreenAppTheme = com.renvivel.ycn.R.style.PfFullScreenAppTheme;
        public static final int PfFullTranslucentScreenAppTheme = com.renvivel.ycn.R.style.PfFullTranslucentScreenAppTheme;
        public static final int PfNonFullScreenAppTheme = com.renvivel.ycn.R.style.PfNonFullScreenAppTheme;
        public static final int USaveMediaDialogFadeOutAnimation = com.renvivel.ycn.R.style.USaveMediaDialogFadeOutAnimation;
    }

    /**
     * Holds one color, read from com.renvivel.ycn.R; it has no counterpart in Color2.
     */
    public static final class color {
        public static final int you_alert_dialog_background_color_pink = com.renvivel.ycn.R.color.you_alert_dialog_background_color_pink;
    }

    /**
     * no_animation comes from com.renvivel.ycn.R. The three literal animations in Anim stay
     * reachable only through that capitalised holder.
     */
    public static final class anim {
        public static final int no_animation = com.renvivel.ycn.R.anim.no_animation;
    }
}
