package app.insurance.ui

import a4.e_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.ui.Modifier
import i2.g_2
import i2.i1_2
import i2.o_2
import i2.s_2
import m3.g3_2
import m3.h_2
import m3.l_2
import m3.n5_2
import m3.v_2
import app.ui.component.ShimmerBoxKt

/**
 * Draws a fixed loading placeholder: a full-width column of ShimmerBox bars with spacers between
 * them, and no inputs besides the change flags.
 */
fun Shimmer(composer: l_2, changed: Int) {
    val composerBuilder = composer.g(-1027471587)
    // Bit 0 of changed forces a full run; with no parameters of its own, only that bit or a
    // non-zero changed makes the body run instead of skipping.
    if (composerBuilder.p(changed != 0, changed and 1)) {
        if (v_2.P()) {
            v_2.Y(
                -1027471587,
                changed,
                -1,
                "yourdive.today.core.ui.insurance.InsuranceShimmer (InsuranceShimmer.kt:15)",
            )
        }
        val modifier: Modifier = Modifier
        // Column fills the available width; each bar keeps its own fixed size inside it.
        val columnModifier = e0_2.h(modifier, 0f, 1, null)
        val policy2 = o_2.a(
            g_2.a.j(),
            e_2.a.k(),
            composerBuilder,
            0,
        )
        // The key hash is compared against the node's stored value further down, so a moved or
        // re-keyed node gets its composite hash reset.
        val compositionId2 = h_2.b(composerBuilder, 0).hashCode()
        val ducProvider2 = composerBuilder.r()
        val rowCompositeToRestore2 = androidx.compose.ui.c_2.f(composerBuilder, columnModifier)
        val nodeCompanion = androidx.compose.ui.node.c_2.E0
        val contentFactory = nodeCompanion.a()
        // Emitting a layout node requires an applier; h_2.d() is called when none is present.
        if (composerBuilder.i() == null) {
            h_2.d()
        }
        composerBuilder.I()
        // While inserting, a new node is built from contentFactory; otherwise the existing node is
        // reused.
        if (composerBuilder.e()) {
            composerBuilder.L(contentFactory)
        } else {
            composerBuilder.s()
        }
        val contentSlotRef = n5_2.a(composerBuilder)
        n5_2.b(contentSlotRef, policy2, nodeCompanion.e())
        n5_2.b(contentSlotRef, ducProvider2, nodeCompanion.g())
        val expr = nodeCompanion.b()
        // The hash is only rewritten when the node is new or the stored value differs, so a steady
        // recomposition skips the write.
        if (contentSlotRef.e() || contentSlotRef.D() != compositionId2) {
            contentSlotRef.t(compositionId2)
            contentSlotRef.l(compositionId2, expr)
        }
        n5_2.b(contentSlotRef, rowCompositeToRestore2, nodeCompanion.f())
        val columnScope = s_2.a
        // Header bar, 30 tall and 228 wide; every other bar is shorter and narrower.
        val dimen1 = x5.h_2.n(30f)
        val dimen2 = x5.h_2.n(228f)
        // 390 packs the stability bits for the three leading size arguments; 2042 marks every
        // argument left at its default, which are all of them except those three.
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen1),
            null,
            x5.h_2.g(dimen2),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        // 20 spacer between the header and the first group.
        i1_2.a(e0_2.i(modifier, x5.h_2.n(20f)), composerBuilder, 6)
        val dimen3 = x5.h_2.n(26f)
        val dimen4 = x5.h_2.n(170f)
        // Each group is a 26-high title bar (170 wide) over two 16-high lines, 230 and 127 wide,
        // separated by 4 spacers.
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen3),
            null,
            x5.h_2.g(dimen4),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, x5.h_2.n(4f)), composerBuilder, 6)
        val dimen5 = x5.h_2.n(16f)
        val dimen6 = x5.h_2.n(230f)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen5),
            null,
            x5.h_2.g(dimen6),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, x5.h_2.n(4f)), composerBuilder, 6)
        // Short closing line of the group; its width is rebuilt inline each time.
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen5),
            null,
            x5.h_2.g(x5.h_2.n(127f)),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        val spacerSize = x5.h_2.n(20f)
        // Two 20 spacers back to back give a 40 gap before the second group only; every later
        // group is preceded by a single 20.
        i1_2.a(e0_2.i(modifier, spacerSize), composerBuilder, 6)
        i1_2.a(e0_2.i(modifier, spacerSize), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen3),
            null,
            x5.h_2.g(dimen4),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, x5.h_2.n(4f)), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen5),
            null,
            x5.h_2.g(dimen6),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, x5.h_2.n(4f)), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen5),
            null,
            x5.h_2.g(x5.h_2.n(127f)),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, spacerSize), composerBuilder, 6)
        // Groups three to six repeat the same 26/16/16 layout; changing one size here means
        // changing every copy.
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen3),
            null,
            x5.h_2.g(dimen4),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, x5.h_2.n(4f)), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen5),
            null,
            x5.h_2.g(dimen6),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, x5.h_2.n(4f)), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen5),
            null,
            x5.h_2.g(x5.h_2.n(127f)),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, spacerSize), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen3),
            null,
            x5.h_2.g(dimen4),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, x5.h_2.n(4f)), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen5),
            null,
            x5.h_2.g(dimen6),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, x5.h_2.n(4f)), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen5),
            null,
            x5.h_2.g(x5.h_2.n(127f)),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, spacerSize), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen3),
            null,
            x5.h_2.g(dimen4),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, x5.h_2.n(4f)), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen5),
            null,
            x5.h_2.g(dimen6),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, x5.h_2.n(4f)), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen5),
            null,
            x5.h_2.g(x5.h_2.n(127f)),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, spacerSize), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen3),
            null,
            x5.h_2.g(dimen4),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, x5.h_2.n(4f)), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen5),
            null,
            x5.h_2.g(dimen6),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        i1_2.a(e0_2.i(modifier, x5.h_2.n(4f)), composerBuilder, 6)
        ShimmerBoxKt.ShimmerBox(
            x5.h_2.g(dimen5),
            null,
            x5.h_2.g(x5.h_2.n(127f)),
            0f,
            0f,
            0f,
            0f,
            0f,
            null,
            null,
            false,
            composerBuilder,
            390,
            0,
            2042,
        )
        // Closes the node opened above; it has to match the I() call or the slot table goes out of
        // balance.
        composerBuilder.v()
        if (v_2.P()) {
            v_2.X()
        }
    } else {
        composerBuilder.M()
    }
    val scope2 = composerBuilder.j()
    if (scope2 != null) {
        // Re-invoked by the runtime when this scope has to be recomposed.
        scope2.a { recomposer, flags -> restartShimmer(changed, recomposer, flags) }
    }
}

private fun restartShimmer(changed: Int, composer: l_2, flags: Int): Unit {
    // Setting bit 0 forces the replay to run the body rather than skip it.
    Shimmer(composer, g3_2.a(changed or 1))
    return Unit
}
