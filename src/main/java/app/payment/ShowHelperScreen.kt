/*
 * Action result requesting the helper screen in the given section mode.
 */
package app.payment

data class ShowHelperScreen(
    val helperScreenMode: SectionSource,
) : ActionResult()
