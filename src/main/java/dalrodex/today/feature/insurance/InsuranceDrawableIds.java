package dalrodex.today.feature.insurance;

import dalrodex.today.R;

/** The insurances list's and its on/off sheet's pictures. */
public final class InsuranceDrawableIds {
    public static int insurancesIcon = R.drawable.ic_back;
    public static int headerImage = R.drawable.insurance_header;
    public static int turnOffInsuranceImage = R.drawable.insurance_turn_off;
    public static int turn_on_insurance = R.drawable.insurance_turn_on;
    /** The insurance screen's top-bar info icon (`v2.InsuranceFragment`'s). */
    public static int icon = R.drawable.ic_app_ui_40;
}
