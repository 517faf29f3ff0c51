/*
 * Forwards data and click to the wrapped callback, a non-null click first passed through
 * Click.copyWith.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

class ElkDataCallback(
	@JvmField val callback: Function2<ELKData, Click?, Unit>,
) : Function2<ELKData, Click?, Unit> {
	override fun invoke(p1: ELKData, p2: Click?) {
		callback.invoke(p1, if (p2 != null) Click.copyWith(p2, false) else null)
	}
}
