/*
 * Returns StandName's serializer taken from its cached serializer delegate, cast to po.d_2.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

import sid.sdk.global.models.StandName;

public final class I1IIIIIIIII {

	@NotNull
	public final po.d_2<StandName> serializer() {
		return (po.d_2) StandName.$cachedSerializer$delegate.getValue();
	}

}
