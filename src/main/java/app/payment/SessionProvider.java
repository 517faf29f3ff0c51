/*
 * Dagger factory that wraps the PaymentSessionHolder from its delegate in a new SessionHolder on
 * each get.
 */
package app.payment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionProvider implements Factory {
    public final Provider delegate;

    public SessionProvider(Provider provider) {
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        return new SessionHolder((PaymentSessionHolder) this.delegate.get());
    }
}
