/*
 * Keeps the same tag text in its own separate, reassignable static field.
 */
package dalrodex.today.externalrentinfo;

public final class ExternalRentInfoLogTagHolder {
    public static String tag = "dalrodex.today.externalrentinfo.p";
}
