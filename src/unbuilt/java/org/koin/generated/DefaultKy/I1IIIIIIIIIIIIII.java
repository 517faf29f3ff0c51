/*
 * Immutable holder of three values fixed at construction and exposed as public final fields.
 */
package org.koin.generated.DefaultKy;

public final class I1IIIIIIIIIIIIII {
	public final I11III do_;
	public final l1IIIIII1I if_;
	public final llll1llllllllll for_;

	public I1IIIIIIIIIIIIII(I11III first, l1IIIIII1I second, llll1llllllllll third) {
		this.do_ = first;
		this.if_ = second;
		this.for_ = third;
	}

}
