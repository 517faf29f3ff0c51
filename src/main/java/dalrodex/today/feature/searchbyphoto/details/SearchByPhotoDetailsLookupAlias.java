/*
 * Holds a reassignable class name string, equal to SearchByPhotoDetailsLookupName.className.
 */
package dalrodex.today.feature.searchbyphoto.details;

public final class SearchByPhotoDetailsLookupAlias {
    public static String className = "dalrodex.today.feature.searchbyphoto.details.b";
}
