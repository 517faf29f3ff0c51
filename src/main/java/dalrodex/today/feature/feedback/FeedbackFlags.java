/*
 * Reports the feature as on: isEnabled returns true on every call.
 */
package dalrodex.today.feature.feedback;

public final class FeedbackFlags {
  public static boolean isEnabled() {
    return true;
  }
}
