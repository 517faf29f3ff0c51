/*
 * Calls ShowContent on the held ELKSpacer with p1 and changed, its lowest bit set.
 */
package org.koin.generated.DefaultKy

class SubContentLambda(
    val content: ELKSpacer,
    val changed: Int,
) : Function2<m3.l_2, Int, Unit> {
    override fun invoke(p1: m3.l_2, p2: Int) {
        content.ShowContent(p1, m3.g3_2.a(changed or 1))
    }
}
