/*
 * Keeps the insurance screens' string resource ids in public static int fields, so callers use
 * these names instead of R. Several names point at one resource: insurance_rule, insurance_case
 * and insurance_settings start with the same ids as rulesLinkText, connectionConditionsLinkText
 * and certificateLinkText.
 */
package dalrodex.today.feature.insurance;

import dalrodex.today.R;

/** The insurances list's and its on/off sheet's strings, as their screens read them. */
public final class InsuranceStringIds {
    public static int insurancesTitle = R.string.insurances_title;
    public static int firstButton = R.string.insurance_first_button;
    public static int secondButton = R.string.insurance_second_button;
    /**
     * Distinct resources from firstButton and secondButton.
     */
    public static int turnOffFirstButton = R.string.insurance_turn_off_first_button;
    public static int turnOffSecondButton = R.string.insurance_turn_off_second_button;
    public static int freeInsuranceLabel = R.string.insurance_free_label;
    public static int rulesLinkText = R.string.insurance_rules_link_text;
    public static int connectionConditionsLinkText = R.string.insurance_connection_conditions_link_text;
    public static int certificateLinkText = R.string.insurance_certificate_link_text;
    public static int lastLinkSeparator = R.string.insurance_last_link_separator;
    /**
     * Enable and disable failures each have their own id; requestFailed is a third, separate
     * message id.
     */
    public static int enableInsuranceFailed = R.string.insurance_enable_failed;
    public static int disableInsuranceFailed = R.string.insurance_disable_failed;
    public static int requestFailed = R.string.insurance_request_failed;
    public static int turnOffInsuranceTitle = R.string.insurance_turn_off_title;
    public static int turnOffInsuranceDescription = R.string.insurance_turn_off_description;
    public static int switch_on = R.string.insurance_switch_on;
    public static int after_returning = R.string.insurance_after_returning;
    /**
     * Initialized to the same id as rulesLinkText, so both names read one resource.
     */
    public static int insurance_rule = R.string.insurance_rules_link_text;
    /**
     * Same id as connectionConditionsLinkText.
     */
    public static int insurance_case = R.string.insurance_connection_conditions_link_text;
    /**
     * Same id as certificateLinkText.
     */
    public static int insurance_settings = R.string.insurance_certificate_link_text;
    public static int insurance_back_button = R.string.insurance_back_button;
    /**
     * Casco and super casco errors, split by connect and disconnect: four ids in all.
     */
    public static int insurance_error_casco_failed_to_connect = R.string.insurance_error_casco_failed_to_connect;
    public static int insurance_error_casco_failed_to_disconnect = R.string.insurance_error_casco_failed_to_disconnect;
    public static int insurance_error_super_casco_failed_to_connect = R.string.insurance_error_super_casco_failed_to_connect;
    public static int insurance_error_super_casco_failed_to_disconnect = R.string.insurance_error_super_casco_failed_to_disconnect;
}
