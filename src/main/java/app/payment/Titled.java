/*
 * Interface for anything that can report a title string.
 */
package app.payment;

public interface Titled {
   String getTitle();
}
