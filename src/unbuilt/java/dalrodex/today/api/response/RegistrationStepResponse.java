package dalrodex.today.api.response;

import java.util.ArrayList;

import helpers.Lists;
import registration.DocItem;

public class RegistrationStepResponse extends BaseResponse {

    @yg.c_2("step")
    private String step;

    @yg.c_2("regVersion")
    private String regVersion;

    @yg.c_2("tokenSDK")
    private String tokenSdk;

    @yg.c_2("userId")
    private String userId;

    @yg.c_2("countryLevel")
    private String countryLevel;

    @yg.c_2("email")
    private String email;

    @yg.c_2("locale")
    private String locale;

    @yg.c_2("docs")
    private ArrayList<DocItem> docs;

    public ArrayList<DocItem> getDocs() {
        // Non-null list even when docs is absent.
        return Lists.orEmpty(docs);
    }

    public String getTokenSdk() {
        // Null when the payload lacks tokenSDK; nothing here substitutes a default.
        return tokenSdk;
    }

    public String getStep() {
        return step;
    }

    public String getUserId() {
        return userId;
    }
}
