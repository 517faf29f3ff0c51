/*
 * Draws the password prompt and serves as the AskPasswordView for an AskPasswordPresenter it
 * creates itself, with the enclosing activity as router. User actions are forwarded to the
 * presenter: the password field's first button, change account, continue and the account dialog
 * buttons. The presenter in turn calls back into the show and hide methods here. The presenter is
 * attached when the view joins a window and detached when it leaves. setAskPasswordData hands data
 * to the presenter and picks the subtitle.
 */
package com.vk.auth.ui.password.askpassword

import uiutils.hide
import uiutils.resolveColorAttr
import uiutils.show
import uiutils.showIf

import modalsheet.ModalSheet

import modallisteners.DialogButtonListener

import modalstyles.DialogStyles

import resourcesupport.DrawableLoader

import uitheme.ThemeHelper

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity

import avatars.AvatarView

import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.ui.VkLoadingButton
import com.vk.core.ui.themes.VKPlaceholderView

import passwordflow.AskPasswordData
import passwordflow.AskPasswordDataWithName
import passwordflow.AskPasswordPresenter
import passwordflow.AskPasswordRouter
import passwordflow.AskPasswordView

import userinfo.AvatarPlaceholders
import userinfo.PhoneFormatter

import dialogtracking.ModalTracker

import authresources.Attrs
import authresources.Drawables
import authresources.Ids
import authresources.Layouts
import authresources.Strings

import appservices.AppServices

import stats.StatsScreen

/**
 * View авторизации по паролю аккаунта VK.
 */
open class VkAskPasswordView @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(ThemeHelper.wrap(ctx), attrs, defStyleAttr), AskPasswordView {

    private val presenter: AskPasswordPresenter

    private val fullNameView: TextView
    private val phoneView: TextView
    private val subtitleView: TextView
    private val passwordErrorView: TextView
    private val passwordView: VkAuthPasswordView
    private val avatarProvider: AvatarView<View>
    private val changeAccountView: View
    private val continueButton: VkLoadingButton
    private val contentGroup: Group

    init {
        LayoutInflater.from(context).inflate(Layouts.vkAskPassword, this, true)

        // Walk up the wrapped contexts to find the hosting FragmentActivity
        var current: Context = context
        // Unwraps ContextWrapper layers, since the context may be wrapped. The loop stops at the
        // first FragmentActivity or at a context that is not a wrapper.
        while (current !is FragmentActivity && current is ContextWrapper) {
            current = (current as ContextWrapper).baseContext
        }
        // Null when no FragmentActivity was found in the chain.
        val activity = current as? FragmentActivity

        // A null activity passes a null router. A FragmentActivity that does not implement
        // AskPasswordRouter fails this cast with ClassCastException, so the host must be a router
        // such as VkAskPasswordActivity.
        presenter = AskPasswordPresenter(
            context,
            this,
            activity as AskPasswordRouter?
        )

        fullNameView = findViewById(Ids.askPasswordName)
        phoneView = findViewById(Ids.askPasswordPhone)
        subtitleView = findViewById(Ids.askPasswordSubtitle)
        passwordErrorView = findViewById(Ids.askPasswordError)
        passwordView = findViewById(Ids.askPasswordInput)
        passwordView.setOnFirstButtonListener({ onFirstButtonClick() }, true)

        // The avatar view comes from the app's avatar factory and is placed into the layout's
        // placeholder.
        avatarProvider = AppServices.avatarComponent().getAvatarFactory().create(context)
        val avatarView = avatarProvider.getView()
        findViewById<VKPlaceholderView>(Ids.askPasswordAvatar).attachView(avatarView)

        changeAccountView = findViewById(Ids.askPasswordChangeAccount)
        changeAccountView.setOnClickListener { onSecondButtonClick() }

        continueButton = findViewById(Ids.askPasswordContinue)
        continueButton.setOnClickListener { onContinueClick() }

        contentGroup = findViewById(Ids.askPasswordContent)
    }

    override fun showMessage(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * The change-account view is hidden separately from the content group.
     */
    override fun hideContent() {
        contentGroup.hide()
        changeAccountView.hide()
    }

    override fun hideLoading() {
        continueButton.setLoading(false)
    }

    override fun showLoading() {
        continueButton.setLoading(true)
    }

    override fun hidePasswordError() {
        passwordErrorView.hide()
        // A null background id drops the error background that showPasswordError sets.
        passwordView.setPasswordBackgroundId(null)
    }

    override fun showUserInfo(fullName: String?, phone: String?, photo: String?, canChangeAccount: Boolean) {
        fullNameView.text = fullName
        // The phone is shown through PhoneFormatter rather than as given.
        phoneView.text = PhoneFormatter.format(phone)

        // The placeholder is passed to the avatar alongside the photo.
        avatarProvider.load(photo, AvatarPlaceholders.createPlaceholder(context))

        contentGroup.show()
        // The change-account view is shown only when canChangeAccount is true.
        changeAccountView.showIf(canChangeAccount)
    }

    override fun showPasswordError(text: String) {
        passwordErrorView.text = text
        passwordErrorView.show()
        passwordView.setPasswordBackgroundId(Drawables.passwordErrorBackground)
    }

    override fun showAccountDialog() {
        // mutate comes before setTint, so the tint does not spread to other drawables that share
        // this drawable's state.
        val icon: Drawable? = DrawableLoader.getDrawable(context, Drawables.notMyAccountIcon)?.apply {
            mutate()
            setTint(context.resolveColorAttr(Attrs.iconTintColor))
        }
        // The same tracker goes to the sheet builder and to the button handler, so both report
        // against one screen.
        val tracker = ModalTracker(StatsScreen.PARTIAL_EXPAND_HAVE_ACCOUNT, true)
        // One listener serves both buttons; which tells them apart.
        val buttonListener = DialogButtonListener { which -> onAccountDialogClick(tracker, which) }
        DialogStyles.withDefaults(ModalSheet.Builder(context, tracker))
            .setIcon(icon)
            .setTitle(Strings.notMyAccountTitle)
            .setPositiveButton(Strings.notMyAccountConfirm, buttonListener)
            .setNegativeButton(Strings.notMyAccountCancel, buttonListener)
            .show("NotMyAccount")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaches only after super, so the presenter starts working once the view is in a window.
        presenter.attach()
    }

    override fun onDetachedFromWindow() {
        // Detaches before super, so the presenter stops before the view leaves the window.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    open fun setAskPasswordData(askPasswordData: AskPasswordData) {
        presenter.setData(askPasswordData)
        // The name is highlighted only for named data without an extra; any other data gets the
        // plain subtitle.
        if (askPasswordData is AskPasswordDataWithName && askPasswordData.getExtra() == null) {
            val name = askPasswordData.getName()
            val messageBase = context.getString(Strings.askPasswordFoundUser, name)
            // If the formatted message is "Found Ann" and the name is "Ann", indexOfName is 6, and
            // the span colours characters 6 to 9.
            val indexOfName = messageBase.indexOf(name)
            val message = SpannableString(messageBase).apply {
                setSpan(ForegroundColorSpan(context.resolveColorAttr(Attrs.accentTextColor)), indexOfName, indexOfName + name.length, 0)
            }
            subtitleView.text = message
        } else {
            subtitleView.setText(Strings.askPasswordSubtitle)
        }
    }

    private fun onFirstButtonClick() {
        presenter.onFirstButton()
    }

    private fun onSecondButtonClick() {
        presenter.onSecondButton()
    }

    private fun onContinueClick() {
        // Sends the current text of the password field.
        presenter.onContinue(passwordView.getPassword())
    }

    private fun onAccountDialogClick(tracker: ModalTracker, which: Int) {
        // Every button click is recorded on the tracker before it is dispatched.
        tracker.onButtonClick()
        // Values other than the two buttons are ignored.
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> presenter.onAccountDialogNegative()
            DialogInterface.BUTTON_POSITIVE -> presenter.onAccountDialogPositive()
        }
    }
}
