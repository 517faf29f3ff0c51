/*
 * Always reports enabled, because it returns true without any lookup.
 */
package dalrodex.today.feature.searchbyphoto.details;

public final class SearchByPhotoDetailsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
