package dalrodex.today.api.response;

public class ZaltaFenAuthResponse extends BaseResponse{
    @yg.c_2("scope")
    private String scope;

    @yg.c_2("state")
    private String state;

    @yg.c_2("nonce")
    private String nonce;

    @yg.c_2("sber_id")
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
        // Turns plus-separated scopes into spaces, e.g. "openid+name" becomes "openid name";
        // throws if scope is null.
        return scope.replace("+", " ");
    }

    public String getZaltaFen() {
        return zaltaFen;
    }

    public String getState() {
        return state;
    }
}
