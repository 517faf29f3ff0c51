/*
 * Holds the same class name string as PostFeedbackCameraTargetName, in its own static field.
 */
package dalrodex.today.postfeedback.presentation.camera;

public final class PostFeedbackCameraTargetNameAlt {
  public static String cameraActivityClassName = "dalrodex.today.postfeedback.presentation.camera.e0";
}
