/*
 * Lists the three states a car command result can report: waiting, success or rejection.
 */
package car.command

enum class CarCommandStatus {
    WAITING, SUCCESS, REJECTION
}
