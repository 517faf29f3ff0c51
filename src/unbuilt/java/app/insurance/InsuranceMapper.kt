package app.insurance

import app.insurance.ui.DescriptionUiModel
import app.insurance.ui.InsuranceUiModel
import app.model.CarDetails
import app.model.CarItem
import app.model.OptionDto

/**
 * Any type other than LINK is shown as regular text; the url is passed through either way.
 */
private fun OptionDto.toOptionModel(): DescriptionUiModel {
    return DescriptionUiModel(
            if (type == OptionDto.Type.LINK) DescriptionUiModel.DescriptionStyle.LINK else DescriptionUiModel.DescriptionStyle.REGULAR,
            text,
            url
    )
}

fun List<CarItem>.toInsuranceList(): List<Insurance> {
    // Every insurance starts with loading false; the state comes from the item.
    return map { insurance ->
        Insurance(
                insurance.id,
                insurance.title,
                insurance.description,
                Flag(insurance.state, false),
                insurance.switchEnabled,
                insurance.free
        )
    }
}

/**
 * Every nested list is mapped in source order, and an empty list yields an empty list.
 */
fun CarDetails.toCatalogModel(): InsuranceUiModel {
    val insurances: List<InsuranceUiModel.Insurance> = this.insurances.map { insurance ->
        InsuranceUiModel.Insurance(insurance.id,
                insurance.name,
                insurance.options.map { option ->
                    option.toOptionModel()
                },
                InsuranceUiModel.Insurance.Flag(
                        when (insurance.status) {
                            // The when lists every Status value, so a new status must be added
                            // here or compilation fails.
                            CarDetails.Insurance.Status.ON -> InsuranceUiModel.Insurance.Flag.FlagState.ON
                            CarDetails.Insurance.Status.FREE -> InsuranceUiModel.Insurance.Flag.FlagState.FREE
                            CarDetails.Insurance.Status.OFF -> InsuranceUiModel.Insurance.Flag.FlagState.OFF
                        }, false),
                insurance.switchEnabled,
                insurance.free,
                when (insurance.type) {
                    // As with status, each Kind is mapped one to one, and a new kind needs a
                    // branch here.
                    CarDetails.Insurance.Kind.CASCO -> InsuranceUiModel.Insurance.InsuranceType.CASCO
                    CarDetails.Insurance.Kind.SUPERCASCO -> InsuranceUiModel.Insurance.InsuranceType.SUPERCASCO
                    CarDetails.Insurance.Kind.LIFE -> InsuranceUiModel.Insurance.InsuranceType.LIFE
                },
                insurance.iconUrl)
    }
    val descriptions: List<DescriptionUiModel> = this.descriptions.map { description -> description.toOptionModel() }
    val items: List<InsuranceUiModel.InsuranceInfo.InsuranceInfoItem> = this.info.items.map { item ->
        InsuranceUiModel.InsuranceInfo.InsuranceInfoItem(
                item.title,
                item.descriptions.map { option -> option.toOptionModel() }
        )
    }
    val infoDescriptions: List<DescriptionUiModel> = this.info.descriptions.map { description -> description.toOptionModel() }
    // The info section reuses the catalog title rather than a title of its own.
    val info = InsuranceUiModel.InsuranceInfo(this.title, items, infoDescriptions)
    return InsuranceUiModel(this.title, insurances, descriptions, info)
}
