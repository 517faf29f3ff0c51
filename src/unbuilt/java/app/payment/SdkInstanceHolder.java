/*
 * Returns the shared SdkCore, creating it on the first call while holding this holder's lock.
 */
package app.payment;

import spay.sdk.SdkCore;

public final class SdkInstanceHolder {
    public final synchronized SdkCore getInstance() {
        SdkCore instance = SdkCore.instance;
        if (instance == null) {
            SdkCore.instance = new SdkCore();
            return SdkCore.instance;
        }
        return instance;
    }
}
