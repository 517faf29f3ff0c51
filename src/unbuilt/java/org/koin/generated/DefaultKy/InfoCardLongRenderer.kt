/*
 * Stores the arguments for ShowContent and replays them with the supplied composer on each invoke.
 */
package org.koin.generated.DefaultKy

class InfoCardLongRenderer(
    private val province: ELKListSection,
    private val country: androidx.compose.ui.e_2,
    private val city: Long,
    private val brand: Long,
    private val model: Long,
    private val color: Long,
    private val year: Long,
    private val licensePlate: (m3.l_2, Int) -> Unit,
    private val isNew: Int,
    private val showFavoriteIcon: Int
) : (m3.l_2, Int) -> Unit {
    override fun invoke(
        composer: m3.l_2,
        changed: Int
    ) {
        // isNew is passed through m3.g3_2.a with its lowest bit set, e.g. 6 becomes 7;
        // showFavoriteIcon goes last, unchanged.
        ShowContent(
            province,
            country,
            city,
            brand,
            model,
            color,
            year,
            licensePlate,
            composer,
            m3.g3_2.a(isNew or 1),
            showFavoriteIcon,
        )
    }
}
