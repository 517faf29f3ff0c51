/*
 * An order details url plus the finish area, whose isochrone is a list of coordinate lists with an
 * optional colour and pin.
 */
package app.car.booking

data class MelleVioOrderInfo(val orderDetailsUrl: String, val finishArea: FinishArea) {
    data class FinishArea(val isochrone: List<List<Coordinate>>, val isochroneColor: String?,
                          val pinLocation: Coordinate?, val pinImageUrl: String) {
        data class Coordinate(val latitude: Double, val longitude: Double)
    }
}
