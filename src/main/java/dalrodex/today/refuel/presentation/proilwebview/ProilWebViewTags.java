package dalrodex.today.refuel.presentation.proilwebview;

/**
 * Holds a single public static, non-final String field TAG, set to the same text as
 * ProilWebViewNames.NAME.
 */
public final class ProilWebViewTags {
	public static java.lang.String TAG = "dalrodex.today.refuel.presentation.proilwebview.v";
}
