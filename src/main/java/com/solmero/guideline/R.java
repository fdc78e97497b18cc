package com.solmero.guideline;

public final class R {
    public static final class string {
public static final int dr4_0_cr=0x7f0e0083;
public static final int dr4_0_l=0x7f0e0084;
public static final int dr4_0_r=0x7f0e0085;
}
public static final class dimen {
public static final int dr4_0_line=0x7f060059;
public static final int dr4_0_list_item_height=0x7f06005a;
public static final int dr4_0_p=0x7f06005b;
public static final int dr4_0_s0=0x7f06005c;
public static final int dr4_0_s1=0x7f06005d;
public static final int dr4_0_s2=0x7f06005e;
public static final int dr4_0_s3=0x7f06005f;
public static final int dr4_0_s4=0x7f060060;
public static final int dr4_0_s5=0x7f060061;
public static final int dr4_0_s6=0x7f060062;
}
public static final class color {
public static final int dr4_0_c0=0x7f050046;
public static final int dr4_0_c0_translucence=0x7f050047;
public static final int dr4_0_c1=0x7f050048;
public static final int dr4_0_c10=0x7f050049;
public static final int dr4_0_c10_translucence=0x7f05004a;
public static final int dr4_0_c11=0x7f05004b;
public static final int dr4_0_c11_translucence=0x7f05004c;
public static final int dr4_0_c12=0x7f05004d;
public static final int dr4_0_c12_translucence=0x7f05004e;
public static final int dr4_0_c13=0x7f05004f;
public static final int dr4_0_c13_translucence=0x7f050050;
public static final int dr4_0_c14=0x7f050051;
public static final int dr4_0_c14_translucence=0x7f050052;
public static final int dr4_0_c15=0x7f050053;
public static final int dr4_0_c15_translucence=0x7f050054;
public static final int dr4_0_c16=0x7f050055;
public static final int dr4_0_c16_translucence=0x7f050056;
public static final int dr4_0_c17=0x7f050057;
public static final int dr4_0_c17_translucence=0x7f050058;
public static final int dr4_0_c18=0x7f050059;
public static final int dr4_0_c18_translucence=0x7f05005a;
public static final int dr4_0_c19=0x7f05005b;
public static final int dr4_0_c19_translucence=0x7f05005c;
public static final int dr4_0_c1_translucence=0x7f05005d;
public static final int dr4_0_c2=0x7f05005e;
public static final int dr4_0_c21=0x7f05005f;
public static final int dr4_0_c21_translucence=0x7f050060;
public static final int dr4_0_c22=0x7f050061;
public static final int dr4_0_c22_translucence=0x7f050062;
public static final int dr4_0_c23=0x7f050063;
public static final int dr4_0_c23_translucence=0x7f050064;
public static final int dr4_0_c2_translucence=0x7f050065;
public static final int dr4_0_c3=0x7f050066;
public static final int dr4_0_c3_translucence=0x7f050067;
public static final int dr4_0_c4=0x7f050068;
public static final int dr4_0_c4_translucence=0x7f050069;
public static final int dr4_0_c5=0x7f05006a;
public static final int dr4_0_c5_translucence=0x7f05006b;
public static final int dr4_0_c6=0x7f05006c;
public static final int dr4_0_c6_translucence=0x7f05006d;
public static final int dr4_0_c7=0x7f05006e;
public static final int dr4_0_c7_translucence=0x7f05006f;
public static final int dr4_0_c8=0x7f050070;
public static final int dr4_0_c8_translucence=0x7f050071;
public static final int dr4_0_c9=0x7f050072;
public static final int dr4_0_c9_translucence=0x7f050073;
}
}
