/*
 * Holds a public, non-final static tag string that callers can reassign.
 */
package dalrodex.today.externalrentinfo;

public final class ExternalRentInfoLogTag {

    public static String tag = "dalrodex.today.externalrentinfo.p";
}
