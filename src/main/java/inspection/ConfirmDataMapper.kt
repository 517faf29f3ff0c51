package inspection

import app.designsystem.ColorResolver
import app.designsystem.ControlsColor
import app.designsystem.DebtInfo
import app.finishorder.FinishOrderDialog
import app.mellevio.InfoPopup

class ConfirmDataMapper(
    private val resourceWrapper: DebtInfo,
    private val designSystemWrapper: ColorResolver
) {

    /**
     * Maps confirm data to the popup model.
     *
     * @param confirmData Data to be mapped.
     * @return Model containing data to be displayed in a popup.
     */
    fun toConfirmModel(confirmData: InfoPopup): FinishOrderDialog =
        FinishOrderDialog(
            title = requireNotNull(confirmData.title),
            subtitle = requireNotNull(confirmData.subtitle),
            iconUrl = confirmData.iconUrl?.plus(resourceWrapper.imageSuffix()).orEmpty(),
            closeButtonText = requireNotNull(confirmData.closeButtonText),
            confirmButtonText = requireNotNull(confirmData.confirmButtonText),
            confirmButtonBackgroundColor =
                designSystemWrapper.resolveColor(
                    color = confirmData.confirmButtonBackgroundColor
                            ?: ControlsColor.ACCENT.typeOfColor,
                ),
        )
}
