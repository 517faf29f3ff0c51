/*
 * Interface for anything that exposes both a name and a number as strings.
 */
package app.payment;

public interface ContactInfo {
   String getName();

   String getNumber();
}
