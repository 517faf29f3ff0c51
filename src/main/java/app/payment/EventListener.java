/*
 * Callback contract: update takes a payload, and resolve maps an EventKind to a value.
 */
package app.payment;

public interface EventListener {
    void update(EventPayload payload);

    Object resolve(EventKind kind);
}
