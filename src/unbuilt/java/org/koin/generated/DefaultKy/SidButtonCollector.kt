/*
 * Suspends collecting a button's state flow into a listener bound to it.
 */
package org.koin.generated.DefaultKy

import sid.sdk.auth.view.SIDButton

suspend fun collectSidButtonState(button: SIDButton) {
    (button.getCrsFromButton() as SidButtonStateHolder).stateFlow.collect(
        collector = SidButtonStateListener(button = button)
    )
}
