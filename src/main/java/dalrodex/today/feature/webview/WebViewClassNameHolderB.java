/*
 * Holds the same class name string as WebViewClassNameHolderA, also mutable.
 */
package dalrodex.today.feature.webview;

public final class WebViewClassNameHolderB {
    public static String targetClassName = "dalrodex.today.feature.webview.o";
}
