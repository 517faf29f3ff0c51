package org.koin.generated.DefaultKy

import m3.g3_2
import m3.i5_2
import m3.l_2

class LoadingWebViewScreenWrapper(
	@JvmField val state: i5_2<*>,
	@JvmField val changed: Int,
) : Function2<l_2, Int, Unit> {
	/**
	 * Sets bit 1 on the captured changed flags before calling the overlay again, and p2 is
	 * ignored.
	 */
	override fun invoke(p1: l_2, p2: Int)  {
		ActiveSessionOverlay(
			state,
			p1,
			g3_2.a(changed or 1)
		)
	}
}
