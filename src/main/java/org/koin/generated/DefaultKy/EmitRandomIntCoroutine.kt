/*
 * Emits a single Random.nextInt() value into the holder's flow and suspends for as long as emit
 * does.
 */
package org.koin.generated.DefaultKy

import kotlin.random.Random

internal suspend fun EmitRandomIntCoroutine(owner: ColorModeHolder) {
	with(owner) {
	            flow.emit(
	                Random.nextInt()
	            )
	        }
}
