/*
 * Holds a reassignable class name string; SearchByPhotoDetailsLookupAlias holds the same value.
 */
package dalrodex.today.feature.searchbyphoto.details;

public final class SearchByPhotoDetailsLookupName {
    public static String className = "dalrodex.today.feature.searchbyphoto.details.b";
}
