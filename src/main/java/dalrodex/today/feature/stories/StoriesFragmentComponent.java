/*
 * Declares the injection entry point for a StoriesFragment's dependencies.
 */
package dalrodex.today.feature.stories;

public interface StoriesFragmentComponent {
    void inject(StoriesFragment fragment);
}
