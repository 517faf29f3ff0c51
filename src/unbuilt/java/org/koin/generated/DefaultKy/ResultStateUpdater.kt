package org.koin.generated.DefaultKy

import m3.c2_2

class ResultStateUpdater(
	@JvmField val state: c2_2<x5.r_2>,
) : Function1<x4.r_2, Unit> {
	/**
	 * This replaces the whole state value on each call rather than merging into the previous one.
	 */
	override fun invoke(p1: x4.r_2) {
		state.value = x5.r_2.b(p1.b())
	}
}
