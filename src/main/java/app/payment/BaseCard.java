package app.payment;

/** Base of the card entries (EmptyCard). */
public abstract class BaseCard {
}
