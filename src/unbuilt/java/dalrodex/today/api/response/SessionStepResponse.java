package dalrodex.today.api.response;

import java.util.ArrayList;

import registration.DocItem;

/**
 * Carries two user id keys; getUserId reads the underscore form, and userIdAlias has no getter.
 */
public class SessionStepResponse extends BaseResponse {

    @yg.c_2("user")
    UserProfileResponse user;
    @yg.c_2("session_id")
    String sessionId;
    /**
     * Read by getUserId; the camel-case value lives in userIdAlias.
     */
    @yg.c_2("user_id")
    private String userId;

    @yg.c_2("step")
    String step;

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

    @yg.c_2("hash")
    private String hash;

    /**
     * Unlike the other responses, this docs list has no getter and is not replaced with an empty
     * list.
     */
    @yg.c_2("docs")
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
