/*
 * Reports the stories feature as on, because isEnabled returns true every time.
 */
package dalrodex.today.feature.stories;

public final class StoriesFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
