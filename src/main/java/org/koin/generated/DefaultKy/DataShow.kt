/*
 * Screen event that carries one ELKData; as a data class, its equality compares that payload.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class DataShow(val elkData: ELKData) : ScreenEvent
