/*
 * Holds the informer list route, the same string as InformerDetailRoutes.detailRoute.
 */
package dalrodex.today.feature.informer;

public final class InformerListRoutes {
    public static String listRoute = "dalrodex.today.feature.informer.i";
}
