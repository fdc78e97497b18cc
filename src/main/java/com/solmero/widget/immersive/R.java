package com.solmero.widget.immersive;

public final class R {

    public static final class attr {

        public static final int isDarkActionBar = 2130903221;

        public static final int statusBarBackgroundColor = 2130903397;
        public static final int statusBarBackgroundColorInverse = 2130903398;

        public static final int windowLightStatusBar = 2130903470;
    }

    public static final class color {

        public static final int dr4_0_c0 = 2131034182;
        public static final int dr4_0_c0_translucence = 2131034183;
        public static final int dr4_0_c1 = 2131034184;
        public static final int dr4_0_c10 = 2131034185;
        public static final int dr4_0_c10_translucence = 2131034186;
        public static final int dr4_0_c11 = 2131034187;
        public static final int dr4_0_c11_translucence = 2131034188;
        public static final int dr4_0_c12 = 2131034189;
        public static final int dr4_0_c12_translucence = 2131034190;
        public static final int dr4_0_c13 = 2131034191;
        public static final int dr4_0_c13_translucence = 2131034192;
        public static final int dr4_0_c14 = 2131034193;
        public static final int dr4_0_c14_translucence = 2131034194;
        public static final int dr4_0_c15 = 2131034195;
        public static final int dr4_0_c15_translucence = 2131034196;
        public static final int dr4_0_c16 = 2131034197;
        public static final int dr4_0_c16_translucence = 2131034198;
        public static final int dr4_0_c17 = 2131034199;
        public static final int dr4_0_c17_translucence = 2131034200;
        public static final int dr4_0_c18 = 2131034201;
        public static final int dr4_0_c18_translucence = 2131034202;
        public static final int dr4_0_c19 = 2131034203;
        public static final int dr4_0_c19_translucence = 2131034204;
        public static final int dr4_0_c1_translucence = 2131034205;
        public static final int dr4_0_c2 = 2131034206;
        public static final int dr4_0_c21 = 2131034207;
        public static final int dr4_0_c21_translucence = 2131034208;
        public static final int dr4_0_c22 = 2131034209;
        public static final int dr4_0_c22_translucence = 2131034210;
        public static final int dr4_0_c23 = 2131034211;
        public static final int dr4_0_c23_translucence = 2131034212;
        public static final int dr4_0_c2_translucence = 2131034213;
        public static final int dr4_0_c3 = 2131034214;
        public static final int dr4_0_c3_translucence = 2131034215;
        public static final int dr4_0_c4 = 2131034216;
        public static final int dr4_0_c4_translucence = 2131034217;
        public static final int dr4_0_c5 = 2131034218;
        public static final int dr4_0_c5_translucence = 2131034219;
        public static final int dr4_0_c6 = 2131034220;
        public static final int dr4_0_c6_translucence = 2131034221;
        public static final int dr4_0_c7 = 2131034222;
        public static final int dr4_0_c7_translucence = 2131034223;
        public static final int dr4_0_c8 = 2131034224;
        public static final int dr4_0_c8_translucence = 2131034225;
        public static final int dr4_0_c9 = 2131034226;
        public static final int dr4_0_c9_translucence = 2131034227;
        public static final int lender4_status_bar_background = 2131034246;
        public static final int lender4_status_bar_background_inverse = 2131034248;

    }

    public static final class dimen {

        public static final int dr4_0_line = 2131099737;
        public static final int dr4_0_list_item_height = 2131099738;
        public static final int dr4_0_p = 2131099739;
        public static final int dr4_0_s0 = 2131099740;
        public static final int dr4_0_s1 = 2131099741;
        public static final int dr4_0_s2 = 2131099742;
        public static final int dr4_0_s3 = 2131099743;
        public static final int dr4_0_s4 = 2131099744;
        public static final int dr4_0_s5 = 2131099745;
        public static final int dr4_0_s6 = 2131099746;

    }

    public static final class string {

        public static final int dr4_0_cr = 2131624067;
        public static final int dr4_0_l = 2131624068;
        public static final int dr4_0_r = 2131624069;

    }
}
