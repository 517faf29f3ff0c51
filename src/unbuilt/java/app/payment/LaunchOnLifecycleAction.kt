/*
 * When invoked, launches collectOtp on the main dispatcher in the owner's lifecycleScope, so the
 * collection ends when that scope is cancelled.
 */
package app.payment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchOnLifecycleAction(private val owner: OtpViewModel, private val scope: OtpSource) :
   () -> Unit {
    override fun invoke() {
        owner.lifecycleScope.launch(Dispatchers.Main) {
            collectOtp(owner, scope)
        }
    }
}
