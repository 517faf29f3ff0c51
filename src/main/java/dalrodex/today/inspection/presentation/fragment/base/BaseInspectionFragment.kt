/*
 * Holds a ViewBinding for the lifetime of the fragment's view and reads order and car data through
 * an InspectionStatusAccessor. onCreateView inflates the binding with bindingInflater and keeps
 * it, and onDestroyView clears it. component must be assigned before router or navigator is first
 * read, because each lazily caches its first result.
 */
package dalrodex.today.inspection.presentation.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.car.booking.Car
import app.car.booking.CarOrder
import inspection.usecase.InspectionStatusAccessor

abstract class BaseInspectionFragment<VB : ViewBinding> : Fragment() {
    lateinit var component: InspectionStatusAccessor
    abstract val bindingInflater: (LayoutInflater) -> VB
    private var binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    protected fun getBinding(): VB = binding as VB

    protected val router: CarOrder? by lazy {
        component.getOrder()
    }

    protected val navigator: Car? by lazy {
        component.getCar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = bindingInflater.invoke(inflater)
        return requireNotNull(binding).root
    }

    open fun setupRootInsets() {
        setupInsets(getBinding().root)
    }

    // Applies the system bar insets as top and bottom margins of the view.
    fun setupInsets(currentView: View) {
        // The listener sets margins rather than padding, so the view must have MarginLayoutParams;
        // the insets are returned unchanged so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(currentView) { view, insets ->
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
                lp.topMargin = top
                lp.bottomMargin = bottom
            }
            view.layoutParams = lp
            insets
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be released while the fragment itself
        // stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
