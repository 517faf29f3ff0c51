package spay.sdk

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The payment SDK's host activity: it shows the SDK's screens and hands them the factory of their
 * view models. The SDK's graph is not built (the SPaySdkApp stand-in builds none), so [factory]
 * stays null and a screen opened here reports an error to the merchant and finishes it.
 */
class RedirectActivity : AppCompatActivity() {
    var factory: ViewModelProvider.Factory? = null
}
