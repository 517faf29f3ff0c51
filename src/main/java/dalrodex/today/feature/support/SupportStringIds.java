/*
 * Five int constants named for support screen labels and button texts, kept in public static
 * fields that are not final.
 */
package dalrodex.today.feature.support;

public final class SupportStringIds {
    public static int SUPPORT_COLUMN_LABEL = 2131887534;
    public static int SUPPORT_COLUMN_DESCRIPTION = 2131887535;
    public static int WRITE_ABOUT_PROBLEM_BUTTON_TEXT = 2131887536;
    public static int WRITE_TO_SUPPORT_BUTTON_TEXT = 2131887537;
    public static int SUPPORT_THE_PHONE_NUMBER_LABEL = 2131887539;
}
