package dalrodex.today.feature.filters;

/** Filters drawable resource IDs. */
public final class FiltersDrawables {
    /** Shown where a car's picture does not load. */
    public static int carPlaceholder = dalrodex.today.R.drawable.filters_car_placeholder;
    /**
     * The two IDs are consecutive, 2131231491 and 2131231492.
     */
    public static int filtersIcon01 = 2131231491;
    public static int filtersIcon02 = 2131231492;
}
