/*
 * Gson model of a user profile stacked on the base status fields: names, contacts, bonus and debt,
 * referral code, avatar, score, currency parts, push and subscription settings, and user id. There
 * are no getters, so fields are read directly. The public ones are open to any class and the rest
 * only within this package.
 */
package dalrodex.today.api.response;

public class UserProfileResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("first_name")
    public String firstName;
    @com.google.gson.annotations.SerializedName("last_name")
    public String lastName;
    @com.google.gson.annotations.SerializedName("email")
    public String email;
    @com.google.gson.annotations.SerializedName("phone")
    public String phone;
    /**
     * bonus and debt are ints, so an absent key reads as 0 and cannot be told apart from a real 0.
     */
    @com.google.gson.annotations.SerializedName("bonus")
    public int bonus;
    @com.google.gson.annotations.SerializedName("debt")
    public int debt;
    @com.google.gson.annotations.SerializedName("referralCode")
    String referralCode;
    @com.google.gson.annotations.SerializedName("avatar")
    String avatar;
    /**
     * Boxed Float, so a missing averageScore stays null rather than 0.
     */
    @com.google.gson.annotations.SerializedName("averageScore")
    Float averageScore;
    @com.google.gson.annotations.SerializedName("currency_symbol")
    String currencySymbol;
    @com.google.gson.annotations.SerializedName("currency_code")
    String currencyCode;
    @com.google.gson.annotations.SerializedName("currency_divider")
    int currencyDivider;
    /**
     * Primitive booleans, so absent send_push or isRiskProfileEnabled keys read as false.
     */
    @com.google.gson.annotations.SerializedName("send_push")
    boolean sendPush;
    @com.google.gson.annotations.SerializedName("user_badge")
    String userBadge;
    @com.google.gson.annotations.SerializedName("subscription_status")
    String subscriptionStatus;
    @com.google.gson.annotations.SerializedName("isRiskProfileEnabled")
    boolean riskProfileEnabled;
    @com.google.gson.annotations.SerializedName("user_id")
    String userId;

    /**
     * Arguments follow field order, and the BaseResponse status fields are left at their defaults.
     */
    public UserProfileResponse(String firstName, String lastName, String email, String phone, int bonus, int debt, String referralCode, String avatar, Float averageScore, String currencySymbol, String currencyCode, int currencyDivider, boolean sendPush, String userBadge, String subscriptionStatus, boolean riskProfileEnabled, String userId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.bonus = bonus;
        this.debt = debt;
        this.referralCode = referralCode;
        this.avatar = avatar;
        this.averageScore = averageScore;
        this.currencySymbol = currencySymbol;
        this.currencyCode = currencyCode;
        this.currencyDivider = currencyDivider;
        this.sendPush = sendPush;
        this.userBadge = userBadge;
        this.subscriptionStatus = subscriptionStatus;
        this.riskProfileEnabled = riskProfileEnabled;
        this.userId = userId;
    }
}
