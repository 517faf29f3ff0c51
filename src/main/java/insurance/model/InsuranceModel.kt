/*
 * Immutable data for an insurance screen: a title, a list of insurance products, and an info
 * section of titled items. Each product carries its state, type, icon and description fragments.
 * All description text reuses DescriptionModel, so plain text and links can be mixed.
 */
package insurance.model

data class InsuranceModel(
    val title: String,
    val insurances: List<Insurance>,
    val descriptions: List<DescriptionModel>,
    val insuranceInfo: InsuranceInfo
) {

    data class Insurance(
        val insuranceId: String,
        val displayName: String,
        val description: List<DescriptionModel>,
        val state: InsuranceState,
        val switchEnabled: Boolean,
        val free: Boolean,
        val type: InsuranceType,
        val iconUrl : String
    ) {
        /**
         * Nothing here ties FREE to the separate free flag; both are stored as given.
         */
        enum class InsuranceState {
            ON,
            OFF,
            FREE
        }

        enum class InsuranceType {
            CASCO,
            SUPERCASCO,
            LIFE
        }
    }

    data class InsuranceInfo(
        val insuranceInfoItems: List<Item>,
        val descriptionItems: List<DescriptionModel>
    ) {
        data class Item(
            val title: String,
            val descriptionItems: List<DescriptionModel>
        )
    }
}
