/*
 * Keeps a public, mutable static string with a class name from the finish package, open for any
 * caller to read or replace.
 */
package dalrodex.today.inspection.presentation.fragment.finish;

public final class FinishOrderClassNameHolderVAlt {
    public static String className = "dalrodex.today.inspection.presentation.fragment.finish.v";
}
