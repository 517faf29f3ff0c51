/*
 * Nests the insurance screen's content: a title, addons with switch state, official text and
 * grouped sections. All of it is text runs of OptionDto parts, each plain or a link.
 */
package domain.details

/** The insurances screen's content (v2), as the repository maps it from `InsuranceResponse`. */
data class CarDetails(
    val title: String,
    val addons: List<Addon>,
    val officialText: List<OptionDto>,
    val sections: Sections,
) {
    data class Addon(
        val insuranceId: String,
        val kind: Kind,
        val title: String,
        val description: List<OptionDto>,
        val state: State,
        val switchEnabled: Boolean,
        val free: Boolean,
        val icon: String,
    ) {
        enum class Kind { CASCO, SUPERCASCO, LIFE }
        /**
         * State is kept apart from switchEnabled, so a switch can show ON or OFF and still be
         * locked.
         */
        enum class State { ON, OFF, FREE }
    }

    data class Sections(val groups: List<Group>, val text: List<OptionDto>) {
        data class Group(val title: String, val text: List<OptionDto>)
    }
}

data class OptionDto(val style: Style, val title: String, val tag: String?) {
    enum class Style { LINK, REGULAR }
}
