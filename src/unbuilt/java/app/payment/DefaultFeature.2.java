package app.payment;

public final class DefaultFeature extends AbstractFeature {
    public static final DefaultFeature INSTANCE = new DefaultFeature();
}
