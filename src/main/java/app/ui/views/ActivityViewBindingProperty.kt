/*
 * Creates a view binding for an activity once and installs its root as the content view. The
 * delegate registers itself as a lifecycle observer when it is constructed. On ON_CREATE it
 * inflates the binding if no read has done so yet, calls setContentView, and then unregisters.
 * Later reads through getValue return the same instance, and inflate on the main thread only if
 * the binding is still missing.
 */
package app.ui.views

import android.os.Looper
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty as ReadOnlyDelegate

import kotlin.reflect.KProperty

class ActivityViewBindingProperty<T : ViewBinding>(
    private val activity: AppCompatActivity,
    private val inflater: (LayoutInflater) -> T
) : ReadOnlyDelegate<AppCompatActivity, T>, LifecycleObserver {

    /**
     * Nothing in the delegate sets this back to null, so the first binding lives as long as the
     * delegate.
     */
    private var binding: T? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        if (binding == null) {
            checkMainThread()
            binding = inflater(thisRef.layoutInflater)
        }
        // The branch above always stores the non-null result of the inflater, so the assertion
        // holds.
        return binding!!
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @Suppress("UNUSED")
    fun onCreate() {
        // Inflates the binding if it is not there yet and sets it as the activity content.
        if (binding == null) {
            binding = inflater(this.activity.layoutInflater)
        }
        activity.setContentView(binding?.root)
        // One setContentView is enough, so the observer detaches after the first ON_CREATE.
        this.activity.lifecycle.removeObserver(this)
    }

    private fun checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalThreadStateException("This can be called on the main thread only.")
        }
    }
}
