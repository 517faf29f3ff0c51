/*
 * Handles a support click as a suspend block that calls the fragment's helper. When the helper
 * returns a result, its url is published as the OPEN_SUPPORT fragment result on the activity's
 * fragment manager.
 */
package dalrodex.today.fragments.map.cards

import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import dalrodex.today.help.presentation.SupportBottomSheetFragment

internal class SupportClickCoroutine(
    private val fragment: CarBookedFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = fragment.helper.invoke()

        if (result != null) {
            fragment.requireActivity()
                .supportFragmentManager
                .setFragmentResult("OPEN_SUPPORT", bundleOf("SUPPORT_URL" to result.url))
        } else {

            // With no result, a support bottom sheet opens from the parent fragment manager. The
            // order and car ids passed here are null if those fragment fields were never set.
            SupportBottomSheetFragment.show(
                fragment.order?.orderId,
                fragment.car?.info?.carId,
                fragment.parentFragmentManager
            )
        }
    }
}
