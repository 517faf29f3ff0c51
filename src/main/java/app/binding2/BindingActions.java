/*
 * Static adapters that feed a section builder, each forwarding its string or string pair to
 * BindingModel.Section.Builder and returning the same builder, so calls can be chained.
 * Builder.text appends to the section's text list, and Builder.pair wraps its two strings in a
 * kotlin Pair appended to the pair list, so the order these methods run in is the order the built
 * section holds. build copies both lists, so calls made after it do not change a section already
 * built.
 */
package app.binding2;

import app.binding2.BindingModel.Section.Builder;

/**
 * The section steps that this package's captured-argument lambdas (StringArgFunction*,
 * StringPairFunction*) run on a section builder: each hands its captured text to the builder unchanged
 * and returns the builder. Written: the binding DSL is in no file; only the members those lambdas call.
 */
final class BindingActions {
    /**
     * The private constructor keeps the holder from being instantiated; only the static methods
     * are called.
     */
    private BindingActions() {}

    /**
     * All thirty-seven text steps have the same body and are interchangeable. Whichever runs
     * appends arg at the end of texts, null included since an ArrayList accepts null, and a null
     * builder throws NullPointerException.
     */
    static Builder applyStringArgOne(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTwo(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgThree(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgFour(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgFive(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgSix(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgSeven(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgEight(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgNine(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTen(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgEleven(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTwelve(String arg, Builder builder) { return builder.text(arg); }
    /**
     * Calling the same step twice with one string records it twice, because the builder keeps
     * duplicates.
     */
    static Builder applyStringArgThirteen(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgFourteen(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgFifteen(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgSixteen(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgSeventeen(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgEighteen(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgNineteen(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTwenty(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTwentyOne(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTwentyTwo(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTwentyThree(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTwentyFour(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTwentyFive(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTwentySix(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTwentySeven(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTwentyEight(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgTwentyNine(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgThirty(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgThirtyOne(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgThirtyTwo(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgThirtyThree(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgThirtyFour(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgThirtyFive(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgThirtySix(String arg, Builder builder) { return builder.text(arg); }
    static Builder applyStringArgThirtySeven(String arg, Builder builder) { return builder.text(arg); }

    /**
     * All six pair steps have the same body: first stays the Pair's first and second its second,
     * never swapped, and the new pair lands at the end of pairs.
     */
    static Builder applyStringPairOne(String first, String second, Builder builder) { return builder.pair(first, second); }
    static Builder applyStringPairTwo(String first, String second, Builder builder) { return builder.pair(first, second); }
    static Builder applyStringPairThree(String first, String second, Builder builder) { return builder.pair(first, second); }
    static Builder applyStringPairFour(String first, String second, Builder builder) { return builder.pair(first, second); }
    static Builder applyStringPairFive(String first, String second, Builder builder) { return builder.pair(first, second); }
    /**
     * Texts and pairs go to separate lists, so a section keeps the order within each list but not
     * how text and pair calls were interleaved. For example, text a, then pair b1 b2, then text c
     * yields texts [a, c] and pairs [(b1, b2)].
     */
    static Builder applyStringPairSix(String first, String second, Builder builder) { return builder.pair(first, second); }
}
