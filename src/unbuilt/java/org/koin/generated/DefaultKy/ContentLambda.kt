package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ContentLambda(private val modifier : Modifier, private val changed : Int, private val flags : Int ) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
	override fun invoke(p1 : Composer?, p2 : Int) {
		// The low bit of changed is forced on before updateChangedFlags, so the recomposed call
		// receives the same modifier and flags it captured.
		ContentComposables(this.modifier, p1, updateChangedFlags(changed or 1), this.flags)
	}
}
