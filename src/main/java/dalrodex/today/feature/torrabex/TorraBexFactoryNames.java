/*
 * One reassignable static string, whose value differs from the component and entry name strings.
 */
package dalrodex.today.feature.torrabex;

public final class TorraBexFactoryNames {
    public static String generatedClassName = "dalrodex.today.feature.torrabex.k0";
}
