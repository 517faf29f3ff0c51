package pelnolia

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory

/**
 * Returns a Hilt view model factory built from the current context and the default factory of
 * [viewModelStoreOwner], or `null` if the owner doesn't provide a default factory.
 */
@Composable
internal fun createHiltViewModelFactory(
    viewModelStoreOwner: ViewModelStoreOwner,
): ViewModelProvider.Factory? {
    // Owners without a default factory get null, so callers must fall back to another factory.
    return when {
        // The owner's default factory is passed in as the delegate used alongside the Hilt
        // factory; the current composition context is captured at this call.
        viewModelStoreOwner is HasDefaultViewModelProviderFactory -> HiltViewModelFactory(
            LocalContext.current,
            viewModelStoreOwner.defaultViewModelProviderFactory,
        )

        else -> null
    }
}
