/*
 * A base fragment that owns a view binding for as long as the fragment has a view, and runs setup
 * in a fixed order. Subclasses supply the inflater. initViews and setupObservers run once the view
 * exists, and onViewModelReady follows when a view model is provided. Error responses collected
 * from a flow are shown in an alert dialog, and its button backs out of the screen.
 */
package dalrodex.today.penalty.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import dalrodex.today.R.color as ColorRes
import dalrodex.today.carlocation.view.ButtonColorListener
import extensions.collectWithLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import dalrodex.today.R
import dalrodex.today.api.response.BaseResponse

internal abstract class BasePenaltyFragment<VB : ViewBinding> : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private var viewBinding: VB? = null

    abstract val bindingInflater: (LayoutInflater) -> VB
    abstract fun initViews()
    abstract fun setupObservers()
    open fun onViewModelReady() {}

    @Suppress("UNCHECKED_CAST")
    protected val binding: VB get() = viewBinding as VB

    /**
     * Stays null unless a subclass overrides it, and while it is null onViewModelReady is skipped.
     */
    open val viewModel: ViewModel? get() = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = bindingInflater(inflater)
        return requireNotNull(viewBinding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that the fragment, which can outlive its view, does not keep the destroyed
        // views.
        viewBinding = null
    }

    /**
     * Views are set up before observers so collected values always find bound views;
     * onViewModelReady runs only when viewModel is non-null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupObservers()
        viewModel?.let {
            onViewModelReady()
        }
    }

    fun observeErrors(errorFlow: MutableStateFlow<BaseResponse?>): Job {
        // Bound to viewLifecycleOwner, so call it no earlier than onViewCreated. Null values are
        // ignored by showError, and the returned Job lets the caller stop collecting.
        return errorFlow.collectWithLifecycle(viewLifecycleOwner, action = ::showError)
    }

    private fun showError(response: BaseResponse?) {
        response?.let { showErrorDialog(it) }
    }

    private fun showErrorDialog(response: BaseResponse) {
        val context = requireContext()
        // The positive button triggers the activity's back press and then dismisses the dialog.
        val dialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.errorDialogTitle))
            .setMessage(response.text)
            .setPositiveButton(getString(R.string.errorDialogButton)) { d, _ ->
                requireActivity().onBackPressed()
                d.dismiss()
            }
            .create()
        dialog.setOnShowListener(
            ButtonColorListener(
                ColorRes.dialogButtonColor,
                null,
                dialog,
                context,
            )
        )
        dialog.show()
    }
}
