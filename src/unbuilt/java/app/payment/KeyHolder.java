/*
 * Holds a single OtpFragment reference fixed at construction.
 */
package app.payment;

import spay.ui.OtpFragment;

public final class KeyHolder {
    public final OtpFragment keyStore;

    public KeyHolder(
            OtpFragment keyStore) {
        this.keyStore = keyStore;
    }
}
