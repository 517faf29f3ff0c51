/*
 * Holds one fully qualified class name in a mutable public static string.
 */
package dalrodex.today.postfeedback.presentation.camera;

public final class PostFeedbackCameraTargetName {
  public static String cameraActivityClassName = "dalrodex.today.postfeedback.presentation.camera.e0";
}
