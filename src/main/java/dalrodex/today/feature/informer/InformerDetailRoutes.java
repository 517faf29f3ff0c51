/*
 * Holds the informer detail route, the same string as InformerListRoutes.listRoute.
 */
package dalrodex.today.feature.informer;

public final class InformerDetailRoutes {
    public static String detailRoute = "dalrodex.today.feature.informer.i";
}
