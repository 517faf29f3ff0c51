package app.payment;

public final class StubFeature extends BaseFeature {
    public static final StubFeature INSTANCE = new StubFeature();
}
