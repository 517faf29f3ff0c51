/*
 * One reassignable public static string field.
 */
package dalrodex.today.feature.velrario;

public final class VelraRioComponentNames {
    public static String generatedClassName = "dalrodex.today.feature.velrario.m";
}
