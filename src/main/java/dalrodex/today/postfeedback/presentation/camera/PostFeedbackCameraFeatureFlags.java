/*
 * Reports the camera feature as on, because isEnabled always returns true.
 */
package dalrodex.today.postfeedback.presentation.camera;

public final class PostFeedbackCameraFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
