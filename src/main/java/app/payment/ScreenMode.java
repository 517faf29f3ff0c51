package app.payment;

public enum ScreenMode {
    OTP_REVIEW_MODE,
    REVIEW_HINT_MODE,
    DENY_MODE,
    DENY_BLOCK_MODE;

    private ScreenMode() {
    }
}
