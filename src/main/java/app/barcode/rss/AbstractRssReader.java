/*
 * Base for RSS barcode readers that owns reusable scratch arrays for counters, data counters, odd
 * and even counts and their rounding errors, plus static helpers that correct and check counts.
 * Subclasses reach the arrays through the getters and fill them while decoding. The two error
 * helpers move one count by one step, isValidCounts screens a set of four counters, and
 * findClosestPatternIndex maps counters to a pattern index. The arrays belong to the instance and
 * are reused across calls rather than made for each call.
 */
package app.barcode.rss;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

public abstract class AbstractRssReader extends OneDReader {

	private final int[] counters;
	private final int[] dataCounters;
	private final float[] oddRoundingErrors;
	private final float[] evenRoundingErrors;
	private final int[] oddCounts;
	private final int[] evenCounts;

	protected AbstractRssReader() {
		this.counters = new int[4];
		this.dataCounters = new int[8];
		this.oddRoundingErrors = new float[4];
		this.evenRoundingErrors = new float[4];
		// Odd and even counts each take half of the eight data counters, so each holds four
		// entries, matching the two four-entry error arrays.
		this.oddCounts = new int[this.dataCounters.length / 2];
		this.evenCounts = new int[this.dataCounters.length / 2];
	}

	/**
	 * Lowers by one the counter with the lowest error; the comparison is strict, so on a tie the
	 * first index wins. errors must be at least as long as counters.
	 */
	protected static void decrementSmallestError(int[] counters, float[] errors) {
		int minimumIndex = 0;
		float minimumError = errors[0];

		for (int i = 1; i < counters.length; i++) {
			float error = errors[i];
			if (error < minimumError) {
				minimumIndex = i;
				minimumError = error;
			}
		}

		--counters[minimumIndex];
	}

	/**
	 * Mirror of decrementSmallestError: raises the counter with the highest error, and the
	 * earliest index wins a tie.
	 */
	protected static void incrementBestError(int[] counters, float[] errors) {
		int maximumIndex = 0;
		float maximumError = errors[0];

		for (int i = 1; i < counters.length; i++) {
			float error = errors[i];
			if (error > maximumError) {
				maximumIndex = i;
				maximumError = error;
			}
		}

		++counters[maximumIndex];
	}

	/**
	 * Needs at least four counters. Example {8,3,1,1}: the first two sum to 11 of 13, a ratio of
	 * about 0.846, inside the band; the minimum is 1 and the maximum 8, and 8 < 10 returns true.
	 * If all four are zero, 0/0 gives NaN, both comparisons fail and the result is false.
	 */
	protected static boolean isValidCounts(int[] counters) {
		int firstTwoSum = counters[0] + counters[1];
		float ratio = (float) firstTwoSum / (counters[2] + firstTwoSum + counters[3]);
		// the first two counters must make up a narrow share of the total
		if (ratio >= 0.7916667F && ratio <= 0.89285713F) {
			int minCounter = Integer.MAX_VALUE;
			int maxCounter = Integer.MIN_VALUE;
			for (int counter : counters) {
				if (counter > maxCounter) {
					maxCounter = counter;
				}
				if (counter < minCounter) {
					minCounter = counter;
				}
			}
			// no counter may reach ten times the smallest one
			return maxCounter < minCounter * 10;
		}
		return false;
	}

	/**
	 * Returns the first pattern whose patternMatchVariance result is below 0.2, not the lowest-scoring one. It
	 * throws if none qualifies.
	 */
	protected static int findClosestPatternIndex(int[] counters, int[][] varPatterns) throws NotFoundException {
		for(int i = 0; i < varPatterns.length; i++) {
			if (OneDReader.patternMatchVariance(counters, varPatterns[i], 0.45F) < 0.2F) {
				return i;
			}
		}
		throw NotFoundException.getNotFoundInstance();
	}

	/**
	 * Each getter returns the instance's own array, so a caller's writes change the state that
	 * later calls see.
	 */
	protected final int[] getDataCounters() {
		return this.dataCounters;
	}

	protected final int[] getCounters() {
		return this.counters;
	}

	protected final int[] getEvenCounts() {
		return this.evenCounts;
	}

	protected final float[] getEvenRoundingErrors() {
		return this.evenRoundingErrors;
	}

	protected final int[] getOddCounts() {
		return this.oddCounts;
	}

	protected final float[] getOddRoundingErrors() {
		return this.oddRoundingErrors;
	}
}
