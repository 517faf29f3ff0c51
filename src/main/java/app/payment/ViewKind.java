/*
 * Lists the SDK screens, each paired with a display title that can differ from the constant's
 * name.
 */
package app.payment;

public enum ViewKind {
    NONE("None"),
    MERCHANT_VIEW("MerchantView"),
    AUTH_VIEW("AuthView"),
    PAY_VIEW("PayView"),
    LIST_CARD_VIEW("ListCardView"),
    BNPL_VIEW("BNPLView"),
    /**
     * The title here is PartPayView, which is not formed from the constant's name.
     */
    BNPL_PARTS_VIEW("PartPayView"),
    WEB_VIEW("WebView"),
    OTP_VIEW("OTPView"),
    STATUS_VIEW("StatusView"),
    PROFILE_VIEW("ProfileView"),
    HELPERS_VIEW("HelpersView"),
    NO_ACTIVE_CARDS_VIEW("NoActiveCardsView"),
    OTP_REVIEW_VIEW("OtpReviewView"),
    REVIEW_HINT_VIEW("ReviewHintView"),
    DENY_VIEW("DenyView"),
    DENY_BLOCK_VIEW("DenyBlockView");

    /**
     * Fixed for each constant and set only by the constructor.
     */
    public final String title;

    ViewKind(String title) {
        this.title = title;
    }
}
