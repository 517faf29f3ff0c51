/*
 * Maps the filters screens' text names to Android string resource IDs. The named fields copy
 * R.string values when the class initializes, and the numbered fields hold literal integers. Every
 * field is public static and not final, so none is a compile-time constant and each reader sees
 * the field's current value.
 */
package dalrodex.today.feature.filters;

/** Filters string resource IDs. */
public final class FiltersStrings {

    // The filters screen's texts, by the names its screens read
    public static int filtersTitle = dalrodex.today.R.string.filters_title;
    /**
     * Each named field reads its R.string entry directly, so renaming or removing a filters_
     * resource makes this class fail to compile.
     */
    public static int reset = dalrodex.today.R.string.filters_reset;
    public static int retry = dalrodex.today.R.string.filters_retry;
    public static int quickFiltersErrorText = dalrodex.today.R.string.filters_quick_filters_error;
    public static int categoriesErrorText = dalrodex.today.R.string.filters_categories_error;
    public static int categorySelectedTitle = dalrodex.today.R.string.filters_category_select;
    public static int categoryDroppedTitle = dalrodex.today.R.string.filters_category_drop;
    public static int enabledButtonText = dalrodex.today.R.string.filters_show_cars;
    public static int disabledButtonText = dalrodex.today.R.string.filters_no_cars;
    public static int acceptButtonText = dalrodex.today.R.string.filters_accept;
    public static int aboutFilter = dalrodex.today.R.string.filters_about;
    public static int buttonLabel = dalrodex.today.R.string.filters_about_button;
    /**
     * Thirteen literal IDs, not read from R, run consecutively from 2131886481 for filtersString01
     * to 2131886493 for filtersString13.
     */
    public static int filtersString01 = 2131886481;
    public static int filtersString02 = 2131886482;
    public static int filtersString03 = 2131886483;
    public static int filtersString04 = 2131886484;
    public static int filtersString05 = 2131886485;
    public static int filtersString06 = 2131886486;
    public static int filtersString07 = 2131886487;
    public static int filtersString08 = 2131886488;
    public static int filtersString09 = 2131886489;
    public static int filtersString10 = 2131886490;
    public static int filtersString11 = 2131886491;
    public static int filtersString12 = 2131886492;
    public static int filtersString13 = 2131886493;
}
