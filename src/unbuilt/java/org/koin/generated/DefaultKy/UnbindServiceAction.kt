/*
 * Unbinds the connection through the button's application context, clearing isBound first so that
 * a second invocation does nothing.
 */
package org.koin.generated.DefaultKy

import sid.sdk.auth.view.SIDButton

class UnbindServiceAction(val connection: LoaderServiceConnection, val button: SIDButton) : Function0<Unit> {
    override operator fun invoke() {
        if (this.connection.isBound) {
            this.connection.isBound = false
            this.button.context.applicationContext.unbindService(this.connection)
        }
    }
}
