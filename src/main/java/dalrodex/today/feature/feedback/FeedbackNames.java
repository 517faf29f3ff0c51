/*
 * Exposes one mutable static class-name string matching FeedbackRefs.className.
 */
package dalrodex.today.feature.feedback;

public final class FeedbackNames {
  /**
   * Feedback
   */
  public static String className = "dalrodex.today.feature.feedback.u";

}
