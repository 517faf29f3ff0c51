package app.payment;

public final class EmptyHelper {
}
