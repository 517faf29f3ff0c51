/*
 * Holds three drawable resource ids, onboarding_feature_mask_01 to _03, in first, second, third
 * order.
 */
package dalrodex.today.feature.insurance;

public final class OnboardingMaskDrawableIds {
    public static int firstDrawableId = R.drawable.onboarding_feature_mask_01;
    public static int secondDrawableId = R.drawable.onboarding_feature_mask_02;
    public static int thirdDrawableId = R.drawable.onboarding_feature_mask_03;
}
