package com.torletro.beautycircle;

/*
 * Drawable resource identifiers for the emoji images.
 */
public final class PatternAdapter {

    /**
     * Holds one int per emoji image, each named emoji_ plus a hex suffix. Every field is a
     * compile-time constant, so javac copies the number into each class that reads it. A caller
     * built against one set of values keeps those numbers until that caller is rebuilt. The fields
     * can also serve as case labels in a switch. Names rise in string order, and values rise by
     * exactly one in the same order.
     */
    public static final class Drawable2 {
        /**
         * First and lowest value, 0x7f02036c. The last field holds 0x7f020516, and 0x516 - 0x36c =
         * 0x1aa = 426 steps. That makes 427 fields, with no value repeated or skipped. All of them
         * share the upper half 0x7f02 and differ only in the low 16 bits.
         */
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
         * No field has the suffix 1f4f8, yet the values run on without a hole: 0x7f0203ea for
         * 1f4f7, then 0x7f0203eb here. So a value cannot be found by adding a suffix's distance
         * from some known entry. Read each field by its name.
         */
        public static final int emoji_1f4f9 = 0x7f0203eb;
        public static final int emoji_1f4fa = 0x7f0203ec;
        public static final int emoji_1f4fb = 0x7f0203ed;
        public static final int emoji_1f4fc = 0x7f0203ee;
        /**
         * Suffixes 1f4fd to 1f4ff have no field either, yet 0x7f0203ef follows 0x7f0203ee
         * directly. Any offset between suffix and value that holds above this line is off by four
         * from here down.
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
         * The suffix jumps from 1f53d to 1f550, 18 names with no field. The value still steps by
         * one, from 0x7f02042c to 0x7f02042d, so the suffix-to-value offset changes again at this
         * point.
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
         * The suffix jumps from 1f567 to 1f5fb, while the value moves by one, from 0x7f020444 to
         * 0x7f020445.
         */
        public static final int emoji_1f5fb = 0x7f020445;
        public static final int emoji_1f5fc = 0x7f020446;
        public static final int emoji_1f5fd = 0x7f020447;
        public static final int emoji_1f5fe = 0x7f020448;
        public static final int emoji_1f5ff = 0x7f020449;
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
         * Suffixes 1f641 to 1f644 have no field, yet the value goes from 0x7f02048a straight to
         * 0x7f02048b.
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
         * The suffix jumps from 1f64f to 1f680 while the value steps from 0x7f020495 to
         * 0x7f020496. This is the last break in the five-digit suffixes.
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
         * From here on, suffixes have four hex digits. The order is by string, so 203c follows
         * 1f6c5 even though 0x203c is the smaller number. A lookup that assumes values grow with
         * the suffix read as a number gets this part of the table wrong. Inside this group, string
         * order and numeric order of the suffixes agree.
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
        /**
         * Last field and highest value, 0x7f020516. A check that treats these fields as one
         * contiguous range of values has to stop here.
         */
        public static final int emoji_26a1 = 0x7f020516;
    }
}
