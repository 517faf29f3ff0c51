/*
 * Assigns the given MapController directly to WeldaRelFragment's non-private mapController field.
 */
package dalrodex.today.weldarel;

import carsharing.map.MapController;

public final class WeldaRelFieldSetters {
    public static void setPresenter(WeldaRelFragment weldaRelFragment, MapController mapController) {
        weldaRelFragment.mapController = mapController;
    }
}
