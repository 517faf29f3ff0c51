/*
 * Dagger factory that creates a new ViewModel on each get and passes it through Preconditions.e
 * before returning it.
 */
package app.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactory implements Factory {
    public final NetworkModule networkModule;

    public ViewModelFactory(NetworkModule networkModule2) {
        this.networkModule = networkModule2;
    }

    @Override
    public final Object get() {
        return (ViewModel) Preconditions.e(new ViewModel());
    }
}
