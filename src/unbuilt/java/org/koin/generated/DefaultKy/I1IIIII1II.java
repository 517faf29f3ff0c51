/*
 * Immutable holder of two values fixed once by its constructor.
 */
package org.koin.generated.DefaultKy;

public final class I1IIIII1II {
	public final III1IIIII1IIII do_;
	public final IIII1IIIIIIII if_;

	public I1IIIII1II(lIllllIlll first, lllll11llllll second) {
		this.do_ = first;
		this.if_ = second;
	}

}
