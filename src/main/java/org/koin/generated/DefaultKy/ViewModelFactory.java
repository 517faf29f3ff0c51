/*
 * Builds every ViewModel by asking DiContainer for the class given at construction; create never
 * reads its cls or creationExtras arguments, so the requested class plays no part.
 */
package org.koin.generated.DefaultKy;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.reflect.KClass;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final KClass viewModelClass;

    public ViewModelFactory(KClass kClass) {
        this.viewModelClass = kClass;
    }

    @Override
    public final ViewModel create(Class cls, androidx.lifecycle.viewmodel.CreationExtras creationExtras) {
        return (ViewModel) DiContainerKt.getScoped(DiContainer.INSTANCE, this.viewModelClass);
    }
}
