package org.koin.generated.DefaultKy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * The SDK's view models in a store: the one kept under [key] (else the class's name), made from
 * the SDK's container ([DiContainer.getScoped]) the first time it is asked for.
 */
object ViewModelResolver {
    fun <T : ViewModel> resolveViewModel(type: KClass<T>, store: ViewModelStore, key: String?): T {
        val factory = object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                modelClass.cast(DiContainer.root.getScoped(type))!!
        }
        val provider = ViewModelProvider(store, factory)
        return if (key != null) provider[key, type.java] else provider[type.java]
    }

    fun <T : ViewModel> resolve(type: KClass<T>, store: ViewModelStore, key: String?): T = resolveViewModel(type, store, key)
}
