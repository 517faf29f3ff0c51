/*
 * IntPair that also carries an RssPatternGroup and a count starting at zero; the inherited final
 * equals and hashCode ignore both.
 */
package app.barcode.rss;

final class CountedIntPair extends IntPair {

	private final RssPatternGroup pair;
	private int count;

	CountedIntPair(int firstInt, int secondInt, RssPatternGroup pair) {
		super(firstInt, secondInt);
		this.pair = pair;
	}

	int getCount() {
		return this.count;
	}

	RssPatternGroup getPair() {
		return this.pair;
	}

	void incrementCount() {
		++this.count;
	}

}
