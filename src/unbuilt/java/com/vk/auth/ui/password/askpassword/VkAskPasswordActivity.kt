/*
 * Runs the password screen as an activity and serves as its AskPasswordRouter. Routing requests
 * become either starts of other activities or calls on the auth interactor. Launcher.launch puts
 * the AskPasswordData into the intent under a fixed key, and readIntentExtras reads it back.
 * startDefaultFlow and openBrowser then use that data. finish is delayed by 150 ms, and if auth
 * did not complete, every registered callback gets onDismiss.
 */
package com.vk.auth.ui.password.askpassword

import authcore.AskPasswordInteractor
import authcore.AuthCallbacks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.vk.auth.DefaultAuthActivity
import com.vk.auth.main.VkClientAuthActivity
import com.vk.superapp.browser.ui.VkBrowserActivity

import authentry.AuthActivityProvider

import browserpages.WebPageFragment

import passwordflow.AskPasswordData
import passwordflow.AskPasswordDataWithUrl
import passwordflow.AskPasswordRouter

import authflow.FlowType
import authflow.TrackingElement

import authresources.Styles

import appservices.AppServices

/**
 * Activity авторизации по паролю аккаунта VK.
 */
class VkAskPasswordActivity : VkClientAuthActivity(), AskPasswordRouter {

    /**
     * Null until readIntentExtras runs, and it stays null if the intent lacks the extra.
     */
    private var askPasswordData: AskPasswordData? = null

    override fun startSignUp() {
        // Starts the shared auth activity with its flow set to Registration.
        // startAuthWithoutPassword does the same with Login.
        startActivity(Intent(this, AuthActivityProvider.authActivityClass()).apply {
            DefaultAuthActivity.putFlow(this, FlowType.Registration)
        })
    }

    override fun retry() {
        (getAuthComponent().getInteractor() as AskPasswordInteractor).retry()
    }

    override fun readIntentExtras(intent: Intent?) {
        super.readIntentExtras(intent)
        // The key must match the one Launcher.launch writes.
        askPasswordData = intent?.getParcelableExtra<AskPasswordData>("extra_extend_token_password_data")
    }

    /**
     * The feature flag chooses between two theme styles.
     */
    override fun getThemeResId() = if (AppServices.featureFlags().isEnabled()) {
        Styles.askPasswordThemeEnabled
    } else {
        Styles.askPasswordThemeDefault
    }

    override fun finish() {
        // Handler() uses the current thread's looper. The real finish, the dismiss callbacks and
        // the zero-animation transition all run 150 ms after finish is called.
        Handler().postDelayed({
            super.finish()
            // Dismiss is reported only when auth did not complete, so a successful login does not
            // also fire onDismiss.
            if (!isAuthCompleted()) {
                AuthCallbacks.forEachCallback { it.onDismiss() }
            }
            overridePendingTransition(0, 0)
        }, 150L)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // Disables the transition animation before the base class restores state.
        overridePendingTransition(0, 0)
        super.restoreState(savedInstanceState)
    }

    override fun openBrowser() {
        // url is null unless the data is an AskPasswordDataWithUrl; in that case the page is
        // created with a null url.
        val url = (askPasswordData as? AskPasswordDataWithUrl)?.getUrl()
        VkBrowserActivity.openFragment(
            this,
            WebPageFragment::class.java,
            WebPageFragment.createArgs(
                url,
                null,
                null
            )
        )
    }

    /**
     * Hands the stored data, possibly null, to the interactor, which must be an
     * AskPasswordInteractor or the cast throws.
     */
    override fun startDefaultFlow() {
        (getAuthComponent().getInteractor() as AskPasswordInteractor).startFlow(askPasswordData)
    }

    override fun startAuthWithoutPassword() {
        startActivity(Intent(this, AuthActivityProvider.authActivityClass()).apply {
            DefaultAuthActivity.putFlow(this, FlowType.Login)
        })
    }

    override fun setPortraitOrientation() {
        // do nothing
    }

    companion object Launcher {

        /**
         * The new-task flag lets a context that is not an activity start this screen. Tracking
         * elements go into the intent only when non-null.
         */
        fun launch(
            context: Context,
            askPasswordData: AskPasswordData,
            trackingElements: List<TrackingElement>? = null
        ) {
            val intent = Intent(context, VkAskPasswordActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("extra_extend_token_password_data", askPasswordData)

            if (trackingElements != null) {
                DefaultAuthActivity.putTrackingElements(intent, trackingElements)
            }

            context.startActivity(intent)
        }
    }
}
