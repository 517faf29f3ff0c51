/*
 * Groups the booking mode with the optional car, order, receipt and extras.
 */
package app.car.booking

data class CarStatus(val bookingStatus: RentMode, val car: Car?, val order: CarOrder?, val receipt: Receipt?,
                     val carSearch: CarSearch?, val isSelfieUpload: Boolean?, val cyviRio: CyviRioData?)
