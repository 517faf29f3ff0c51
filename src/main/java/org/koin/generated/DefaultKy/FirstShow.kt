/*
 * A value-compared SealedMarker variant that carries a single ELKData.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class FirstShow(val elkData: ELKData) : SealedMarker
