package app.designsystem;

import dalrodex.today.R;

/**
 * Text appearances that the view screens set on spans (R.style); the styles are in
 * res/values/refuel_info.xml.
 */
public final class Styles {
    public static final int first_word_accent = R.style.first_word_accent;
    public static final int loaderDialogTheme = R.style.LoaderDialogTheme;
    public static final int headerTitle = R.style.headerTitle;
}
