/*
 * Gson model of a session start reply holding session id, step, token, a nested user profile and
 * registration details beside the BaseResponse status fields. getStepType converts the raw step
 * string into a RegistrationStep, while getStep returns it unchanged.
 */
package dalrodex.today.api.response;

import registration.RegistrationStep;

public class SessionStartResponse extends BaseResponse{
    @com.google.gson.annotations.SerializedName("session_id")
    String sessionId;
    @com.google.gson.annotations.SerializedName("step")
    String step;
    @com.google.gson.annotations.SerializedName("token")
    String token;
    /**
     * Parsed as a full UserProfileResponse, so the nested object carries its own status fields
     * too.
     */
    @com.google.gson.annotations.SerializedName("user")
    UserProfileResponse user;

    @com.google.gson.annotations.SerializedName("regVersion")
    String regVersion;
    @com.google.gson.annotations.SerializedName("tokenSDK")
    String tokenSdk;

    /**
     * Named userIdAlias but read from the top-level userId key; getUserId returns this value, not
     * the nested user's user_id.
     */
    @com.google.gson.annotations.SerializedName("userId")
    String userIdAlias;

    @com.google.gson.annotations.SerializedName("countryLevel")
    String countryLevel;

    @com.google.gson.annotations.SerializedName("email")
    String email;

    @com.google.gson.annotations.SerializedName("locale")
    String locale;

    /**
     * Arguments follow field order, and the inherited status fields keep their defaults for
     * objects built here.
     */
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
     * Each call parses step again through RegistrationStep.fromString; nothing is cached.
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

    public String getUserId() {
        return userIdAlias;
    }
}
