/*
 * Hilt_FeedbackFragment casts its component to this type and calls injectFragment once.
 */
package dalrodex.today.feature.feedback;

public interface FeedbackFragment_GeneratedInjector {
  void injectFragment(FeedbackFragment fragment);
}
