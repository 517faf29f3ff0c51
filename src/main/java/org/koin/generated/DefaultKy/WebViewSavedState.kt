package org.koin.generated.DefaultKy

import android.os.Bundle
import androidx.lifecycle.ViewModel

/** Keeps the sign-in web view's saved page across recompositions and configuration changes. */
class WebViewSavedState : ViewModel() {
    var bundle: Bundle? = null
}
