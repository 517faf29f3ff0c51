package dalrodex.today.feature.stories;

/**
 * Tag string, the same value as the class name key.
 */
public final class StoriesTagNames {
    // Fully qualified class name used as a lookup key.
    public static String tagName = "dalrodex.today.feature.stories.i";
}
