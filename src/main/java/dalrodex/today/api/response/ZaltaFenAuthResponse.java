/*
 * Gson model of an authorization reply with scope, state, nonce and an id field, over the base
 * status fields.
 */
package dalrodex.today.api.response;

public class ZaltaFenAuthResponse extends BaseResponse{
    @com.google.gson.annotations.SerializedName("scope")
    private String scope;

    @com.google.gson.annotations.SerializedName("state")
    private String state;

    @com.google.gson.annotations.SerializedName("nonce")
    private String nonce;

    /**
     * The Java name differs from the JSON key in the annotation above it.
     */
    @com.google.gson.annotations.SerializedName("sber_id")
    private String zaltaFen;

    /**
     * The argument order differs from the field order, so callers must pass nonce, state, zaltaFen,
     * then scope.
     */
    public ZaltaFenAuthResponse(String nonce, String state, String zaltaFen, String scope) {
        this.nonce = nonce;
        this.state = state;
        this.zaltaFen = zaltaFen;
        this.scope = scope;
    }

    public String getNonce() {
        return nonce;
    }

    public String getScope() {
        // Each plus sign becomes a space, so "openid+name" is returned as "openid name"; the
        // stored field is unchanged.
        return scope.replace("+", " ");
    }

    public String getZaltaFen() {
        return zaltaFen;
    }

    public String getState() {
        return state;
    }
}
