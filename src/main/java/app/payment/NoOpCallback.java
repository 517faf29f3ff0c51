package app.payment;

public final class NoOpCallback implements IntCallback {
    @Override
    public final void onValue(int value) {
    }
}
