/*
 * Gson model of a registration step reply: step name, user id, SDK token and document list on top
 * of the BaseResponse status fields.
 */
package dalrodex.today.api.response;

import java.util.ArrayList;

import helpers.Lists;
import registration.DocItem;

public class RegistrationStepResponse extends BaseResponse {

    @com.google.gson.annotations.SerializedName("step")
    private String step;

    @com.google.gson.annotations.SerializedName("regVersion")
    private String regVersion;

    /**
     * Mapped from the camel-case key tokenSDK, not a snake-case name.
     */
    @com.google.gson.annotations.SerializedName("tokenSDK")
    private String tokenSdk;

    @com.google.gson.annotations.SerializedName("userId")
    private String userId;

    @com.google.gson.annotations.SerializedName("countryLevel")
    private String countryLevel;

    @com.google.gson.annotations.SerializedName("email")
    private String email;

    @com.google.gson.annotations.SerializedName("locale")
    private String locale;

    @com.google.gson.annotations.SerializedName("docs")
    private ArrayList<DocItem> docs;

    /**
     * Unlike the other getters, routes docs through Lists.orEmpty instead of returning the raw
     * field.
     */
    public ArrayList<DocItem> getDocs() {
        return Lists.orEmpty(docs);
    }

    public String getTokenSdk() {
        return tokenSdk;
    }

    public String getStep() {
        return step;
    }

    public String getUserId() {
        return userId;
    }
}
