package app.payment;

/** Takes an int value (NoOpCallback). */
public interface IntCallback {
    void onValue(int value);
}
