/*
 * Exposes one mutable static class-name string matching FeedbackNames.className.
 */
package dalrodex.today.feature.feedback;

public final class FeedbackRefs {
  /**
   * Feedback
   */
  public static String className = "dalrodex.today.feature.feedback.u";

}
