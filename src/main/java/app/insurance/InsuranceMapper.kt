/*
 * Converts backend insurance data into the app's domain and UI models. A list of car items becomes
 * Insurance domain objects, and a car details object becomes a full catalog UI model. Every
 * description, official text and info section passes through one shared option converter. Each
 * flag starts with loading set to false.
 */
package app.insurance

import app.insurance.ui.DescriptionUiModel
import app.insurance.ui.InsuranceUiModel
import app.car.booking.OrderDetailsInsurance.InsuranceState
import domain.details.CarDetails
import domain.details.OptionDto
import domain.insurance.CarItem

/**
 * A LINK style maps to a LINK description, and any other style falls back to REGULAR. Title and
 * tag carry over unchanged.
 */
private fun OptionDto.toOptionModel(): DescriptionUiModel {
    return DescriptionUiModel(
            if (style == OptionDto.Style.LINK) DescriptionUiModel.DescriptionStyle.LINK else DescriptionUiModel.DescriptionStyle.REGULAR,
            title,
            tag
    )
}

/**
 * Description is always null here. The state is matched by constant name, so a status name with no
 * InsuranceState constant of the same name makes valueOf throw IllegalArgumentException.
 */
fun List<CarItem>.toInsuranceList(): List<Insurance> {
    return map { insurance ->
        Insurance(
                insurance.insuranceId,
                insurance.title,
                null,
                Flag(InsuranceState.valueOf(insurance.status.name), false),
                insurance.switchEnabled,
                insurance.free
        )
    }
}

fun CarDetails.toCatalogModel(): InsuranceUiModel {
    val insurances: List<InsuranceUiModel.Insurance> = this.addons.map { insurance ->
        InsuranceUiModel.Insurance(insurance.insuranceId,
                insurance.title,
                insurance.description.map { option ->
                    option.toOptionModel()
                },
                InsuranceUiModel.Insurance.Flag(
                        when (insurance.state) {
                            // These when blocks are exhaustive over the enum, so adding a State or
                            // Kind constant stops compilation until a branch is added.
                            CarDetails.Addon.State.ON -> InsuranceUiModel.Insurance.Flag.FlagState.ON
                            CarDetails.Addon.State.FREE -> InsuranceUiModel.Insurance.Flag.FlagState.FREE
                            CarDetails.Addon.State.OFF -> InsuranceUiModel.Insurance.Flag.FlagState.OFF
                        }, false),
                insurance.switchEnabled,
                insurance.free,
                when (insurance.kind) {
                    CarDetails.Addon.Kind.CASCO -> InsuranceUiModel.Insurance.InsuranceType.CASCO
                    CarDetails.Addon.Kind.SUPERCASCO -> InsuranceUiModel.Insurance.InsuranceType.SUPERCASCO
                    CarDetails.Addon.Kind.LIFE -> InsuranceUiModel.Insurance.InsuranceType.LIFE
                },
                insurance.icon)
    }
    // Official text becomes the catalog's top-level descriptions. It is kept separate from the
    // info section's own text.
    val descriptions: List<DescriptionUiModel> = this.officialText.map { description -> description.toOptionModel() }
    // Each section group becomes one info item: its title plus its converted text options.
    val items: List<InsuranceUiModel.InsuranceInfo.InsuranceInfoItem> = this.sections.groups.map { item ->
        InsuranceUiModel.InsuranceInfo.InsuranceInfoItem(
                item.title,
                item.text.map { option -> option.toOptionModel() }
        )
    }
    val infoDescriptions: List<DescriptionUiModel> = this.sections.text.map { description -> description.toOptionModel() }
    // The car details title is used both here and as the catalog title below.
    val info = InsuranceUiModel.InsuranceInfo(this.title, items, infoDescriptions)
    return InsuranceUiModel(this.title, insurances, descriptions, info)
}
