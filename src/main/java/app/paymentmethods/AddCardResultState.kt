/*
 * Models the add-card result screen's state: the single shared Initial object comes before
 * anything is loaded, and Content carries two flags plus an optional title and description.
 * Content compares all four fields by hand and has a matching hashCode and toString. A StateFlow
 * uses equals to skip repeated values, so assigning a Content equal to the current one emits
 * nothing new.
 */
package app.paymentmethods

sealed class AddCardResultState {
    class Content(val syrovelSettingsAvailable: Boolean, val bindCardSuccess: Boolean, val title: String?, val description: String?
    ) : AddCardResultState() {
        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is AddCardResultState.Content) {
                return false
            }
            val other = obj
            return syrovelSettingsAvailable == other.syrovelSettingsAvailable && bindCardSuccess == other.bindCardSuccess && title == other.title && description == other.description
        }

        override fun hashCode(): Int {
            // Combines the fields in order, multiplying by 31 at each step; a null title or
            // description contributes 0. Two Content objects that are equal therefore always hash
            // the same.
            return ((java.lang.Boolean.valueOf(syrovelSettingsAvailable).hashCode() * 31 + java.lang.Boolean.valueOf(bindCardSuccess)
                .hashCode()) * 31 + (title?.hashCode() ?: 0)) * 31 + (description?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Content(syrovelSettingsAvailable=" + syrovelSettingsAvailable + ", bindCardSuccess=" + bindCardSuccess + ", title=" + title + ", description=" + description + ")"
        }
    }

    /**
     * The constructor is private, so the companion's instance is the only Initial there is.
     */
    class Initial private constructor() : AddCardResultState() {
        companion object {
            val instance = Initial()
        }
    }
}
