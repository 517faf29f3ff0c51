/*
 * Enum of two state queries, usable wherever a GetStateEvent is expected.
 */
package app.payment;

public enum VersionStateEvent implements GetStateEvent {
   IS_NOT_DEPRECATED(),
   GET_ACTUAL_SDK_VERSION();

   private VersionStateEvent() {
   }
}
