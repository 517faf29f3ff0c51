package dalrodex.today.feature.support;

/**
 * Holds drawable resource ids as mutable static ints.
 */
public final class SupportDrawableIds {
    public static int firstIconId = 2131231971;
    public static int secondIconId = 2131231972;
    public static int thirdIconId = 2131231973;
}
