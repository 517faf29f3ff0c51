/*
 * Exposes one public, non-final static string naming a class in the finish package, which any code
 * may read or overwrite.
 */
package dalrodex.today.inspection.presentation.fragment.finish;

public final class FinishOrderBottomSheetClassHolder {
    public static String className = "dalrodex.today.inspection.presentation.fragment.finish.z";
}
