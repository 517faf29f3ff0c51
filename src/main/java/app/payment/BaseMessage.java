/*
 * Abstract base holding an optional message string, null when built without one.
 */
package app.payment;

public abstract class BaseMessage {
   public final String message;

   public BaseMessage() {
      this.message = null;
   }

   public BaseMessage(String message) {
      this.message = message;
   }
}
