package dalrodex.today.feature.stories;

/**
 * Holds a class name string used as a lookup key.
 */
public final class StoriesClassNames {
    // Fully qualified class name used as a lookup key.
    public static String className = "dalrodex.today.feature.stories.i";
}
