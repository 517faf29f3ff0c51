/*
 * A ScreenEvent that carries one ELKData value; equality compares that value.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

public data class HideScreen(
    public val elkData: ELKData,
) : ScreenEvent
