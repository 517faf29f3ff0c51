/*
 * An IllegalStateException that carries a BookingRequest for whoever catches it.
 */
package dalrodex.today.feature.inspection.exeption

import bluetooth.BookingRequest

class InspectionOpenDoorException(val bluetoothCommands: BookingRequest): IllegalStateException()
