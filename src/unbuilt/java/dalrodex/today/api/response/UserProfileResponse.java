package dalrodex.today.api.response;

/**
 * Profile payload; the currency fields follow the same divider convention as the tariff responses.
 */
public class UserProfileResponse extends BaseResponse {
    @yg.c_2("first_name")
    public String firstName;
    @yg.c_2("last_name")
    public String lastName;
    @yg.c_2("email")
    public String email;
    @yg.c_2("phone")
    public String phone;
    /**
     * Primitive ints default to 0 when the key is absent, so 0 cannot be told apart from missing.
     */
    @yg.c_2("bonus")
    public int bonus;
    @yg.c_2("debt")
    public int debt;
    @yg.c_2("referralCode")
    String referralCode;
    @yg.c_2("avatar")
    String avatar;
    /**
     * Boxed Float so an absent score stays null instead of becoming 0.
     */
    @yg.c_2("averageScore")
    Float averageScore;
    @yg.c_2("currency_symbol")
    String currencySymbol;
    @yg.c_2("currency_code")
    String currencyCode;
    /**
     * Zero if the payload omits it, so it needs a check before any division.
     */
    @yg.c_2("currency_divider")
    int currencyDivider;
    @yg.c_2("send_push")
    boolean sendPush;
    @yg.c_2("user_badge")
    String userBadge;
    @yg.c_2("subscription_status")
    String subscriptionStatus;
    @yg.c_2("isRiskProfileEnabled")
    boolean riskProfileEnabled;
    /**
     * Key user_id with an underscore; other responses also carry a camel-case userId key.
     */
    @yg.c_2("user_id")
    String userId;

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
