/*
 * Immutable pair of ints with value equality; equals, hashCode and toString are final, so
 * subclasses keep this behaviour.
 */
package app.barcode.rss;

public class IntPair {

	private final int first;
	private final int second;

	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	public final int getSecond() {
		return this.second;
	}

	public final int getFirst() {
		return this.first;
	}

	public final boolean equals(Object thatObject) {
		if (!(thatObject instanceof IntPair)) {
			return false;
		} else {
			IntPair thatIntPair = (IntPair)thatObject;
			return this.first == thatIntPair.first && this.second == thatIntPair.second;
		}
	}

	/**
	 * XOR makes (1,2) and (2,1) share a hash, and any (n,n) hashes to 0; equals still tells them
	 * apart.
	 */
	public final int hashCode() {
		return this.first ^ this.second;
	}

	/**
	 * The pair (5,3) prints as "5(3)".
	 */
	public final String toString() {
		return this.first + "(" + this.second + ")";
	}

}
