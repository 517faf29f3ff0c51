package app.payment;

public abstract class BaseFeature {
}
