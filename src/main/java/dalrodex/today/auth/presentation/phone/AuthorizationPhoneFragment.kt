/*
 * Drives the phone-number step of sign-in. It binds an input field to a view model whose state
 * emissions rewrite the text, cursor position, length limit and login-hint buttons. Submissions go
 * either to the SMS step or to a SID login hint opened in a custom tab. onViewCreated wires
 * listeners and observers before asking the view model to load data. The typed number survives
 * pause and resume through an extra on the hosting activity's intent. The fields loginHint and
 * phone cache the latest state for the click handlers.
 */
package dalrodex.today.auth.presentation.phone

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.fragment.app.viewModels

import app.config2.LoginHint
import designsystem.FragmentAnimations
import app.ui.views.navigateBack
import app.ui.views.removeSpaces
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.viewBinding
import app.ui.views.withMviArguments
import textinput.textChanges
import auth.session.AuthParamKey

import sid.sdk.auth.utils.events.AuthEvents
import sid.sdk.global.utils.events.SIDEvents
import sid.sdk.init.SID

import dalrodex.today.R
import dalrodex.today.auth.presentation.SignInActivity
import dalrodex.today.auth.presentation.country.CountriesFragment
import dalrodex.today.auth.presentation.sms.AuthorizationSmsFragment
import dalrodex.today.core.views.BaseMviFragment
import dalrodex.today.databinding.FragmentAuthorizationPhoneBinding

class AuthorizationPhoneFragment : Hilt_AuthorizationPhoneFragment(R.layout.fragment_authorization_phone) {

    private val binding by viewBinding(FragmentAuthorizationPhoneBinding::bind)
    private val viewModel: AuthorizationPhoneViewModel by viewModels()

    /**
     * Latest login hint from state, read by onResume and the fallback and phone click handlers;
     * null until a state has been applied.
     */
    private var loginHint: LoginHint? = null
    /**
     * Null when there are no arguments, otherwise the argument flag (false if absent); later
     * overwritten by the result of launching the custom tab.
     */
    private var openedLoginHint: Boolean? = null
    private var phone: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupInputListeners()
        observeViewModel()
        subscribeToSidEvents()
        viewModel.loadInitialData()
        viewModel.trackLoginStarted()
    }

    override fun onResume() {
        super.onResume()
        val phoneNumber = requireActivity().intent.getStringExtra(PHONE_NUMBER_KEY).orEmpty()
        // If showFallbackBtnPartially is true, the fallback button appears only once a hint has
        // been opened; if it is false, the button always appears; if it is null or there is no
        // hint, nothing is shown.
        if (loginHint?.showFallbackBtnPartially != null) {
            val usePartial = loginHint!!.showFallbackBtnPartially!!
            if (usePartial && openedLoginHint == true || !usePartial) {
                showLoginHintPhone()
            }
        }
        // Restores the number saved in onPause, or clears the field when the extra is absent.
        binding.input.setText(Editable.Factory.getInstance().newEditable(phoneNumber))
    }

    override fun onPause() {
        super.onPause()
        // Stored on the activity intent, so onResume reads it back even after this view is
        // recreated.
        requireActivity().intent.putExtra(PHONE_NUMBER_KEY, binding.input.text.toString())
    }

    private fun setupViews() {
        binding.toolbarSection.backButton.setOnClickAction { showKeyboardHintOnce() }
        // Focus and the keyboard request run 300 ms later on the input's message queue.
        binding.input.postDelayed({ focusPhoneField() }, 300)
        openedLoginHint = arguments?.getBoolean(OPENED_LOGIN_HINT_KEY)
    }

    private fun showKeyboardHintOnce() {
        navigateBack()
    }

    private fun focusPhoneField() {
        binding.input.requestFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setupInputListeners() {
        binding.header.setOnClickAction { openCountriesFromClick() }
        binding.subtitle.setOnClickAction { submitFromButton() }
        // By default Done opens the SMS step; bindLoginHint may replace this listener and the
        // subtitle click.
        binding.input.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        viewModel.onWatchAndFormatPhoneNumber(binding.input.textChanges())
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { state -> applyState(state) }
        // Every view event opens the SMS step; the payload is Unit and is not used.
        viewModel.viewEvents.observe(viewLifecycleOwner) { data -> onSmsRequested(data) }
    }

    private fun subscribeToSidEvents() {
        SID.Events.subscribeForEvents(requireActivity()) { event ->
            onSidEvent(event)
        }
    }

    private fun onSidEvent(event: SIDEvents) {
        when (event) {
            // Any other SID event is ignored.
            AuthEvents.WebAuthReject -> viewModel.trackLoginHintRejected()
            else -> {}
        }
    }

    /**
     * Runs on every state emission, so everything here must tolerate repeating, including the
     * sidUri launch.
     */
    private fun applyState(state: AuthorizationPhoneViewModel.ViewState) {
        // Both buttons stay disabled while the state holds no digits.
        binding.titleView.isEnabled = state.phone.isNotEmpty()
        binding.subtitle.isEnabled = state.phone.isNotEmpty()
        binding.hint.text = state.phoneCode
        loginHint = state.loginHint
        // Example: phoneCode "44" and phone "20 7946" give "44207946".
        phone = (state.phoneCode + state.phone).replace(" ", "")
        val input = binding.input
        val oldSelection = input.selectionStart
        val isCursorAtEnd = input.selectionStart == input.length()
        input.setText(state.phone)
        // Rewriting the text moves the cursor, so the cursor is put back. It goes to the end if it
        // was there or if the old position no longer fits, otherwise to where it was. For new text
        // of length 5, old position 3 stays 3 and old position 8 becomes 5.
        input.setSelection(
            if (isCursorAtEnd || oldSelection > state.phone.length) {
                state.phone.length
            } else {
                oldSelection
            }
        )
        // Once the number reaches 12 characters, the limit becomes 12 for codes starting with
        // "375" and 13 for the rest. Shorter numbers allow up to 20.
        if (state.phone.length >= 12) {
            val maxLength = if (!state.phoneCode.startsWith("375")) {
                PHONE_MAX_LENGTH_BY_DEFAULT + 1
            } else {
                PHONE_MAX_LENGTH_BY_DEFAULT
            }
            input.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        } else {
            input.filters = arrayOf(InputFilter.LengthFilter(PHONE_MAX_LENGTH))
        }
        // Rebound on each emission so the hint handlers capture the current phone value.
        if (state.isLoginHintAvailable) {
            bindLoginHint(loginHint, phone)
        }
        state.sidUri?.let { uri ->
            try {
                // Any exception from launching falls back to the SMS step. On success, the result
                // is stored both on the activity and in openedLoginHint, which onResume consults.
                val result = SID.Login.loginWithIDToCustomTab(requireActivity(), uri)
                viewModel.trackLoginHintClick(loginHint, phone)
                (activity as SignInActivity).setOpenedLoginHint(result)
                viewModel.saveAuthorizationType(AuthParamKey.SID_LOGIN_HINT.value)
                openedLoginHint = result
            } catch (e: Exception) {
                openSmsStep()
            }
        }
        state.redirectUri?.let { uri ->
            viewModel.trackSidResult(uri)
        }
    }

    private fun bindLoginHint(data: LoginHint?, phone: String) {
        // Only a non-empty button title switches the subtitle click and the Done key from the SMS
        // step to the SID login hint.
        if (!data?.authButtonTitle.isNullOrEmpty()) {
            binding.subtitle.text = data?.authButtonTitle
            binding.subtitle.setOnClickAction { submitHintFromClick(data, phone) }
            binding.input.setOnEditorActionListener { v, actionId, event ->
                onHintEditorAction(data, phone, v, actionId, event)
            }
        }
        // The description is shown only when it is non-empty, and nothing here hides it again.
        if (!data?.authFlowDescription.isNullOrEmpty()) {
            binding.submit.setVisible()
            binding.submit.text = data?.authFlowDescription
        }
    }

    private fun submitHintFromClick(loginHint: LoginHint?, phone: String) {
        submitLoginHint(loginHint, phone)
    }

    private fun onHintEditorAction(
        loginHint: LoginHint?,
        phone: String,
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val isDoneAction = actionId == EditorInfo.IME_ACTION_DONE
        // Submits only for Done while the state holds a non-empty number and the fragment is
        // visible; returning false leaves the key to default handling.
        val canSubmit = !viewModel.state.value?.phone.isNullOrEmpty() && isVisible
        if (!isDoneAction || !canSubmit) return false
        submitLoginHint(loginHint, phone)
        return true
    }

    private fun submitLoginHint(loginHint: LoginHint?, phone: String) {
        viewModel.saveAuthorizationType(AuthParamKey.SID_LOGIN_HINT.value)
        viewModel.loginWithSid(loginHint, phone)
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val isDoneAction = actionId == EditorInfo.IME_ACTION_DONE
        // Same gate as the hint variant, but success leads to the SMS step instead of a SID login.
        val canSubmit = !viewModel.state.value?.phone.isNullOrEmpty() && isVisible
        if (!isDoneAction || !canSubmit) return false
        openSmsStep()
        return true
    }

    private fun openCountriesFromClick() {
        // Replaces the container's content, whereas openSmsStep adds on top; the back-stack entry
        // lets back return here.
        parentFragmentManager.beginTransaction()
            .addToBackStack(null)
            .setCustomAnimations(
                FragmentAnimations.enter,
                FragmentAnimations.exit,
                FragmentAnimations.popEnter,
                FragmentAnimations.popExit
            )
            .replace(R.id.idDisplayHint, CountriesFragment.newInstance())
            .commit()
    }

    private fun submitFromButton() {
        viewModel.trackLoginHintPhone(loginHint, phone)
        openSmsStep()
    }

    private fun onSmsRequested(data: Unit) {
        openSmsStep()
    }

    private fun openSmsStep() {
        viewModel.trackHintDismissed()
        // Code and number are read from the views at call time, not from the cached phone field;
        // spaces are stripped from the number only.
        val code = binding.hint.text.toString()
        val localPhone = binding.input.text.toString().removeSpaces()
        parentFragmentManager.beginTransaction()
            .addToBackStack(null)
            .setCustomAnimations(
                FragmentAnimations.enter,
                FragmentAnimations.exit,
                FragmentAnimations.popEnter,
                FragmentAnimations.popExit
            )
            .add(R.id.idDisplayHint, AuthorizationSmsFragment.newInstance(code, localPhone))
            .commit()
    }

    private fun showLoginHintPhone() {
        // Shown only with a non-empty fallback title, and never hidden again here.
        if (!loginHint?.authFallbackButtonTitle.isNullOrEmpty()) {
            binding.titleView.apply {
                setVisible()
                text = loginHint?.authFallbackButtonTitle
                setOnClickAction { submitPhoneFromHint() }
            }
        }
    }

    private fun submitPhoneFromHint() {
        viewModel.trackLoginHintPhone(loginHint, phone)
        openSmsStep()
    }

    companion object {
        private const val OPENED_LOGIN_HINT_KEY = "OPENED_LOGIN_HINT_KEY"
        private const val PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY"
        private const val PHONE_MAX_LENGTH = 20
        private const val PHONE_MAX_LENGTH_BY_DEFAULT = 12

        /**
         * The flag is read back in setupViews into openedLoginHint.
         */
        fun newInstance(openedLoginHint: Boolean): BaseMviFragment = AuthorizationPhoneFragment().withMviArguments(
            OPENED_LOGIN_HINT_KEY to openedLoginHint
        )
    }
}
