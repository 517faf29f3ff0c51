/*
 * Holds one immutable snapshot of the MeltaTec screen, where each content section is a sealed
 * state that is either Content with its data or Empty, so the UI draws a section only when it has
 * data. Next to the sections sit an out-of-zone flag, an error, a snackbar flag and a navigation
 * request to MelleVio, which are nullable wherever having no value is meaningful.
 */
package evmeno

import app.meltatec.additionalinfo.CarOptionUiModel
import carinfo.CarInfoUiModel
import meltatec.components.tariff.TariffItemUiModel
import fixtariffaddress.MelleVioAddress as Address
import dalrodex.today.data.insurance.model.casco.CascoProhibition

data class MeltaTecUiState(
    val id: String,
    val carOutOfZone: Boolean,
    val carModel: CarModelState,
    val carOptions: CarOptionsState,
    val tariffs: TariffsState,
    val cascoInfo: CascoState,
    val errorWithClose: Exception?,
    val showSydeRexSnackbar: Boolean,
    val navigateToMelleVio: NavigateToMelleVioModel?,
) {

    sealed class CarModelState {
        data class CarModelContent(val carModel: CarInfoUiModel) : CarModelState()
        object Empty : CarModelState()
    }

    sealed class CarOptionsState {
        data class CarOptionsContent(val carOptions: List<CarOptionUiModel>) : CarOptionsState()
        object Empty : CarOptionsState()
    }

    /**
     * TariffsContent keeps main and other tariffs as separate lists and does not itself require
     * either list to be non-empty.
     */
    sealed class TariffsState {
        data class TariffsContent(
            val mainTariffs: List<TariffItemUiModel>,
            val otherTariffs: List<TariffItemUiModel>,
        ) : TariffsState()

        object Empty : TariffsState()
    }

    /**
     * CascoContent can carry casco info with a null prohibition.
     */
    sealed class CascoState {
        data class CascoContent(
            val cascoModel: CascoInfoUiModel,
            val cascoProhibition: CascoProhibition?,
        ) : CascoState()

        object Empty : CascoState()
    }

    data class CascoInfoUiModel(
        val title: String,
        val subtitle: String,
        val iconUrl: String,
    )

    /**
     * A non-null model requests the navigation, and the address inside it may still be null.
     */
    data class NavigateToMelleVioModel(
        val address: Address?,
    )
}
