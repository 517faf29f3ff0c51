/*
 * Holds the arguments of showContent so they can be passed as a two-argument composer lambda; each
 * call forwards them unchanged.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.screens.compose.elk.root.showContent

private class ELKScreenContent(
    private val modifier: androidx.compose.ui.e_2,
    private val screenState: ElkDataModel,
    private val colorA: Long,
    private val colorB: Long,
    private val colorC: Long,
    private val colorD: Long,
    private val colorE: Long,
    private val elevation: Float,
    private val content: (m3.l_2, Int) -> Unit,
    private val flags: Int
): (m3.l_2, Int) -> Unit {
    override fun invoke(composer: m3.l_2, changed: Int) {
        // The incoming changed value is ignored; flags or 1 goes through m3.g3_2.a instead, so
        // flags 6 becomes 7 and flags 0 becomes 1.
        showContent(modifier, screenState, colorA, colorB, colorC, colorD, colorE, elevation, content, composer, m3.g3_2.a(flags or 1))
    }
}
