package app.ui.views

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty as ReadOnlyDelegate
import javax.inject.Singleton as DiScope

import kotlin.reflect.KProperty

/**
 * Класс для представления делегата View Binding'а во фрагменте
 */
@DiScope
class FragmentViewBindingProperty<T : ViewBinding>(
    val fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyDelegate<Fragment, T> {

    /**
     * Cached binding. It is valid only between view creation and view destruction.
     */
    private var binding: T? = null

    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            viewBindingFactory.invoke(thisRef.requireView())
                .also {
                    binding = it
                }
        } else {
            // Thrown when the binding is read while the view lifecycle is not yet initialized or
            // after the view has been destroyed.
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }

    init {
        // Tracks each new view lifecycle while the fragment is alive, so every view re-creation
        // gets its own clearing observer.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                observeViewLifecycle(viewLifecycleOwner)
            }

            private fun observeViewLifecycle(viewLifecycleOwner: LifecycleOwner?) {
                viewLifecycleOwner ?: return

                viewLifecycleOwner.lifecycle.addObserver(ClearBindingObserver(this@FragmentViewBindingProperty))
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever is paired with removeObserver in onDestroy so the observer does
                // not outlive the fragment.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
            }
        })
    }

    private class ClearBindingObserver(private val property: FragmentViewBindingProperty<*>): DefaultLifecycleObserver {

        /**
         * Clearing the binding when the view is destroyed drops references to the dead view and
         * forces the next read to bind the new view.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            property.binding = null
        }

    }

}
