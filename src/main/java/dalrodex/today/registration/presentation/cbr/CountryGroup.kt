/*
 * Enumerates country groups; toString prints each group's level name.
 */
package dalrodex.today.registration.presentation.cbr

enum class CountryGroup(val levelName: String) {
    RUSSIA("russia_for_module"),
    KZ("kazakhstan"),
    BELARUS("belarus"),
    LATVIA("latvia"),
    CIS("CIS"),
    OTHER("visa_or_residence_permit");

    override fun toString(): String = levelName

    companion object {
        fun fromLevelName(text: String?): CountryGroup {
            // Declaration order decides ties; null or unmatched text falls back to RUSSIA, e.g.
            // "KAZAKHSTAN visa" gives KZ.
            return entries.find { text?.contains(it.levelName, ignoreCase = true) == true }
                ?: RUSSIA
        }
    }
}
