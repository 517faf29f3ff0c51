package org.koin.generated.DefaultKy;

/**
 * Holds only static float and long constants plus four getters; no colour values are declared
 * here. Being abstract with static members only, it is never instantiated, and every value is
 * computed once when the class first initialises.
 */
public abstract class ColorTokens {

    /**
     * Each value is x5.h_2.n applied to the literal shown. Many fields share an argument (8, 24,
     * 56, 102 and others) but are separate fields, so changing one leaves the others unchanged.
     */
    public static final float dimen1 = x5.h_2.n((float) 0.1);

    public static final float dimen60 = x5.h_2.n(1);

    public static final float dimen104 = x5.h_2.n(16);

    public static final float dimen2 = x5.h_2.n(56);

    public static final float dimen3 = x5.h_2.n(64);

    public static final float dimen4 = x5.h_2.n(56);

    public static final float dimen5 = x5.h_2.n(8);

    public static final float dimen6 = x5.h_2.n(8);

    public static final float dimen7 = x5.h_2.n(24);

    public static final float dimen8 = x5.h_2.n(24);

    public static final float dimen9 = x5.h_2.n(32);

    public static final float dimen10 = x5.h_2.n(40);

    public static final float dimen11 = x5.h_2.n(14);

    public static final float dimen12 = x5.h_2.n(90);

    public static final float dimen13 = x5.h_2.n(40);

    public static final float dimen14 = x5.h_2.n(32);

    public static final float dimen15 = x5.h_2.n(12);

    public static final float dimen16 = x5.h_2.n(24);

    public static final float dimen17 = x5.h_2.n(160);

    public static final float dimen18 = x5.h_2.n(28);

    public static final float dimen19 = x5.h_2.n(138);

    public static final float dimen20 = x5.h_2.n(24);

    public static final float dimen21 = x5.h_2.n(20);

    public static final float dimen22 = x5.h_2.n(20);

    public static final float dimen23 = x5.h_2.n(22);

    public static final float dimen24 = x5.h_2.n(144);

    public static final float dimen25 = x5.h_2.n(20);

    public static final float dimen26 = x5.h_2.n(198);

    public static final float dimen27 = x5.h_2.n(22);

    public static final float dimen28 = x5.h_2.n(145);

    public static final float dimen29 = x5.h_2.n(198);

    public static final float dimen30 = x5.h_2.n(22);

    public static final float dimen31 = x5.h_2.n(16);

    public static final float dimen32 = x5.h_2.n(18);

    public static final float dimen33 = x5.h_2.n(22);

    public static final float dimen34 = x5.h_2.n(22);

    public static final float dimen35 = x5.h_2.n(120);

    public static final float dimen36 = x5.h_2.n(300);

    public static final float dimen37 = x5.h_2.n(24);

    public static final float dimen38 = x5.h_2.n(102);

    public static final float dimen39 = x5.h_2.n(24);

    public static final float dimen40 = x5.h_2.n(102);

    public static final float dimen41 = x5.h_2.n(24);

    public static final float dimen42 = x5.h_2.n(102);

    public static final float dimen43 = x5.h_2.n(24);

    public static final float dimen44 = x5.h_2.n(102);

    public static final float dimen45 = x5.h_2.n(24);

    public static final float dimen46 = x5.h_2.n(150);

    public static final float dimen47 = x5.h_2.n(56);

    public static final float dimen48 = x5.h_2.n(20);

    public static final float dimen49 = x5.h_2.n(18);

    public static final float dimen50 = x5.h_2.n(191);

    public static final float dimen51 = x5.h_2.n(8);

    public static final float dimen52 = x5.h_2.n(2);

    public static final float dimen53 = x5.h_2.n(28);

    public static final float dimen54 = x5.h_2.n(14);

    public static final float dimen55 = x5.h_2.n(18);

    public static final float dimen56 = x5.h_2.n(192);

    public static final float dimen57 = x5.h_2.n(4);

    public static final float dimen58 = x5.h_2.n(44);

    public static final float dimen59 = x5.h_2.n(252);

    public static final float dimen61 = x5.h_2.n(260);

    public static final float dimen62 = x5.h_2.n(60);

    public static final float dimen63 = x5.h_2.n(40);

    public static final float dimen64 = x5.h_2.n(8);

    public static final float dimen65 = x5.h_2.n(8);

    public static final float dimen66 = x5.h_2.n(44);

    public static final float dimen67 = x5.h_2.n(18);

    public static final float dimen68 = x5.h_2.n(56);

    /**
     * Fractional arguments such as 0.5 and 0.1 are cast to float before the call.
     */
    public static final float dimen69 = x5.h_2.n((float) 0.5);

    public static final float dimen70 = x5.h_2.n(36);

    public static final float dimen71 = x5.h_2.n(22);

    public static final float dimen72 = x5.h_2.n(44);

    public static final float dimen73 = x5.h_2.n(22);

    public static final float dimen74 = x5.h_2.n(132);

    public static final float dimen75 = x5.h_2.n(20);

    public static final float dimen76 = x5.h_2.n(196);

    public static final float dimen77 = x5.h_2.n(40);

    public static final float dimen78 = x5.h_2.n(32);

    public static final float dimen79 = x5.h_2.n((float) 0.1);

    public static final float dimen80 = x5.h_2.n((float) 0.1);

    public static final float dimen81 = x5.h_2.n(16);

    public static final float dimen82 = x5.h_2.n(248);

    public static final float dimen83 = x5.h_2.n(18);

    public static final float dimen84 = x5.h_2.n(24);

    public static final float dimen85 = x5.h_2.n(98);

    public static final float dimen86 = x5.h_2.n(6);

    public static final float dimen87 = x5.h_2.n(90);

    public static final float dimen88 = x5.h_2.n(100);

    public static final float dimen89 = x5.h_2.n(48);

    public static final float dimen90 = x5.h_2.n(16);

    /**
     * Must stay below dimen90: static fields initialise in textual order, and referring to dimen90
     * by simple name before its declaration would not compile. The argument here is x5.h_2.n(16)
     * plus dimen90, which is itself x5.h_2.n(16).
     */
    public static final float dimen91 = x5.h_2.n(x5.h_2.n(16) + dimen90);

    public static final float dimen92 = x5.h_2.n(116);

    public static final float dimen93 = x5.h_2.n(56);

    public static final float dimen94 = x5.h_2.n(16);

    /**
     * A zero argument also appears in dimen111, dimen122 and dimen133.
     */
    public static final float dimen95 = x5.h_2.n(0);

    public static final float dimen96 = x5.h_2.n(2);

    public static final float dimen97 = x5.h_2.n(4);

    public static final float dimen98 = x5.h_2.n(5);

    public static final float dimen99 = x5.h_2.n(6);

    public static final float dimen100 = x5.h_2.n(8);

    public static final float dimen101 = x5.h_2.n(10);

    public static final float dimen102 = x5.h_2.n(12);

    public static final float dimen103 = x5.h_2.n(14);

    public static final float dimen105 = x5.h_2.n(24);

    public static final float dimen106 = x5.h_2.n(26);

    public static final float dimen107 = x5.h_2.n(32);

    public static final float dimen108 = x5.h_2.n(48);

    public static final float dimen109 = x5.h_2.n(64);

    public static final float dimen110 = x5.h_2.n(78);

    public static final float dimen111 = x5.h_2.n(0);

    public static final float dimen112 = x5.h_2.n(4);

    public static final float dimen113 = x5.h_2.n(6);

    public static final float dimen114 = x5.h_2.n(7);

    public static final float dimen115 = x5.h_2.n(8);

    public static final float dimen116 = x5.h_2.n(12);

    public static final float dimen117 = x5.h_2.n(16);

    public static final float dimen118 = x5.h_2.n(24);

    public static final float dimen119 = x5.h_2.n(32);

    public static final float dimen120 = x5.h_2.n(40);

    public static final float dimen121 = x5.h_2.n(100);

    public static final float dimen122 = x5.h_2.n(0);

    public static final float dimen123 = x5.h_2.n(1);

    public static final float dimen124 = x5.h_2.n(2);

    public static final float dimen125 = x5.h_2.n(4);

    public static final float dimen126 = x5.h_2.n(6);

    public static final float dimen127 = x5.h_2.n(8);

    public static final float dimen128 = x5.h_2.n(12);

    public static final float dimen129 = x5.h_2.n(16);

    public static final float dimen130 = x5.h_2.n(24);

    public static final float dimen131 = x5.h_2.n(36);

    public static final float dimen132 = x5.h_2.n(64);

    public static final float dimen133 = x5.h_2.n(0);

    /**
     * Text sizes are longs produced by x5.w_2.f, not floats. DsTitleText passes textSize10 where a
     * font size is expected.
     */
    public static final long textSize1 = x5.w_2.f(8);

    public static final long textSize2 = x5.w_2.f(9);

    public static final long textSize3 = x5.w_2.f(12);

    public static final long textSize4 = x5.w_2.f(14);

    public static final long textSize5 = x5.w_2.f(13);

    public static final long textSize6 = x5.w_2.f(15);

    public static final long textSize7 = x5.w_2.f(16);

    public static final long textSize8 = x5.w_2.f(18);

    public static final long textSize9 = x5.w_2.f(20);

    public static final long textSize10 = x5.w_2.f(24);

    public static final long textSize11 = x5.w_2.f(36);

    public static final long textSize12 = x5.w_2.f(8);

    public static final long textSize13 = x5.w_2.f(9);

    public static final long textSize14 = x5.w_2.f(16);

    public static final long textSize15 = x5.w_2.f(18);

    public static final long textSize16 = x5.w_2.f(20);

    public static final long textSize17 = x5.w_2.f(22);

    public static final long textSize18 = x5.w_2.f(26);

    public static final long textSize19 = x5.w_2.f(46);

    /**
     * One over the square root of two, about 0.70710677 as a float.
     */
    public static final float invSqrt2 = 1f / (float) Math.sqrt((float) 2);

    /**
     * Only dimen1, invSqrt2, dimen60 and dimen104 have getters; all other constants are read
     * directly as fields.
     */
    public static final float getDimen1() {
        return dimen1;
    }

    public static final float getInvSqrt2() {
        return invSqrt2;
    }

    public static final float getDimen60() {
        return dimen60;
    }

    public static final float getDimen104() {
        return dimen104;
    }
}
