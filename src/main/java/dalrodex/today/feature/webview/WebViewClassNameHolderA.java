/*
 * Holds a package-qualified class name string in a mutable static field.
 */
package dalrodex.today.feature.webview;

public final class WebViewClassNameHolderA {
    public static String targetClassName = "dalrodex.today.feature.webview.o";
}
