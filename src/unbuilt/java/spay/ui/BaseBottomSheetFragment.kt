/*
 * Base bottom-sheet dialog fragment that puts injection, a view model from the hosting
 * RedirectActivity, a subclass-supplied view binding and full expansion on show in one lifecycle
 * sequence. onAttach runs inject first. onCreate obtains PaymentViewModel through the activity's
 * appContainer factory, or reports an error result and finishes the activity. onCreateDialog hands
 * that view model a ScreenCallback and a DismissDialogAction bound to this fragment. onCreateView
 * and onViewCreated then build the binding, expand the sheet and finally call the onViewModelBound
 * hook.
 */
package spay.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.viewbinding.ViewBinding
import app.payment.BaseStateScreen
import app.payment.DismissDialogAction
import payment.ErrorHandler
import app.payment.PaymentViewModel
import payment.ScreenCallback
import payment.SdkConfig
import spay.sdk.R
import spay.sdk.RedirectActivity
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult

@Suppress("TooManyFunctions")
public abstract class BaseBottomSheetFragment<VM : BaseStateScreen, B : ViewBinding> :
    BottomSheetDialogFragment() {

    /**
     * Assigned in onCreate only when the activity has a container, so onCreateDialog checks
     * isInitialized before touching it.
     */
    lateinit var viewModel: BaseStateScreen
    /**
     * Taken from the dialog in onViewCreated; stays null when the dialog is not a
     * BottomSheetDialog, and the show listener then does nothing.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var binding: ViewBinding? = null
    lateinit var errorHandler: ErrorHandler
    val expandedState: Int = BottomSheetBehavior.STATE_EXPANDED

    /**
     * Subclasses must return a binding here; the default null makes onCreateView throw
     * BindingNotInitializedException.
     */
    public open fun createBinding(): ViewBinding? = null

    public open fun onBindingCreated() { }

    public open fun onViewModelBound() { }

    // Called before attaching so that dependencies are in place
    public abstract fun inject()

    /**
     * inject runs before super.onAttach so injected fields exist before any later lifecycle step;
     * final keeps subclasses from changing that order.
     */
    final override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.SpayBaseBottomSheetDialog)

        // After this, arguments is non-null even for a fragment created without a bundle.
        if (arguments == null) {
            arguments = Bundle()
        }

        // Without a container the result callback gets an error and the activity finishes;
        // viewModel stays uninitialized, so onCreateDialog skips attaching its callbacks.
        if ((requireActivity() as RedirectActivity).appContainer != null) {
            // The container also serves as the ViewModelProvider factory; being scoped to this
            // fragment, the provider returns the same PaymentViewModel across configuration
            // changes.
            val factory = (requireActivity() as RedirectActivity).appContainer!!
            viewModel = ViewModelProvider(this, factory)[PaymentViewModel::class.java]
        } else {
            SdkConfig.onResult?.invoke(
                PaymentResult.Error(
                    errorHandler.generateErrorCode(),
                    "000000000000",
                    MerchantError.UnexpectedError("Ошибка внутренних компонентов SPaySdk")
                )
            )
            (requireActivity() as RedirectActivity).finish()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            if (this@BaseBottomSheetFragment::viewModel.isInitialized) {
                // Gives the view model ways back to this fragment, through a screen callback and a
                // dismiss action.
                viewModel.viewModel = ScreenCallback(this@BaseBottomSheetFragment)
                viewModel.dismissAction = DismissDialogAction(this@BaseBottomSheetFragment)
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = createBinding()
        val createdBinding = binding ?: throw BindingNotInitializedException

        return createdBinding.root.apply {
            onBindingCreated()
        }
    }

    @Suppress("CyclomaticComplexMethod")
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetBehavior = bottomSheetDialog?.behavior

        // Setting the expanded state on show opens the sheet fully instead of at its collapsed
        // peek height.
        dialog?.setOnShowListener {
            bottomSheetBehavior?.state = expandedState
        }
        // Lets the dialog window draw behind the system bars.
        dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

        onViewModelBound()
    }
}
