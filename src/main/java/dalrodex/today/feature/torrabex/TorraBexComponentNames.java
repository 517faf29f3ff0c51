/*
 * One reassignable public static string field.
 */
package dalrodex.today.feature.torrabex;

public final class TorraBexComponentNames {
    public static String generatedClassName = "dalrodex.today.feature.torrabex.b0";
}
