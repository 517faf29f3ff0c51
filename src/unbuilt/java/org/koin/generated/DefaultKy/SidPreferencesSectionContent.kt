/*
 * Restart lambda that calls SidPreferencesSection again with the captured modifier, preferences,
 * enabled flag and callbacks, using the composer passed to invoke.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sid.sdk.global.models.SIDPreferences

class SidPreferencesSectionContent(
    val modifier: Modifier,
    val preferences: SIDPreferences,
    val enabled: Boolean,
    val onChange: (Boolean) -> Unit,
    val onClick: () -> Unit,
    val `$changed`: Int,
    val `$changed1`: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // $changed is combined with 1 before updateChangedFlags, while $changed1 is passed through
        // as it was captured.
        SidPreferencesSection(modifier,preferences,enabled,onChange,onClick,p1,updateChangedFlags(`$changed`
                or 1),`$changed1`)
    }
}
