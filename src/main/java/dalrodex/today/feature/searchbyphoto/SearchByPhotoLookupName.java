package dalrodex.today.feature.searchbyphoto;

/**
 * Holds a reassignable class name string; SearchByPhotoLookupAlias holds the same value.
 */
public final class SearchByPhotoLookupName {
    public static String className = "dalrodex.today.feature.searchbyphoto.s";
}
