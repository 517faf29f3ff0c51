package dalrodex.today;

/**
 * Five public static ints that are not final. The numbering of the names does not track gaps
 * between the values.
 */
public final class StringIds {

    /**
     * Not a compile-time constant, so switch case labels cannot use it.
     */
    public static int stringId1 = 2131231511;
    public static int stringId2 = 2131231838;
    public static int stringId3 = 2131231839;
    public static int stringId4 = 2131231890;
    public static int stringId5 = 2131231891;
}
