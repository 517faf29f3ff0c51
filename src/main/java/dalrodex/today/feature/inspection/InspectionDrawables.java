/*
 * Maps inspection image names to Android drawable resource IDs. Ten numbered fields hold literal
 * integers, consecutive from 2131231728 to 2131231737, and the named fields copy R.drawable values
 * when the class initializes.
 */
package dalrodex.today.feature.inspection;

/** Inspection drawable resource IDs. */
public final class InspectionDrawables {
    public static int inspectionDrawable01 = 2131231728;
    public static int inspectionDrawable02 = 2131231729;
    public static int inspectionDrawable03 = 2131231730;
    public static int inspectionDrawable04 = 2131231731;
    public static int inspectionDrawable05 = 2131231732;
    public static int inspectionDrawable06 = 2131231733;
    public static int inspectionDrawable07 = 2131231734;
    public static int inspectionDrawable08 = 2131231735;
    public static int inspectionDrawable09 = 2131231736;
    public static int inspectionDrawable10 = 2131231737;

    /** The inspection screens' images, named as the screens read them. */
    public static int ITEM_ARROW = dalrodex.today.R.drawable.support_arrow_forward;
    public static int EQUIPMENT_INFO_IMAGE = dalrodex.today.R.drawable.inspection_equipment_info;
    public static int checkboxChecked = dalrodex.today.R.drawable.inspection_checkbox_checked;
    public static int checkboxUnchecked = dalrodex.today.R.drawable.inspection_checkbox_unchecked;
    /**
     * info reads radar_info and ITEM_ARROW reads support_arrow_forward, which are resources
     * outside the inspection_ prefix, so renaming them makes this class fail to compile.
     */
    public static int info = dalrodex.today.R.drawable.radar_info;
    public static int initialPhotoBackground = dalrodex.today.R.drawable.ph_add_photos_start;
    public static int addPhotoIcon = dalrodex.today.R.drawable.ic_add_photo;
    public static int deleteIcon = dalrodex.today.R.drawable.ic_delete_photo;
}
