/*
 * Always reports enabled: it returns the constant true and reads no configuration.
 */
package dalrodex.today.feature.searchbyphoto;

public final class SearchByPhotoFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
