/*
 * Holds a single public static, non-final String field NAME, set to this package's name followed
 * by a suffix.
 */
package dalrodex.today.refuel.presentation.proilwebview;

public final class ProilWebViewNames {
	public static java.lang.String NAME = "dalrodex.today.refuel.presentation.proilwebview.v";
}
