package dalrodex.today.feature.searchbyphoto;

/**
 * Holds a reassignable class name string, equal to SearchByPhotoLookupName.className.
 */
public final class SearchByPhotoLookupAlias {
    public static String className = "dalrodex.today.feature.searchbyphoto.s";
}
