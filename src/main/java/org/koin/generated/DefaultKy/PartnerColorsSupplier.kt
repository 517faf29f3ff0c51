/*
 * Wraps a fixed SIDPartnerColors value as a function that returns it on each call.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.SIDPartnerColors

internal class PartnerColorsSupplier(
    private val colors: SIDPartnerColors,
) : () -> SIDPartnerColors {
    override fun invoke(): SIDPartnerColors = colors
}
