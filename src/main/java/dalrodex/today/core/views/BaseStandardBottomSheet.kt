/*
 * Fragment whose view comes from an inflated ComposeCoordinatorBinding. The binding is held only
 * from onCreateView to onDestroyView, so it does not outlive its view.
 */
package dalrodex.today.core.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ComposeCoordinatorBinding

/**
 * Базовый класс для стандартных шит-фрагментов.
 */
abstract class BaseStandardBottomSheet : Fragment() {

    private var _binding: ComposeCoordinatorBinding? = null

    /**
     * This is null before onCreateView and after onDestroyView, and subclasses must check for null
     * before use.
     */
    protected val binding: ComposeCoordinatorBinding?
        get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = ComposeCoordinatorBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
