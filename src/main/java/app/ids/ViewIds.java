/*
 * Exposes a single public, non-final static resource ID that any code can reassign.
 */
package app.ids;

public final class ViewIds {
    public static int resourceId = 2131362840;
}
