/*
 * Holds a public, non-final static string naming a class in the finish package, which any caller
 * can read or reassign.
 */
package dalrodex.today.inspection.presentation.fragment.finish;

public final class FinishOrderClassNameHolderV {
    public static String className = "dalrodex.today.inspection.presentation.fragment.finish.v";
}
