/*
 * Returns true only when both states are PostExit; any other pair, including two equal Visible
 * states, gives false.
 */
package ui.animation

import androidx.compose.animation.EnterExitState

private object PostExitComparator : (EnterExitState, EnterExitState) -> Boolean {
    override fun invoke(p0: EnterExitState, p1: EnterExitState): Boolean {
        return p0 == p1 && p1 == EnterExitState.PostExit
    }
}
