/*
 * Renders the loading state by wrapping BottomSheetSurface, taking its content from
 * InspectionOpenDoorBottomSheetLoadingSingletons.sheetLambda rather than an inline lambda.
 */
package inspection.compose

import androidx.compose.runtime.Composable
import app.ui.component.BottomSheetSurface

@Composable
internal fun InspectionOpenDoorBottomSheetLoading() {
    BottomSheetSurface(content = InspectionOpenDoorBottomSheetLoadingSingletons.sheetLambda)
}
