/*
 * Holds twenty-two string resource ids, blogCalcB1 through blogCalcB22, as public static ints.
 * They are numbered to match the resources blog_calc_b1 to blog_calc_b22, and the field order
 * follows the numbering.
 */
package dalrodex.today.feature.insurance;

public final class BlogCalcStringIds {
    /**
     * Field n is initialized from the resource with the same number; for example, blogCalcB10
     * holds R.string.blog_calc_b10.
     */
    public static int blogCalcB1 = R.string.blog_calc_b1;
    public static int blogCalcB2 = R.string.blog_calc_b2;
    public static int blogCalcB3 = R.string.blog_calc_b3;
    public static int blogCalcB4 = R.string.blog_calc_b4;
    public static int blogCalcB5 = R.string.blog_calc_b5;
    public static int blogCalcB6 = R.string.blog_calc_b6;
    public static int blogCalcB7 = R.string.blog_calc_b7;
    public static int blogCalcB8 = R.string.blog_calc_b8;
    public static int blogCalcB9 = R.string.blog_calc_b9;
    public static int blogCalcB10 = R.string.blog_calc_b10;
    public static int blogCalcB11 = R.string.blog_calc_b11;
    public static int blogCalcB12 = R.string.blog_calc_b12;
    public static int blogCalcB13 = R.string.blog_calc_b13;
    public static int blogCalcB14 = R.string.blog_calc_b14;
    public static int blogCalcB15 = R.string.blog_calc_b15;
    public static int blogCalcB16 = R.string.blog_calc_b16;
    public static int blogCalcB17 = R.string.blog_calc_b17;
    public static int blogCalcB18 = R.string.blog_calc_b18;
    public static int blogCalcB19 = R.string.blog_calc_b19;
    public static int blogCalcB20 = R.string.blog_calc_b20;
    public static int blogCalcB21 = R.string.blog_calc_b21;
    /**
     * Last of the series; no field here reads a resource numbered above 22.
     */
    public static int blogCalcB22 = R.string.blog_calc_b22;
}
