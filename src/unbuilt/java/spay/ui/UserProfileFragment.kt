/*
 * Shows the user profile screen on BaseFragment2 with UserProfileViewModel and a WalletStateHolder
 * as its binding. The screen has name, mail, phone, icon, an info text and pay and quit buttons.
 * loadConfig also calls createDbComponent on the same component. The pay and quit buttons get
 * listener objects, each with its own LongRef and this fragment. bindState launches a state
 * collector, which also gets the context, and an effect collector, both with STARTED. Start sends
 * DefaultScreenState after the base events, and stop sends ScreenHidden before them.
 */
package spay.ui

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBindings
import app.payment.DefaultScreenState
import app.payment.ScreenHidden
import app.payment.SdkConfig
import app.payment.UserProfileEffectCollector
import app.payment.UserProfilePayClickListener
import app.payment.UserProfileQuitClickListener
import app.payment.UserProfileStateCollector
import app.payment.UserProfileViewModel
import app.payment.WalletStateHolder
import spay.sdk.R

internal class UserProfileFragment : BaseFragment2<UserProfileViewModel, WalletStateHolder>() {
    override fun getViewModelClass(): Class<UserProfileViewModel> = UserProfileViewModel::class.java

    /**
     * Nine views are looked up in turn; the image view and the card are only checked, and the
     * other seven go into the holder with the root. id holds the last ID tried, so the exception
     * names the first missing view. For example, if the pay button is absent, the message names
     * spay_slup_mb_btn_pay.
     */
    override fun createBinding(): WalletStateHolder {
        val view = layoutInflater.inflate(R.layout.spay_layout_user_profile, null, false)
        var id = R.id.spay_slup_aciv_info
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
            id = R.id.spay_slup_actv_info
            val infoView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (infoView != null) {
                id = R.id.spay_slup_cv_info
                if (ViewBindings.findChildViewById<MaterialCardView>(view, id) != null) {
                    id = R.id.spay_slup_mb_btn_pay
                    val payButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (payButton != null) {
                        id = R.id.spay_slup_mb_btn_quit
                        val quitButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                        if (quitButton != null) {
                            id = R.id.spay_slup_siv_user_icon
                            val userIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                            if (userIcon != null) {
                                id = R.id.spay_slup_tv_user_mail
                                val userMail = ViewBindings.findChildViewById<TextView>(view, id)
                                if (userMail != null) {
                                    id = R.id.spay_slup_tv_user_name
                                    val userName = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (userName != null) {
                                        id = R.id.spay_slup_tv_user_phone
                                        val userPhone = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (userPhone != null) {
                                            // The inflated root must be a ConstraintLayout, or the
                                            // cast throws.
                                            return WalletStateHolder(
                                                view as ConstraintLayout, infoView, payButton, quitButton, userIcon,
                                                userMail, userName, userPhone
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadConfig() {
        SdkConfig.appComponent?.let {
            // Runs in onAttach, so config and the database component both exist before onCreate
            // builds the view model.
            config = it.component.getConfig()
            // Skipped along with config when appComponent is null.
            it.component.createDbComponent()
        }
    }

    override fun setupListeners() {
        // The base class calls setupListeners and then bindListeners, so bindListeners runs twice
        // per view. Each run sets new listeners with fresh LongRefs, and these replace the earlier
        // ones.
        bindListeners()
    }

    override fun bindListeners() {
        val quitButton = (binding ?: throw BindingErrors.notInitialized).quitButton
        // Mutable holders shared with the click listeners
        val lastQuitClick = Ref.LongRef()
        // Each button has its own LongRef, so the quit and pay listeners keep separate values,
        // both starting at zero.
        quitButton.setOnClickListener(UserProfileQuitClickListener(lastQuitClick, this))
        val payButton = (binding ?: throw BindingErrors.notInitialized).payButton
        val lastPayClick = Ref.LongRef()
        payButton.setOnClickListener(UserProfilePayClickListener(lastPayClick, this))
    }

    override fun bindState() {
        // Read before the collectors are launched and passed only to the state collector.
        val context = requireContext()
        with(binding ?: throw BindingErrors.notInitialized) {
            val uiState = viewModel.uiState.asFlow()
            val state = Lifecycle.State.STARTED
            // The state collector gets the binding and the context; the effect collector below
            // gets only the binding.
            lifecycleScope.launch(
                block = UserProfileStateCollector(this@UserProfileFragment, state, uiState, null, this, context)
            )
            val effects = viewModel.effects.asFlow()
            lifecycleScope.launch(
                block = UserProfileEffectCollector(this@UserProfileFragment, state, effects, null, this)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Follows the base StartEvent, so each start sends StartEvent and then DefaultScreenState.
        viewModel.handleProfileEvent(DefaultScreenState)
    }

    override fun onStop() {
        // Sent before super.onStop, so ScreenHidden comes before the base StopEvent, unlike the
        // stop events on the fraud screens.
        viewModel.handleProfileEvent(ScreenHidden)
        super.onStop()
    }
}
