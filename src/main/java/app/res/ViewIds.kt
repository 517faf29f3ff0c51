package app.res

/** View ids of library layouts that the app's sheets look up. */
object ViewIds {
    /** The frame of a bottom sheet dialog that holds the sheet's content (Material's layout). */
    @JvmField
    val bottom_sheet = com.google.android.material.R.id.design_bottom_sheet

    /** The same frame, under the name the newer sheets use. */
    @JvmField
    val bottomSheet = com.google.android.material.R.id.design_bottom_sheet

    /** The stock text of a Material snackbar, which the top snackbar hides. */
    @JvmField
    val snackbarText = com.google.android.material.R.id.snackbar_text

    /** The frame that an activity shows its screens in (the refuel screens replace into it). */
    @JvmField
    val fragment_container = dalrodex.today.R.id.fragmentContainer
}
