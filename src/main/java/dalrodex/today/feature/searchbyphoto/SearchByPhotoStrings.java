package dalrodex.today.feature.searchbyphoto;

public final class SearchByPhotoStrings {
    /**
     * Eight mutable ids with consecutive values, in field order.
     */
    public static int stringId01 = 2131887233;
    public static int stringId02 = 2131887234;
    public static int stringId03 = 2131887235;
    public static int stringId04 = 2131887236;
    public static int stringId05 = 2131887237;
    public static int stringId06 = 2131887238;
    public static int stringId07 = 2131887239;
    public static int stringId08 = 2131887240;
}
