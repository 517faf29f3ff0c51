/*
 * Token callback that checks the SDK has an init config and then runs the sandbox logging step
 * with the received token.
 */
package app.payment;

import auth.TokenClient;
import spay.ui.SdkNotInitializedException;

import spay.sdk.api.SPaySdkInitConfig;

public final class TokenCallback implements TokenClient.Callback {

    public final PaymentController owner;

    public final Tracker config;

    public TokenCallback(PaymentController controller, Tracker config) {
        this.owner = controller;
        this.config = config;
    }

    @Override
    public final void onToken(String tokenItem) {
        SPaySdkInitConfig initConfig = ((SdkConfigHolder) this.config).initConfig;
        // Without an init config the token is not used, and SdkNotInitializedException is thrown.
        if (initConfig == null) {
            throw SdkNotInitializedException.INSTANCE;
        }

        new DebugLogLambda(this, tokenItem);
        // Takes the init config that has just been checked, so this step never sees a null config.
        new SandboxLogger(this, initConfig, tokenItem).invoke();
    }
}
