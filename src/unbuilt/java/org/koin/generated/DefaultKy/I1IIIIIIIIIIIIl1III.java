/*
 * Immutable wrapper around one IIIII11IIIIII value set at construction.
 */
package org.koin.generated.DefaultKy;

public final class I1IIIIIIIIIIIIl1III {
	public final IIIII11IIIIII do_;

	public I1IIIIIIIIIIIIl1III(IIIII11IIIIII value) {
		this.do_ = value;
	}

}
