/*
 * Holds the same string as VelraRioComponentNames, in its own mutable field.
 */
package dalrodex.today.feature.velrario;

public final class VelraRioEntryNames {
    public static String generatedClassName = "dalrodex.today.feature.velrario.m";
}
