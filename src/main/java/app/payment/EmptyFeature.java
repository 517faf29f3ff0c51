package app.payment;

public final class EmptyFeature extends BaseFeature {
    public static final EmptyFeature INSTANCE = new EmptyFeature();
}
