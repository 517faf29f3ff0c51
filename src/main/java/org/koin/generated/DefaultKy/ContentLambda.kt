package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Restart lambda of [InfoCardLongShimmerType1] (`ContentComposables.kt`): the same modifier and flags it captured. */
class ContentLambda(private val modifier : Modifier, private val changed : Int, private val flags : Int ) {
	@Composable
	operator fun invoke() {
		InfoCardLongShimmerType1(this.modifier)
	}
}
