/*
 * Gson model of a session step reply with user, session, step, registration details, hash and
 * documents over the base status fields. Only user id, session id and step have getters.
 */
package dalrodex.today.api.response;

import java.util.ArrayList;

import registration.DocItem;

public class SessionStepResponse extends BaseResponse {

    @com.google.gson.annotations.SerializedName("user")
    UserProfileResponse user;
    @com.google.gson.annotations.SerializedName("session_id")
    String sessionId;
    /**
     * Two keys carry a user id. user_id fills this field, which getUserId returns, while userId
     * fills userIdAlias.
     */
    @com.google.gson.annotations.SerializedName("user_id")
    private String userId;

    @com.google.gson.annotations.SerializedName("step")
    String step;

    @com.google.gson.annotations.SerializedName("regVersion")
    String regVersion;
    @com.google.gson.annotations.SerializedName("tokenSDK")
    String tokenSdk;

    @com.google.gson.annotations.SerializedName("userId")
    String userIdAlias;

    @com.google.gson.annotations.SerializedName("countryLevel")
    String countryLevel;

    @com.google.gson.annotations.SerializedName("email")
    String email;

    @com.google.gson.annotations.SerializedName("locale")
    String locale;

    @com.google.gson.annotations.SerializedName("hash")
    private String hash;

    @com.google.gson.annotations.SerializedName("docs")
    ArrayList<DocItem> docs;

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStep() {
        return step;
    }
}
