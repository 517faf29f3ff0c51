/*
 * Holds the same class name literal as the alias class, in a separate reassignable static field.
 */
package dalrodex.today.garlavik.presentation.addedcard;

public final class AddCardSuccessClassNameHolder {
  public static String className = "dalrodex.today.garlavik.presentation.addedcard.c";
}
