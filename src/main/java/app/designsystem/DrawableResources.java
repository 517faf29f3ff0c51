/*
 * Republishes drawable ids as static int fields so Java and Kotlin callers can name them through
 * one class. Each field copies the R.drawable entry of the same spelling, so a removed or renamed
 * resource fails to compile here. The values are plain ids, and a Context turns them into
 * drawables: DebtInfo.getDrawable does this and returns a mutated copy or null, so tinting one use
 * does not change other drawables loaded from the same id. Resource ids are assigned at build time
 * and can differ between builds, so store names, not these numbers.
 */
package app.designsystem;

import dalrodex.today.R;

/**
 * The design system's drawable resource ids under the names that its callers use (its module's
 * R.drawable); res/values/design_drawables.xml points each at a placeholder shape.
 */
public final class DrawableResources {
    /**
     * Field names keep each resource's own spelling, whether upper case, camel case or snake case.
     * A field and its resource are always spelled alike, so renaming one means renaming the other.
     */
    public static final int BIG_RETRO = R.drawable.BIG_RETRO;
    public static final int EMPTY_COMFORT = R.drawable.EMPTY_COMFORT;
    /**
     * The four EMPTY_ ids and BIG_RETRO are separate resources, so replacing one image leaves the
     * others untouched.
     */
    public static final int EMPTY_ECONOM = R.drawable.EMPTY_ECONOM;
    public static final int EMPTY_ELECTRO = R.drawable.EMPTY_ELECTRO;
    public static final int EMPTY_PREMIUM = R.drawable.EMPTY_PREMIUM;
    public static final int EMPTY_RETRO = R.drawable.EMPTY_RETRO;
    public static final int PIN_PLACEHOLDER = R.drawable.PIN_PLACEHOLDER;
    /**
     * Default, primary and secondary action backgrounds are three ids, and the caller picks among
     * them.
     */
    public static final int actionBackgroundDefault = R.drawable.actionBackgroundDefault;
    public static final int actionBackgroundPrimary = R.drawable.actionBackgroundPrimary;
    public static final int actionBackgroundSecondary = R.drawable.actionBackgroundSecondary;
    public static final int action_icon = R.drawable.action_icon;
    public static final int addPhotosStart = R.drawable.addPhotosStart;
    public static final int alteVelIcon = R.drawable.alteVelIcon;
    /**
     * arrowEnd, chevronRight, icArrowRight, ic_chevron_right and trailingArrow are five separate
     * ids. Swapping one for another changes which resource is drawn, even where they look alike.
     */
    public static final int arrowEnd = R.drawable.arrowEnd;
    /**
     * autostart_animation and ic_autostart are distinct ids, each with its own resource.
     */
    public static final int autostart_animation = R.drawable.autostart_animation;
    public static final int avatarPlaceholder = R.drawable.avatarPlaceholder;
    public static final int bannerImagePlaceholder = R.drawable.bannerImagePlaceholder;
    public static final int bannerThumbnailPlaceholder = R.drawable.bannerThumbnailPlaceholder;
    /**
     * The disabled and enabled button backgrounds are separate ids, so the caller sets one or the
     * other by state.
     */
    public static final int buttonDisabledBackground = R.drawable.buttonDisabledBackground;
    public static final int buttonEnabledBackground = R.drawable.buttonEnabledBackground;
    public static final int cameraIcon = R.drawable.cameraIcon;
    public static final int cascoIcon = R.drawable.cascoIcon;
    public static final int cascoInactiveIcon = R.drawable.cascoInactiveIcon;
    /**
     * checkbox_checked with checkbox_unchecked and checkedIcon with uncheckedIcon are two
     * unrelated pairs. Mixing one member from each pair pairs two different resources.
     */
    public static final int checkbox_checked = R.drawable.checkbox_checked;
    public static final int checkbox_unchecked = R.drawable.checkbox_unchecked;
    public static final int checkedIcon = R.drawable.checkedIcon;
    public static final int chevronRight = R.drawable.chevronRight;
    public static final int commentIcon = R.drawable.commentIcon;
    public static final int deeplinkIcon = R.drawable.deeplinkIcon;
    /**
     * The photo examples come in First and Second pairs, for the dl and the passport photos.
     */
    public static final int dlPhotoExampleFirst = R.drawable.dlPhotoExampleFirst;
    public static final int dlPhotoExampleSecond = R.drawable.dlPhotoExampleSecond;
    public static final int don_small = R.drawable.don_small;
    public static final int errorImage = R.drawable.errorImage;
    public static final int icAddDefect = R.drawable.icAddDefect;
    public static final int icArrowRight = R.drawable.icArrowRight;
    public static final int icCamera = R.drawable.icCamera;
    public static final int icDocument = R.drawable.icDocument;
    public static final int ic_alert = R.drawable.ic_alert;
    public static final int ic_autostart = R.drawable.ic_autostart;
    public static final int ic_charge = R.drawable.ic_charge;
    public static final int ic_chevron_right = R.drawable.ic_chevron_right;
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_fuel = R.drawable.ic_fuel;
    public static final int iconPlaceholder = R.drawable.iconPlaceholder;
    public static final int icon_location_geolocator = R.drawable.icon_location_geolocator;
    public static final int image_placeholder = R.drawable.image_placeholder;
    /**
     * itemBackground and selectedItemBackground, like tariffCardDefault and tariffCardSelected,
     * are plain and selected variants kept as separate ids.
     */
    public static final int itemBackground = R.drawable.itemBackground;
    public static final int itemIcon = R.drawable.itemIcon;
    public static final int locationMarkerIcon = R.drawable.locationMarkerIcon;
    public static final int nextAction = R.drawable.nextAction;
    public static final int notificationIcon = R.drawable.notificationIcon;
    public static final int passportPhotoExampleFirst = R.drawable.passportPhotoExampleFirst;
    public static final int passportPhotoExampleSecond = R.drawable.passportPhotoExampleSecond;
    public static final int paymentMethodSuccessLogo = R.drawable.paymentMethodSuccessLogo;
    public static final int pin = R.drawable.pin;
    public static final int primaryButtonBackground = R.drawable.primaryButtonBackground;
    public static final int promoDefaultIcon = R.drawable.promoDefaultIcon;
    public static final int promocodeIcon = R.drawable.promocodeIcon;
    public static final int qrCodeFrame = R.drawable.qrCodeFrame;
    public static final int receiptIcon = R.drawable.receiptIcon;
    public static final int receipt_recognition_success = R.drawable.receipt_recognition_success;
    public static final int rejectButtonBackground = R.drawable.rejectButtonBackground;
    public static final int rejectIcon = R.drawable.rejectIcon;
    public static final int rejectTwoYearsIcon = R.drawable.rejectTwoYearsIcon;
    public static final int retryIcon = R.drawable.retryIcon;
    public static final int rowIcon = R.drawable.rowIcon;
    public static final int selectedItemBackground = R.drawable.selectedItemBackground;
    /**
     * The slider has three background ids, closed, disabled and open, with none shared between
     * states.
     */
    public static final int sliderClosedBackground = R.drawable.sliderClosedBackground;
    public static final int sliderDisabledBackground = R.drawable.sliderDisabledBackground;
    public static final int sliderOpenBackground = R.drawable.sliderOpenBackground;
    public static final int snackBarBackground = R.drawable.snackBarBackground;
    public static final int snackBarIcon = R.drawable.snackBarIcon;
    /**
     * The four state ids (active, completed, default, in review) are independent resources.
     */
    public static final int stateActive = R.drawable.stateActive;
    public static final int stateCompleted = R.drawable.stateCompleted;
    public static final int stateDefault = R.drawable.stateDefault;
    public static final int stateInReview = R.drawable.stateInReview;
    public static final int successIcon = R.drawable.successIcon;
    public static final int tagSelectedIcon = R.drawable.tagSelectedIcon;
    public static final int tariffCardDefault = R.drawable.tariffCardDefault;
    public static final int tariffCardSelected = R.drawable.tariffCardSelected;
    public static final int tariffItemIcon = R.drawable.tariffItemIcon;
    public static final int trailingArrow = R.drawable.trailingArrow;
    public static final int uncheckedIcon = R.drawable.uncheckedIcon;
    public static final int uploadNotificationIcon = R.drawable.uploadNotificationIcon;

    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * fields.
     */
    private DrawableResources() {
    }
}
