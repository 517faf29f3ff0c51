/*
 * Immutable state for an ELK screen; DEFAULT starts loading, with no error, no loaded children, a
 * new PartnerProperty and an ELKSpacer as data.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKState(
    val isLoading: Boolean,
    val isError: Boolean,
    val isAnyChildWasLoaded: Boolean,
    val property: PartnerProperty,
    val elkData: ELKData
) {
    companion object {
        val DEFAULT = ELKState(
            true,
            false,
            false,
            PartnerProperty(),
            ELKSpacer()
        )
    }
}
