/*
 * Screen event that carries ELK data, an optional click and the hosting activity.
 */
package org.koin.generated.DefaultKy

import androidx.fragment.app.FragmentActivity
import sid.sdk.ui.models.root.ELKData

data class AnyClickData(
	val elkData: ELKData, 
	val click: Click?, 
	val activity: FragmentActivity
) : ScreenEvent
