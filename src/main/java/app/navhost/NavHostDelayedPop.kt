/*
 * Drives a seekable transition from back-gesture progress: a positive fraction seeks to that
 * point, and zero snaps straight to the given entry.
 */
package app.navhost

import androidx.compose.animation.core.SeekableTransitionState
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.navHostDelayedPop(
    progress: Float,
    transitionState: SeekableTransitionState<NavBackStackEntry>,
    backStackEntry: NavBackStackEntry
) {
    if (progress > 0f) {
        transitionState.seekTo(progress)
    }
    // Negative progress matches neither branch and leaves the transition as it is.
    if (progress == 0f) {
        transitionState.snapTo(backStackEntry)
    }
}
