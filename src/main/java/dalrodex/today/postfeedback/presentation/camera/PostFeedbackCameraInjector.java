package dalrodex.today.postfeedback.presentation.camera;

/**
 *  Связывает классы из области видимости с интерфейсом графа хилт.
 */
public interface PostFeedbackCameraInjector {
  /**
   * Called once per activity instance, from Hilt_PostFeedbackCameraActivity.inject.
   */
  void injectActivity(PostFeedbackCameraActivity activity);
}
