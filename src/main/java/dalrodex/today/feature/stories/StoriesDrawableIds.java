package dalrodex.today.feature.stories;

import dalrodex.today.R;

/**
 * Drawable resource ids for the stories feature, read through static fields.
 */
public final class StoriesDrawableIds {
    public static int iconPrimary = R.drawable.feature_stories_icon_primary;

    public static int iconSecondary = R.drawable.feature_stories_icon_secondary;

    public static int iconTertiary = R.drawable.feature_stories_icon_tertiary;

    /** A story page's picture while it loads or when it fails (`stories.compose.BannerImage`). */
    public static int bannerPlaceholder = R.drawable.stories_banner_placeholder;
}
