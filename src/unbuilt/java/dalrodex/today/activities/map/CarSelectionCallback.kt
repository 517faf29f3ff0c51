/*
 * Callback contract invoked with the Car that was selected.
 */
package dalrodex.today.activities.map

import cars.Car

interface CarSelectionCallback {
    fun onCarSelected(car: Car)
}
