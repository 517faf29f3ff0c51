package app.payment;

public abstract class BaseFlag {
}
