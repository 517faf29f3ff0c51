/*
 * Holds composable lambdas as object-level values: an icon for a row and four sample renderings of
 * InspectionCarPhotosScreen. Each sample builds a CameraUiState.CarPhotos from a photo list, a
 * defect-photo state and two booleans, then passes it to the screen with no-op callbacks. The
 * samples differ only in defect state, list length and which boolean is true.
 */
package inspection.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.inspection.CameraUiState
import dalrodex.today.feature.inspection.InspectionDrawables

object InspectionCarPhotosScreenSingletons {
    /**
     * Draws the InspectionDrawables icon tinted with the theme's regular icon colour and centred
     * vertically in the row; the null content description leaves it without an accessibility
     * label.
     */
    var iconContent: @Composable RowScope.() -> Unit = {
        val painter = painterResource(InspectionDrawables.inspection_09_1)
        val tint = AppTheme.colors.icon.regular
        val modifier = Modifier.align(Alignment.CenterVertically)
        Icon(painter, null, modifier, tint)
    }
        /**
         * Any code can read the value, but only this object can reassign it.
         */
        private set

    // Sample states of the car photos screen, all callbacks are no-ops.
    private var emptyPhotosContent: @Composable () -> Unit = {
        val carPhotosUi = CameraUiState.CarPhotos(
            listOf(),
            CameraUiState.CarPhotos.DefectPhotoState.DefectPhotoContent(listOf()),
            false,
            false
        )
        InspectionCarPhotosScreen(
            carPhotosUi,
            {},
            {},
            { _ -> },
            { _, _, _ -> },
            {},
            {},
            { _ -> },
        )
    }
    /**
     * Uses a two-entry list with DefectPhotoLoading; here the third constructor argument is true,
     * unlike in the empty sample.
     */
    private var defectLoadingContent: @Composable () -> Unit = {
        val carPhotosUi = CameraUiState.CarPhotos(
            listOf(
                "",
                ""
            ),
            CameraUiState.CarPhotos.DefectPhotoState.DefectPhotoLoading,
            true,
            false
        )
        InspectionCarPhotosScreen(
            carPhotosUi,
            {},
            {},
            { _ -> },
            { _, _, _ -> },
            {},
            {},
            { _ -> },
        )
    }
    /**
     * Uses the same two-entry list, with DefectPhotoContent holding two entries and both flags
     * false.
     */
    private var defectPhotosContent: @Composable () -> Unit = {
        val carPhotosUi = CameraUiState.CarPhotos(
            listOf(
                "",
                ""
            ),
            CameraUiState.CarPhotos.DefectPhotoState.DefectPhotoContent(
                listOf(
                    "",
                    ""
                )
            ),
            false,
            false
        )
        InspectionCarPhotosScreen(
            carPhotosUi,
            {},
            {},
            { _ -> },
            { _, _, _ -> },
            {},
            {},
            { _ -> },
        )
    }
    /**
     * Uses a ten-entry list with DefectPhotoError; this is the only sample that sets the fourth
     * argument to true.
     */
    private var defectErrorContent: @Composable () -> Unit = {
        val carPhotosUi = CameraUiState.CarPhotos(
            listOf(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            ),
            CameraUiState.CarPhotos.DefectPhotoState.DefectPhotoError,
            false,
            true
        )
        InspectionCarPhotosScreen(
            carPhotosUi,
            {},
            {},
            { _ -> },
            { _, _, _ -> },
            {},
            {},
            { _ -> },
        )
    }
}
