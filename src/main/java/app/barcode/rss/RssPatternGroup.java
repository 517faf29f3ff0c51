/*
 * Holds a decoded value, its counts and two points on row y at firstX and secondX; equality
 * depends on the value alone.
 */
package app.barcode.rss;

import com.google.zxing.ResultPoint;

public final class RssPatternGroup {

	private final ResultPoint[] resultPoints;
	private final int[] counts;
	private final int value;

	public RssPatternGroup(int value, int[] counts, int firstX, int secondX, int y) {
		this.value = value;
		// The caller's array is kept by reference, so later changes to it show through getCounts.
		this.counts = counts;
		this.resultPoints = new ResultPoint[]{
			new ResultPoint((float) firstX, (float) y),
			new ResultPoint((float) secondX, (float) y)
		};
	}

	public ResultPoint[] getResultPoints() {
		return this.resultPoints;
	}

	public int[] getCounts() {
		return this.counts;
	}

	public int getValue() {
		return this.value;
	}

	/**
	 * Groups with the same value but different counts or positions compare equal and share the
	 * hash, so sets and maps treat them as one.
	 */
	public boolean equals(Object thatObject) {
		if (!(thatObject instanceof RssPatternGroup)) {
			return false;
		} else {
			RssPatternGroup thatPair = (RssPatternGroup)thatObject;
			return this.value == thatPair.value;
		}
	}

	public int hashCode() {
		return this.value;
	}

}
