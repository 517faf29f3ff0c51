/*
 * Exposes an account authenticator to Android's AccountManager through a bound service. onBind
 * hands out the authenticator's binder only for the authenticator intent. The authenticator is
 * built through lazyValue and gets the service as its Context. Each authenticator operation passes
 * its arguments unchanged to AccountAuthenticatorBridge.getDelegate(), which is fetched again on
 * every call. Removal checks are the exception: they keep the base-class answer and only notify
 * the delegate.
 */
package com.vk.auth.accountmanager

import lazyinit.LazyValue
import lazyinit.lazyValue
import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import authenticator.AccountAuthenticatorBridge

class VkAccountAuthenticatorService : Service() {

    /**
     * Held in lazyValue instead of being built at construction, with the service itself passed as
     * the Context.
     */
    private val authenticator: LazyValue<AbstractAccountAuthenticator> = lazyValue {
        VkAuthenticator(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Any other action, or a null intent, returns null, so the service binds only as an
        // authenticator.
        return if (intent?.action == AccountManager.ACTION_AUTHENTICATOR_INTENT) {
            // iBinder is the binder that the base authenticator class exposes for the system's
            // calls.
            authenticator.value.iBinder
        } else {
            null
        }
    }

    private class VkAuthenticator(context: Context) : AbstractAccountAuthenticator(context) {

        override fun addAccount(
            response: AccountAuthenticatorResponse?,
            accountType: String?,
            authTokenType: String?,
            requiredFeatures: Array<out String>?,
            options: Bundle?
        ): Bundle? {
            // Whatever Bundle the delegate returns, null included, goes back to the system
            // unchanged.
            return AccountAuthenticatorBridge.getDelegate()
                .addAccount(response, accountType, authTokenType, requiredFeatures, options)
        }

        override fun confirmCredentials(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            options: Bundle?
        ): Bundle? {
            return AccountAuthenticatorBridge.getDelegate().confirmCredentials(response, account, options)
        }

        override fun editProperties(
            response: AccountAuthenticatorResponse?,
            accountType: String?
        ): Bundle? {
            return AccountAuthenticatorBridge.getDelegate().editProperties(response, accountType)
        }

        override fun getAccountRemovalAllowed(
            response: AccountAuthenticatorResponse?,
            account: Account?
        ): Bundle {
            // Whether removal is permitted comes from the base class, not from the delegate.
            val removalAllowedBundle = super.getAccountRemovalAllowed(response, account)
            // The delegate is told about removal only when the result allows it, and the same
            // bundle is returned either way.
            if (removalAllowedBundle.getBoolean(AccountManager.KEY_BOOLEAN_RESULT)) {
                AccountAuthenticatorBridge.getDelegate().onAccountRemovalAllowed()
            }
            return removalAllowedBundle
        }

        override fun getAuthToken(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            authTokenType: String?,
            options: Bundle?
        ): Bundle? {
            return AccountAuthenticatorBridge.getDelegate().getAuthToken(response, account, authTokenType, options)
        }

        /**
         * Unlike the other calls, this one takes no response object and returns a label string
         * directly.
         */
        override fun getAuthTokenLabel(authTokenType: String?): String? {
            return AccountAuthenticatorBridge.getDelegate().getAuthTokenLabel(authTokenType)
        }

        override fun hasFeatures(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            features: Array<out String>?
        ): Bundle? {
            return AccountAuthenticatorBridge.getDelegate().hasFeatures(response, account, features)
        }

        override fun updateCredentials(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            authTokenType: String?,
            options: Bundle?
        ): Bundle? {
            return AccountAuthenticatorBridge.getDelegate()
                .updateCredentials(response, account, authTokenType, options)
        }
    }
}
