/*
 * Static setters, each storing one given reference into a field of the camera activity: one for
 * the snack bar and one for the camera controller. They assign fields directly and make no checks.
 */
package dalrodex.today.postfeedback.presentation.camera;

import app.camera2.CameraController;

import dalrodex.today.core.ui.legacy.TopSnackBar;

/**
 *  Посредник между классом из области видимости и графом хилт.
 */
public final class PostFeedbackCameraFieldInjector {
  public static void injectSnackBar(PostFeedbackCameraActivity instance, TopSnackBar snackBar) {
    instance.snackBar = snackBar;
  }

  public static void injectCameraController(PostFeedbackCameraActivity instance, CameraController cameraController) {
    instance.cameraController = cameraController;
  }
}
