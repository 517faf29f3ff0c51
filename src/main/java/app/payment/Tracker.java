/*
 * Empty interface; RequestFactory casts a provided object to it for RequestHandler.
 */
package app.payment;

public interface Tracker {
}
