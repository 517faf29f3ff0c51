package dalrodex.today.feature.support;

/**
 * Holds string resource ids as mutable static ints; the ids do not run in sequence.
 */
public final class SupportStringIds {
    public static int firstStringId = 2131887534;
    public static int secondStringId = 2131887535;
    public static int thirdStringId = 2131887536;
    public static int fourthStringId = 2131887537;
    public static int fifthStringId = 2131887539;
}
