package dalrodex.today.api.response;

import registration.RegistrationStep;

/**
 * Response to starting a session; its user id comes from the camel-case userId key.
 */
public class SessionStartResponse extends BaseResponse{
    @yg.c_2("session_id")
    String sessionId;
    @yg.c_2("step")
    String step;
    @yg.c_2("token")
    String token;
    @yg.c_2("user")
    UserProfileResponse user;

    @yg.c_2("regVersion")
    String regVersion;
    @yg.c_2("tokenSDK")
    String tokenSdk;

    @yg.c_2("userId")
    String userIdAlias;

    @yg.c_2("countryLevel")
    String countryLevel;

    @yg.c_2("email")
    String email;

    @yg.c_2("locale")
    String locale;

    public SessionStartResponse(String sessionId, String step, String token, UserProfileResponse user, String regVersion, String tokenSdk, String userIdAlias, String countryLevel, String email, String locale) {
        this.sessionId = sessionId;
        this.step = step;
        this.token = token;
        this.user = user;
        this.regVersion = regVersion;
        this.tokenSdk = tokenSdk;
        this.userIdAlias = userIdAlias;
        this.countryLevel = countryLevel;
        this.email = email;
        this.locale = locale;
    }

    public String getCountryLevel() {
        return countryLevel;
    }

    public String getEmail() {
        return email;
    }
    public String getLocale() {
        return locale;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTokenSdk() {
        return tokenSdk;
    }

    /**
     * Parses the raw step string; how an unknown or null step is handled depends on
     * RegistrationStep.fromString.
     */
    public RegistrationStep getStepType() {
        return RegistrationStep.fromString(step);
    }

    public String getStep() {
        return step;
    }

    public String getToken() {
        return token;
    }

    public UserProfileResponse getUser() {
        return user;
    }

    /**
     * Returns the camel-case userId alias, not a nested user id.
     */
    public String getUserId() {
        return userIdAlias;
    }
}
