/*
 * Builds a Hilt view-model factory from any context by walking down its ContextWrapper chain until
 * it reaches a ComponentActivity. It then passes that activity and the caller's delegate factory
 * to HiltViewModelFactory.createInternal.
 */
package app.hilt.viewmodel

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

@Suppress("RestrictedApi")
object HiltViewModelFactories {

    /**
     * Creates a Hilt [ViewModelProvider.Factory] for the activity that the given context wraps.
     */
    fun createFactory(
        context: Context,
        delegateFactory: ViewModelProvider.Factory
    ): ViewModelProvider.Factory {
        var current = context
        // Each pass unwraps one layer through baseContext, and the loop stops at the first context
        // that is not a wrapper.
        while (current is ContextWrapper) {
            if (current is ComponentActivity) {
                return HiltViewModelFactory.createInternal(
                    current,
                    delegateFactory
                )
            }
            current = current.baseContext
        }
        // Reached when no ComponentActivity sits anywhere in the wrapper chain, for example with
        // an application-level context.
        throw IllegalStateException(
            "Expected an activity context for creating a HiltViewModelFactory but instead " +
                    "found: $current"
        )
    }

}
