/*
 * A BaseFeature holding one SectionSource, with value equality and copy from the data class.
 */
package app.payment

data class HelpersState(val helpers: SectionSource) : BaseFeature()
