/*
 * Drives the SMS code step of phone authorization. It passes the phone code and number from the
 * arguments, the typed pin and resend taps to AuthorizationSmsViewModel. It then renders that view
 * model's screen state, resend countdown and errors. Push events reach the view model only between
 * onResume and onPause, because the fragment registers with the application event bus in onResume
 * and unregisters in onPause. Each state picks a mode. Waiting modes hide the list and the web
 * view. NO_PUSH may load a page. LOGIN and REGISTRATION open another activity and finish this one.
 */
package dalrodex.today.auth.presentation.sms

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.analytics3.LoginAnalytics
import app.binding.FragmentAuthorizationSmsBinding
import app.designsystem.ColorRes
import app.helpers.KeyboardUtils
import app.ui.views.navigateBack
import app.ui.views.removeSpaces
import app.ui.views.setGone
import app.ui.views.setTextColorRes
import app.ui.views.setVisible
import app.ui.views.viewBinding
import app.ui.views.withMviArguments
import auth.session.AuthParamKey
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import java.text.DecimalFormat
import java.util.Date
import javax.inject.Inject
import launcher.ActivityLauncher
import push.PushEvent
import registration.RegistrationStep
import textinput.textChanges
import webview.FocusListener
import webview.HtmlLoader
import dalrodex.today.AppResourceIds
import dalrodex.today.LayoutIds
import dalrodex.today.DalroDexApplication
import dalrodex.today.auth.presentation.sms.AuthorizationSmsViewModel.AuthStep
import dalrodex.today.core.views.BaseMviFragment
import dalrodex.today.registration.presentation.main.NewRegistrationActivity
import dalrodex.today.splash.SplashActivity

@AndroidEntryPoint
class AuthorizationSmsFragment : Hilt_AuthorizationSmsFragment(LayoutIds.fragment_authorization_sms), FocusListener {

    @Inject
    lateinit var smsCoordinator: LoginAnalytics

    private val binding by viewBinding(FragmentAuthorizationSmsBinding::bind)
    private val viewModel by viewModels<AuthorizationSmsViewModel>()
    /**
     * Pads the countdown to two digits, so 5 becomes "05" and 75 stays "75".
     */
    private val timeFormat = DecimalFormat("00")

    companion object {
        // Either value may be null. readArguments submits them only when both are non-empty.
        fun newInstance(phoneCode: String?, phone: String?): BaseMviFragment {
            return AuthorizationSmsFragment().withMviArguments("CODE" to phoneCode, "PHONE" to phone)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume, so onPush is not delivered while the fragment
        // is paused.
        DalroDexApplication.eventBus.unregister(this)
    }

    /**
     * The event bus invokes this only while the fragment is registered, which is between onResume
     * and onPause.
     */
    @Subscribe
    fun onPush(event: PushEvent) {
        viewModel.onPushEvent(event)
    }

    override fun onResume() {
        super.onResume()
        DalroDexApplication.eventBus.register(this)
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are submitted to the view model before any observers are attached in
        // observeViewModel.
        readArguments()
        setupViews()
        observeViewModel()
        smsCoordinator.trackSmsCodeScreenAppeared()
    }

    /**
     * The fragment is passed as the FocusListener to HtmlLoader in showLinkIfReady, so this
     * callback comes from the loaded page. It shows the keyboard and asks for a new SMS code.
     */
    override fun onFocusRequested() {
        showKeyboard(requireContext())
        viewModel.requestSmsCode()
    }

    private fun observeResendState() {
        // Every error is tracked. The pair's second flag chooses the outcome: true leaves the
        // screen, and false colors the input as an error until a non-empty pin is rendered again.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            smsCoordinator.trackSmsCodeError()
            if (it.second) {
                // If the view has no handler, nothing is posted and the screen stays.
                binding.root.handler?.postDelayed({ requireActivity().onBackPressed() }, 200L)
            } else {
                binding.inputField.setTextColorRes(ColorRes.textError)
            }
        }
    }

    private fun observeViewModel() {
        observeResendState()
        observeUiState()
        observeEvents()
    }

    private fun observeUiState() {
        viewModel.state.observe(viewLifecycleOwner) { data -> renderState(data) }
        viewModel.pinCodeLiveData.observe(viewLifecycleOwner) { code -> showPhone(code) }
    }

    private fun observeEvents() {
        // Each emitted value redraws the resend label through iterateTimer.
        viewModel.secondsLiveData.observe(viewLifecycleOwner) { secondsLeft -> iterateTimer(secondsLeft) }
    }

    private fun setupViews() = with(binding) {
        footer.button.setOnClickListener { view -> onCloseClick(view) }

        // Observe onTextChanged
        viewModel.observePinInput(inputField.textChanges())

        // Resend button logic
        titleView.setOnClickListener { view -> onResendClick(view) }
        activity?.let {
            // Bound to viewLifecycleOwner, so the callback is removed with the view. Back presses
            // call navigateBack instead of the default handling.
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })

            showKeyboard(it)
        }
    }

    /**
     * Read args
     */
    private fun readArguments() {
        arguments?.let {
            val pinCode = it.getString("CODE")
            val phone = it.getString("PHONE")

            // A missing or empty value for either key means no code is submitted.
            if (!pinCode.isNullOrEmpty() && !phone.isNullOrEmpty()) {
                viewModel.submitCode(pinCode, phone)
            }
        }
    }

    /**
     * Time counter
     * @param second count of seconds
     */
    private fun iterateTimer(second: Int) = with(binding) {
        // Zero or below turns the title into an enabled resend link. A value of 9 instead shows
        // the timer text with "09" and keeps it disabled.
        if (second <= 0) {
            // Time is over. Let user start requesting again
            titleView.isEnabled = true
            titleView.text = Html.fromHtml(getString(AppResourceIds.auth_sms_resend_code))
        } else {
            titleView.isEnabled = false
            titleView.text = getString(AppResourceIds.auth_sms_resend_timer, timeFormat.format(second))
        }
    }

    /**
     * Render screen mode what ever we're going to do
     * @param mode   - screen mode
     */
    private fun renderMode(mode: AuthStep) = with(binding) {
        // Runs on every state render, whatever the mode.
        viewModel.saveAuthorizationType(AuthParamKey.PHONE.value)

        when (mode) {
            AuthStep.LOGIN -> {
                smsCoordinator.trackSmsCodeSuccess()

                // LOGIN and REGISTRATION both track success, start the next activity and then
                // finish this one.
                ActivityLauncher.launch(requireActivity(), SplashActivity::class.java)
                requireActivity().finish()
            }

            AuthStep.WAIT_STEP -> {
                listLayout.setGone()
                webView.setGone()
            }

            AuthStep.WAIT_PUSH -> {
                listLayout.setGone()
                webView.setGone()
            }

            AuthStep.NO_PUSH -> with(viewModel) {
                listLayout.setGone()
                webView.setVisible()

                showLinkIfReady()
            }

            AuthStep.WAIT_SMS -> {
                listLayout.setVisible()
                webView.setGone()
            }

            AuthStep.REGISTRATION -> {
                smsCoordinator.trackSmsCodeSuccess()

                // The registration step is parsed from viewModel.userId.
                val step = RegistrationStep.fromString(viewModel.userId)
                NewRegistrationActivity.start(requireContext(), step)
                requireActivity().finish()
            }
        }
    }

    private fun showLinkIfReady() {
        viewModel.authData?.let { data ->
            if (Date().time >= data.expiresAt) {
                KeyboardUtils.clearFocusAndHideKeyboard(requireActivity())

                // The view model is paused before the page loads, so a push waits until the screen
                // resumes.
                viewModel.onPause()

                HtmlLoader.load(data.content, binding.webView, this@AuthorizationSmsFragment)
                binding.webView.loadUrl(data.url)
            }
        }
    }

    /**
     * Set text to View
     * @param state   - State data
     */
    private fun renderState(state: AuthorizationSmsViewModel.ViewState) = with(binding) {
        renderMode(state.mode)

        if (state.phoneCode.isNotEmpty()) {
            // Spaces are stripped and the digits are grouped 3-3-2-rest, so "912 345 67 89"
            // becomes "(912) 345-67-89". With fewer than nine digits the regex does not match and
            // the number is shown as is.
            captionView.text = getString(AppResourceIds.auth_sms_phone_caption, state.phoneCode,
                state.phone.removeSpaces().replace(
                    "(\\d{3})(\\d{3})(\\d{2})(\\d+)".toRegex(),
                    "($1) $2-$3-$4"
                )
            )
        }

        if (state.pin.isNotEmpty()) {
            // Any non-empty pin restores the normal color set over the error color from
            // observeResendState.
            inputField.setTextColorRes(ColorRes.textPrimary)

            // Tracked on each render that carries a six-character pin, so repeated renders of the
            // same pin track again.
            if (state.pin.length == 6) {
                smsCoordinator.trackSmsCodeEntered()
            }
        }
    }

    private fun showPhone(code: String) = with(binding) {
        // An empty code is ignored, so whatever the user has typed is not cleared.
        if (code.isNotEmpty()) {
            inputField.setText(code)
        }
    }

    private fun onCloseClick(view: View) {
        navigateBack()
    }

    private fun onResendClick(view: View) = with(binding) {
        smsCoordinator.trackSmsCodeRequery()

        // The input is emptied after the resend request, so the old pin is not shown against the
        // new code.
        viewModel.resendCode()
        inputField.setText("")
    }

    private fun showKeyboard(context: Context) {
        // The cast is nullable, so when no input method service is returned, nothing happens.
        with(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?) {
            this?.showSoftInput(binding.inputField, InputMethodManager.SHOW_IMPLICIT)
        }
    }

}
