/*
 * Holds eight int string ids for titles, messages and a close action as non-final statics, so any
 * code can reassign them; their values run consecutively.
 */
package dalrodex.today.feature.searchbyphoto;

public final class SearchByPhotoStrings {
    public static int title = 2131887233;
    public static int loadingTitle = 2131887234;
    public static int photosTitle = 2131887235;
    public static int noPhotosTitle = 2131887236;
    public static int errorTitle = 2131887237;
    public static int errorMessage = 2131887238;
    public static int photoErrorMessage = 2131887239;
    public static int close = 2131887240;
}
