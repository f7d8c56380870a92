package com.torletro.beautycircle;

// Generated resource id constants.
public final class BeautyCircleResources {

    // Dimension resource ids.
    public static final class Dimen {
        /**
         * These values are compile-time constants, so the compiler copies each one into every
         * class that reads it. Changing a value here leaves the old value in any caller that is
         * not recompiled. Each value is a resource id, not a size, so adding, scaling or comparing
         * two of them has no meaning. Ids in this run rise by one per declaration, for example
         * f152dp 2131230825 and f153dp 2131230826.
         */
        public static final int f152dp = 2131230825;
        public static final int f153dp = 2131230826;
        public static final int f154dp = 2131230827;
        public static final int f155dp = 2131230828;
        public static final int f156dp = 2131230829;
        public static final int f157dp = 2131230830;
        public static final int f158dp = 2131230831;
        public static final int f159dp = 2131230832;
        /**
         * Names here are ordered character by character, not by their digits. f15dp gets
         * 2131230833, after f159dp (2131230832) and before f160dp (2131230834), because '9' sorts
         * before 'd'. A new name slots in by that string order, not by its numeric suffix.
         */
        public static final int f15dp = 2131230833;
        public static final int f160dp = 2131230834;
        public static final int f161dp = 2131230835;
        public static final int f162dp = 2131230836;
        public static final int f163dp = 2131230837;
        public static final int f164dp = 2131230838;
        public static final int f165dp = 2131230839;
        public static final int f166dp = 2131230840;
        public static final int f167dp = 2131230841;
        public static final int f168dp = 2131230842;
        public static final int f169dp = 2131230843;
        public static final int f16dp = 2131230844;
        public static final int f170dp = 2131230845;
        public static final int f171dp = 2131230846;
        public static final int f172dp = 2131230847;
        public static final int f173dp = 2131230848;
        public static final int f174dp = 2131230849;
        public static final int f175dp = 2131230850;
        public static final int f176dp = 2131230851;
        public static final int f177dp = 2131230852;
        public static final int f178dp = 2131230853;
        public static final int f179dp = 2131230854;
        public static final int f17dp = 2131230855;
        public static final int f180dp = 2131230856;
        public static final int f181dp = 2131230857;
        public static final int f182dp = 2131230858;
        public static final int f183dp = 2131230859;
        public static final int f184dp = 2131230860;
        public static final int f185dp = 2131230861;
        public static final int f186dp = 2131230862;
        public static final int f187dp = 2131230863;
        public static final int f188dp = 2131230864;
        public static final int f189dp = 2131230865;
        public static final int f18dp = 2131230866;
        public static final int f190dp = 2131230867;
        public static final int f191dp = 2131230868;
        public static final int f192dp = 2131230869;
        public static final int f193dp = 2131230870;
        public static final int f194dp = 2131230871;
        public static final int f195dp = 2131230872;
        public static final int f196dp = 2131230873;
        public static final int f197dp = 2131230874;
        public static final int f198dp = 2131230875;
        public static final int f199dp = 2131230876;
        public static final int f19dp = 2131230877;
        /**
         * The same string order puts f1dp (2131230878) after f19dp (2131230877) and before f200dp
         * (2131230879). The second character '1' sorts before '2', and '9' sorts before 'd'.
         */
        public static final int f1dp = 2131230878;
        public static final int f200dp = 2131230879;
        public static final int f201dp = 2131230880;
        public static final int f202dp = 2131230881;
        public static final int f203dp = 2131230882;
        public static final int f204dp = 2131230883;
        public static final int f205dp = 2131230884;
        public static final int f206dp = 2131230885;
        public static final int f207dp = 2131230886;
        public static final int f208dp = 2131230887;
        public static final int f209dp = 2131230888;
        public static final int f20dp = 2131230889;
        public static final int f210dp = 2131230890;
        public static final int f211dp = 2131230891;
        public static final int f212dp = 2131230892;
        public static final int f213dp = 2131230893;
        public static final int f214dp = 2131230894;
        public static final int f215dp = 2131230895;
        public static final int f216dp = 2131230896;
        public static final int f217dp = 2131230897;
        public static final int f218dp = 2131230898;
        public static final int f219dp = 2131230899;
        public static final int f21dp = 2131230900;
        public static final int f220dp = 2131230901;
        public static final int f221dp = 2131230902;
        public static final int f222dp = 2131230903;
        public static final int f223dp = 2131230904;
        public static final int f224dp = 2131230905;
        public static final int f225dp = 2131230906;
        public static final int f226dp = 2131230907;
        public static final int f227dp = 2131230908;
        public static final int f228dp = 2131230909;
        public static final int f229dp = 2131230910;
        public static final int f22dp = 2131230911;
        public static final int f230dp = 2131230912;
        public static final int f231dp = 2131230913;
        public static final int f232dp = 2131230914;
        public static final int f233dp = 2131230915;
        public static final int f234dp = 2131230916;
        public static final int f235dp = 2131230917;
        public static final int f236dp = 2131230918;
        public static final int f237dp = 2131230919;
        public static final int f238dp = 2131230920;
        public static final int f239dp = 2131230921;
        public static final int f23dp = 2131230922;
        public static final int f240dp = 2131230923;
        public static final int f241dp = 2131230924;
        public static final int f242dp = 2131230925;
        public static final int f243dp = 2131230926;
        public static final int f244dp = 2131230927;
        public static final int f245dp = 2131230928;
        public static final int f246dp = 2131230929;
        public static final int f247dp = 2131230930;
        public static final int f248dp = 2131230931;
        public static final int f249dp = 2131230932;
        public static final int f24dp = 2131230933;
        public static final int f250dp = 2131230934;
        public static final int f251dp = 2131230935;
        public static final int f252dp = 2131230936;
        public static final int f253dp = 2131230937;
        public static final int f254dp = 2131230938;
        public static final int f255dp = 2131230939;
        public static final int f256dp = 2131230940;
        public static final int f257dp = 2131230941;
        public static final int f258dp = 2131230942;
        public static final int f259dp = 2131230943;
        public static final int f25dp = 2131230944;
        public static final int f260dp = 2131230945;
        public static final int f261dp = 2131230946;
        public static final int f262dp = 2131230947;
        public static final int f263dp = 2131230948;
        public static final int f264dp = 2131230949;
        public static final int f265dp = 2131230950;
        public static final int f266dp = 2131230951;
        public static final int f267dp = 2131230952;
        public static final int f268dp = 2131230953;
        public static final int f269dp = 2131230954;
        public static final int f26dp = 2131230955;
        public static final int f270dp = 2131230956;
        public static final int f271dp = 2131230957;
        public static final int f272dp = 2131230958;
        public static final int f273dp = 2131230959;
        public static final int f274dp = 2131230960;
        public static final int f275dp = 2131230961;
        public static final int f276dp = 2131230962;
        public static final int f277dp = 2131230963;
        public static final int f278dp = 2131230964;
        public static final int f279dp = 2131230965;
        public static final int f27dp = 2131230966;
        public static final int f280dp = 2131230967;
        public static final int f281dp = 2131230968;
        public static final int f282dp = 2131230969;
        public static final int f283dp = 2131230970;
        public static final int f284dp = 2131230971;
        public static final int f285dp = 2131230972;
        public static final int f286dp = 2131230973;
        public static final int f287dp = 2131230974;
        public static final int f288dp = 2131230975;
        public static final int f289dp = 2131230976;
        public static final int f28dp = 2131230977;
        public static final int f290dp = 2131230978;
        public static final int f291dp = 2131230979;
        public static final int f292dp = 2131230980;
        public static final int f293dp = 2131230981;
        public static final int f294dp = 2131230982;
        public static final int f295dp = 2131230983;
        public static final int f296dp = 2131230984;
        public static final int f297dp = 2131230985;
        public static final int f298dp = 2131230986;
        public static final int f299dp = 2131230987;
        public static final int f29dp = 2131230988;
        public static final int f2dp = 2131230989;
        public static final int f300dp = 2131230990;
        /**
         * String order also puts f30dp (2131230991) after f300dp (2131230990) and before f313dp
         * (2131230992). A suffix with more digits can therefore come before a shorter one.
         */
        public static final int f30dp = 2131230991;
        public static final int f313dp = 2131230992;
        public static final int f31dp = 2131230993;
        public static final int f320dp = 2131230994;
        public static final int f32dp = 2131230995;
        public static final int f33dp = 2131230996;
        public static final int f340dp = 2131230997;
        public static final int f34dp = 2131230998;
        public static final int f35dp = 2131230999;
        public static final int f360dp;
        public static final int f36dp = 2131231001;
        public static final int f37dp = 2131231002;
        public static final int f380dp = 2131231003;
        public static final int f38dp = 2131231004;
        public static final int f39dp = 2131231005;
        public static final int f3dp = 2131231006;
        public static final int f40dp = 2131231007;
        public static final int f41dp = 2131231008;
        public static final int f42dp = 2131231009;
        public static final int f430dp = 2131231010;
        public static final int f43dp = 2131231011;
        public static final int f44dp = 2131231012;
        public static final int f45dp = 2131231013;
        public static final int f46dp = 2131231014;
        public static final int f47dp = 2131231015;
        public static final int f48dp;
        public static final int f49dp = 2131231018;
        public static final int f4dp = 2131231019;
        public static final int f50dp = 2131231020;
        public static final int f51dp = 2131231021;
        public static final int f52dp = 2131231022;
        public static final int f53dp = 2131231023;
        public static final int f54dp = 2131231024;
        public static final int f55dp = 2131231025;
        public static final int f56dp = 2131231026;
        public static final int f57dp = 2131231027;
        public static final int f58dp = 2131231028;
        public static final int f59dp = 2131231029;
        public static final int f5dp = 2131231030;
        public static final int f60dp = 2131231031;
        public static final int f61dp = 2131231032;
        public static final int f62dp = 2131231033;
        public static final int f63dp = 2131231034;
        public static final int f64dp = 2131231035;
        public static final int f65dp = 2131231036;
        public static final int f66dp = 2131231037;
        public static final int f67dp = 2131231038;
        public static final int f68dp = 2131231039;
        public static final int f69dp = 2131231040;
        public static final int f6dp = 2131231041;
        public static final int f70dp = 2131231042;
        public static final int f71dp = 2131231043;
        public static final int f72dp;
        public static final int f73dp = 2131231045;
        public static final int f74dp = 2131231046;
        public static final int f75dp = 2131231047;
        public static final int f76dp = 2131231048;
        public static final int f77dp = 2131231049;
        public static final int f78dp = 2131231050;
        public static final int f79dp = 2131231051;
        public static final int f7dp = 2131231052;
        public static final int f80dp;
        public static final int f81dp = 2131231054;
        public static final int f82dp = 2131231055;
        public static final int f83dp = 2131231056;
        public static final int f84dp = 2131231057;
        public static final int f85dp = 2131231058;
        public static final int f86dp = 2131231059;
        public static final int f87dp = 2131231060;
        public static final int f88dp = 2131231061;
        public static final int f89dp = 2131231062;
        public static final int f8dp = 2131231063;
        public static final int f90dp = 2131231064;
        public static final int f91dp = 2131231065;
        public static final int f92dp = 2131231066;
        public static final int f93dp = 2131231067;
        public static final int f94dp = 2131231068;
        public static final int f95dp = 2131231069;
        public static final int f96dp = 2131231070;
        public static final int f97dp = 2131231071;
        public static final int f98dp = 2131231072;
        public static final int f99dp = 2131231073;
        public static final int f9dp = 2131231074;
        /**
         * These named ids start at 2131230741, below every f-prefixed id above them. Across
         * groups, declaration order and numeric order differ, so no code can infer one id's name
         * or neighbour from another's value.
         */
        public static final int fingerpaint_arrow_filter_height = 2131230741;
        public static final int fingerpaint_arrow_filter_width = 2131230742;
        public static final int fingerpaint_button_height = 2131230743;
        public static final int fingerpaint_button_width = 2131230744;
        public static final int fingerpaint_color_palette_elem_margin = 2131230745;
        public static final int fingerpaint_color_palette_elem_size = 2131230746;
        public static final int fingerpaint_color_palette_height = 2131230747;
        public static final int fingerpaint_done_icon_down_size = 2131230748;
        public static final int gpu_bird_view_height = 2131230749;
        public static final int gpu_bird_view_offset_x = 2131230750;
        public static final int gpu_bird_view_offset_y = 2131230751;
        public static final int gpu_bird_view_width = 2131230752;
        /**
         * This id, 2131231441, is far above its neighbours 2131230752 and 2131230753. Each
         * constant is bound to its name alone, so its position in the list says nothing about its
         * value.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131231441;
        public static final int launcher_tab_text_margin = 2131230753;
        public static final int photo_list_checkbox_height = 2131230754;
        public static final int photo_list_checkbox_width = 2131230755;
        public static final int photo_list_grid_view_margin = 2131230756;
        public static final int photo_list_grid_view_margin_bottom = 2131230757;
        public static final int profile_page_content_item_title_margin_left = 2131230758;
        public static final int recv_avatar_image_width = 2131230759;
        public static final int recv_msg_left_padding = 2131230760;
        public static final int setting_block_user_popup_menu_width = 2131230761;
        public static final int setting_custom_popup_menu_width = 2131230762;
        public static final int setting_page_content_item_title_margin_left = 2131230763;
        /**
         * The t-prefixed run follows the same string ordering as the f-prefixed run. For example,
         * t109dp (2131231085) comes before the t10 entries, and t110dp (2131231088) comes after
         * them.
         */
        public static final int t100dp = 2131231076;
        public static final int t101dp = 2131231077;
        public static final int t102dp = 2131231078;
        public static final int t103dp = 2131231079;
        public static final int t104dp = 2131231080;
        public static final int t105dp = 2131231081;
        public static final int t106dp = 2131231082;
        public static final int t107dp = 2131231083;
        public static final int t108dp = 2131231084;
        public static final int t109dp = 2131231085;
        public static final int t10dp;
        /**
         * Where a dp name and an sp name share a number, the dp entry comes first because 'd'
         * sorts before 's'. For example, t11dp is 2131231098 and t11sp is 2131231099, one apart.
         */
        public static final int t10sp = 2131231087;
        public static final int t110dp = 2131231088;
        public static final int t111dp = 2131231089;
        public static final int t112dp = 2131231090;
        public static final int t113dp = 2131231091;
        public static final int t114dp = 2131231092;
        public static final int t115dp = 2131231093;
        public static final int t116dp = 2131231094;
        public static final int t117dp = 2131231095;
        public static final int t118dp = 2131231096;
        public static final int t119dp = 2131231097;
        public static final int t11dp = 2131231098;
        public static final int t11sp = 2131231099;
        public static final int t120dp = 2131231100;
        public static final int t121dp = 2131231101;
        public static final int t122dp = 2131231102;
        public static final int t123dp = 2131231103;
        public static final int t124dp = 2131231104;
        public static final int t125dp = 2131231105;
        public static final int t126dp = 2131231106;
        public static final int t127dp = 2131231107;
        public static final int t128dp = 2131231108;
        public static final int t129dp = 2131231109;
        public static final int t12dp = 2131231110;
        public static final int t12sp = 2131231111;
        public static final int t130dp = 2131231112;
        public static final int t131dp = 2131231113;
        public static final int t132dp = 2131231114;
        public static final int t133dp = 2131231115;
        public static final int t134dp = 2131231116;
        public static final int t135dp = 2131231117;
        public static final int t136dp = 2131231118;
        public static final int t137dp = 2131231119;
        public static final int t138dp = 2131231120;
        public static final int t139dp = 2131231121;
        public static final int t13dp = 2131231122;
        public static final int t13sp = 2131231123;
        public static final int t140dp = 2131231124;
        public static final int t141dp = 2131231125;
        public static final int t142dp = 2131231126;
        public static final int t143dp = 2131231127;
        public static final int t144dp = 2131231128;
        public static final int t145dp = 2131231129;
        public static final int t146dp = 2131231130;
        public static final int t147dp = 2131231131;
        public static final int t148dp = 2131231132;
        public static final int t149dp = 2131231133;
        public static final int t14dp = 2131231134;
        public static final int t14sp = 2131231135;
        public static final int t150dp = 2131231136;
        public static final int t151dp = 2131231137;
        public static final int t152dp = 2131231138;
        public static final int t153dp = 2131231139;
        public static final int t154dp = 2131231140;
        public static final int t155dp = 2131231141;
        public static final int t156dp = 2131231142;
        public static final int t157dp = 2131231143;
        public static final int t158dp = 2131231144;
        public static final int t159dp = 2131231145;
        public static final int t15dp = 2131231146;
        public static final int t15sp = 2131231147;
        public static final int t160dp = 2131231148;
        public static final int t161dp = 2131231149;
        public static final int t162dp = 2131231150;
        public static final int t163dp = 2131231151;
        public static final int t164dp = 2131231152;
        public static final int t165dp = 2131231153;
        public static final int t166dp = 2131231154;
        public static final int t167dp = 2131231155;
        public static final int t168dp = 2131231156;
        public static final int t169dp = 2131231157;
        public static final int t16dp = 2131231158;
        public static final int t16sp;
        public static final int t170dp = 2131231160;
        public static final int t171dp = 2131231161;
        public static final int t172dp = 2131231162;
        public static final int t173dp = 2131231163;
        public static final int t174dp = 2131231164;
        public static final int t175dp = 2131231165;
        public static final int t176dp = 2131231166;
        public static final int t177dp = 2131231167;
        public static final int t178dp = 2131231168;
        public static final int t179dp = 2131231169;
        public static final int t17dp = 2131231170;
        public static final int t17sp = 2131231171;
        public static final int t180dp = 2131231172;
        public static final int t181dp = 2131231173;
        public static final int t182dp = 2131231174;
        public static final int t183dp = 2131231175;
        public static final int t184dp = 2131231176;
        public static final int t185dp = 2131231177;
        public static final int t186dp = 2131231178;
        public static final int t187dp = 2131231179;
        public static final int t188dp = 2131231180;
        public static final int t189dp = 2131231181;
        public static final int t18dp = 2131231182;
        public static final int t18sp = 2131231183;
        public static final int t190dp = 2131231184;
        public static final int t191dp = 2131231185;
        public static final int t192dp = 2131231186;
        public static final int t193dp = 2131231187;
        public static final int t194dp = 2131231188;
        public static final int t195dp = 2131231189;
        public static final int t196dp = 2131231190;
        public static final int t197dp = 2131231191;
        public static final int t198dp = 2131231192;
        public static final int t199dp = 2131231193;
        public static final int t19dp = 2131231194;
        public static final int t19sp = 2131231195;
        /**
         * t1dp (2131231196) follows t19sp (2131231195) and precedes t200dp (2131231197). This
         * follows the same character order as f1dp in the run above.
         */
        public static final int t1dp = 2131231196;
        public static final int t200dp = 2131231197;
        public static final int t201dp = 2131231198;
        public static final int t202dp = 2131231199;
        public static final int t203dp = 2131231200;
        public static final int t204dp = 2131231201;
        public static final int t205dp = 2131231202;
        public static final int t206dp = 2131231203;
        public static final int t207dp = 2131231204;
        public static final int t208dp = 2131231205;
        public static final int t209dp = 2131231206;
        public static final int t20dp = 2131231207;
        public static final int t20sp = 2131231208;
        public static final int t210dp = 2131231209;
        public static final int t211dp = 2131231210;
        public static final int t212dp = 2131231211;
        public static final int t213dp = 2131231212;
        public static final int t214dp = 2131231213;
        public static final int t215dp = 2131231214;
        public static final int t216dp = 2131231215;
        public static final int t217dp = 2131231216;
        public static final int t218dp = 2131231217;
        public static final int t219dp = 2131231218;
        public static final int t21dp = 2131231219;
        public static final int t21sp = 2131231220;
        public static final int t220dp = 2131231221;
        public static final int t221dp = 2131231222;
        public static final int t222dp = 2131231223;
        public static final int t223dp = 2131231224;
        public static final int t224dp = 2131231225;
        public static final int t225dp = 2131231226;
        public static final int t226dp = 2131231227;
        public static final int t227dp = 2131231228;
        public static final int t228dp = 2131231229;
        public static final int t229dp = 2131231230;
        public static final int t22dp = 2131231231;
        public static final int t22sp = 2131231232;
        public static final int t230dp = 2131231233;
        public static final int t231dp = 2131231234;
        public static final int t232dp = 2131231235;
        public static final int t233dp = 2131231236;
        public static final int t234dp = 2131231237;
        public static final int t235dp = 2131231238;
        public static final int t236dp = 2131231239;
        public static final int t237dp = 2131231240;
        public static final int t238dp = 2131231241;
        public static final int t239dp = 2131231242;
        public static final int t23dp = 2131231243;
        public static final int t23sp = 2131231244;
        public static final int t240dp = 2131231245;
        public static final int t241dp = 2131231246;
        public static final int t242dp = 2131231247;
        public static final int t243dp = 2131231248;
        public static final int t244dp = 2131231249;
        public static final int t245dp = 2131231250;
        public static final int t246dp = 2131231251;
        public static final int t247dp = 2131231252;
        public static final int t248dp = 2131231253;
        public static final int t249dp = 2131231254;
        public static final int t24dp = 2131231255;
        public static final int t24sp = 2131231256;
        public static final int t250dp = 2131231257;
        public static final int t251dp = 2131231258;
        public static final int t252dp = 2131231259;
        public static final int t253dp = 2131231260;
        public static final int t254dp = 2131231261;
        public static final int t255dp = 2131231262;
        public static final int t256dp = 2131231263;
        public static final int t257dp = 2131231264;
        public static final int t258dp = 2131231265;
        public static final int t259dp = 2131231266;
        public static final int t25dp = 2131231267;
        public static final int t25sp = 2131231268;
        public static final int t260dp = 2131231269;
        public static final int t261dp = 2131231270;
        public static final int t262dp = 2131231271;
        public static final int t263dp = 2131231272;
        public static final int t264dp = 2131231273;
        public static final int t265dp = 2131231274;
        public static final int t266dp = 2131231275;
        public static final int t267dp = 2131231276;
        public static final int t268dp = 2131231277;
        public static final int t269dp = 2131231278;
        public static final int t26dp = 2131231279;
        public static final int t26sp = 2131231280;
        public static final int t270dp = 2131231281;
        public static final int t271dp = 2131231282;
        public static final int t272dp = 2131231283;
        public static final int t273dp = 2131231284;
        public static final int t274dp = 2131231285;
        public static final int t275dp = 2131231286;
        public static final int t276dp = 2131231287;
        public static final int t277dp = 2131231288;
        public static final int t278dp = 2131231289;
        public static final int t279dp = 2131231290;
        public static final int t27dp = 2131231291;
        public static final int t27sp = 2131231292;
        public static final int t280dp = 2131231293;
        public static final int t281dp = 2131231294;
        public static final int t282dp = 2131231295;
        public static final int t283dp = 2131231296;
        public static final int t284dp = 2131231297;
        public static final int t285dp = 2131231298;
        public static final int t286dp = 2131231299;
        public static final int t287dp = 2131231300;
        public static final int t288dp = 2131231301;
        public static final int t289dp = 2131231302;
        public static final int t28dp = 2131231303;
        public static final int t28sp = 2131231304;
        public static final int t290dp = 2131231305;
        public static final int t291dp = 2131231306;
        public static final int t292dp = 2131231307;
        public static final int t293dp = 2131231308;
        public static final int t294dp = 2131231309;
        public static final int t295dp = 2131231310;
        public static final int t296dp = 2131231311;
        public static final int t297dp = 2131231312;
        public static final int t298dp = 2131231313;
        public static final int t299dp = 2131231314;
        public static final int t29dp = 2131231315;
        public static final int t29sp = 2131231316;
        /**
         * t2dp (2131231317) lands after t29sp (2131231316) rather than near t1dp. Looking up an id
         * by scanning for a numeric neighbour therefore finds the wrong entry.
         */
        public static final int t2dp = 2131231317;
        public static final int t300dp = 2131231318;
        public static final int t30dp;
        public static final int t30sp = 2131231320;
        /**
         * t313dp (2131231321) follows t30sp (2131231320), and t31dp (2131231322) comes after it.
         * This is the same order in which f313dp precedes f31dp in the run above.
         */
        public static final int t313dp = 2131231321;
        public static final int t31dp = 2131231322;
        public static final int t320dp = 2131231323;
        public static final int t32dp = 2131231324;
        public static final int t33dp = 2131231325;
        public static final int t340dp = 2131231326;
        public static final int t34dp = 2131231327;
        public static final int t35dp = 2131231328;
    }
}
