/*
 * Opens a replace group on the given composer, keyed by the change mask, and returns whether
 * composition tracing is currently in progress.
 */
package org.koin.generated.DefaultKy;

public abstract class ComposeFlagChecker {
    public static boolean isEnabled(androidx.compose.ui.graphics.Color.Companion flags,
                                    String flag,
                                    androidx.compose.runtime.Composer $composer,
                                    int $changed) {
        $composer.startReplaceGroup($changed);
        return androidx.compose.runtime.ComposerKt.isTraceInProgress();
    }
}
