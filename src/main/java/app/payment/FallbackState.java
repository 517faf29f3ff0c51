/*
 * Single shared BasePlacemarker subtype with no own fields, exposed through INSTANCE.
 */
package app.payment;

public final class FallbackState extends BasePlacemarker {
    public static final FallbackState INSTANCE = new FallbackState();
}
