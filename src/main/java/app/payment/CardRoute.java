package app.payment;

/** A card route of the payment SDK (DefaultCardRoute). */
public interface CardRoute {
}
