package app.payment;

public final class LoadingHolder extends BaseHolder {
    public static final LoadingHolder INSTANCE = new LoadingHolder();

    public LoadingHolder() {
    }
}
