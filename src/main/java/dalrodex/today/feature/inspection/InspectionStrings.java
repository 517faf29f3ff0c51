/*
 * Maps inspection text names to Android string resource IDs. Sixty-four numbered fields hold
 * literal integers, and the named fields read R.string entries. Some named fields are aliases that
 * copy another field's value when the class initializes, so one resource can be read under several
 * names. All fields are public static and not final, so readers see each field's current value
 * rather than a constant fixed at compile time.
 */
package dalrodex.today.feature.inspection;

/** Inspection string resource IDs. */
public final class InspectionStrings {
    /**
     * The numbering follows the values: 01 to 26 cover 2131886564 to 2131886590, 27 to 52 cover
     * 2131886591 to 2131886620, and 53 to 64 cover 2131886621 to 2131886632.
     */
    public static int inspectionString27 = 2131886591;
    public static int inspectionString28 = 2131886592;
    public static int inspectionString29 = 2131886593;
    public static int inspectionString30 = 2131886594;
    public static int inspectionString31 = 2131886595;

    /**
     * Value 2131886597 is not used: inspectionString32 is 2131886596 and inspectionString33 jumps
     * to 2131886598.
     */
    public static int inspectionString32 = 2131886596;

    public static int inspectionString33 = 2131886598;
    public static int inspectionString34 = 2131886599;
    public static int inspectionString35 = 2131886600;
    public static int inspectionString36 = 2131886601;
    public static int inspectionString37 = 2131886602;
    public static int inspectionString38 = 2131886603;
    public static int inspectionString39 = 2131886604;
    public static int inspectionString40 = 2131886605;
    public static int inspectionString41 = 2131886606;
    public static int inspectionString42 = 2131886607;
    public static int inspectionString43 = 2131886608;
    public static int inspectionString44 = 2131886609;
    public static int inspectionString45 = 2131886610;

    /**
     * Values 2131886611 to 2131886613 are skipped, so inspectionString45 at 2131886610 is followed
     * by 2131886614.
     */
    public static int inspectionString46 = 2131886614;
    public static int inspectionString47 = 2131886615;
    public static int inspectionString48 = 2131886616;
    public static int inspectionString49 = 2131886617;
    public static int inspectionString50 = 2131886618;
    public static int inspectionString51 = 2131886619;
    public static int inspectionString52 = 2131886620;

    /**
     * The interleaved order has no effect, because each field is assigned on its own; these lines
     * can be reordered as long as each name keeps its number.
     */
    public static int inspectionString01 = 2131886564;
    public static int inspectionString53 = 2131886621;
    public static int inspectionString02 = 2131886565;
    public static int inspectionString54 = 2131886622;
    public static int inspectionString03 = 2131886566;
    public static int inspectionString55 = 2131886623;
    public static int inspectionString04 = 2131886567;
    public static int inspectionString56 = 2131886624;
    public static int inspectionString05 = 2131886568;
    public static int inspectionString57 = 2131886625;
    public static int inspectionString06 = 2131886569;
    public static int inspectionString58 = 2131886626;
    public static int inspectionString07 = 2131886570;
    public static int inspectionString59 = 2131886627;
    public static int inspectionString08 = 2131886571;
    public static int inspectionString60 = 2131886628;
    public static int inspectionString09 = 2131886572;
    public static int inspectionString61 = 2131886629;
    public static int inspectionString10 = 2131886573;
    public static int inspectionString62 = 2131886630;
    public static int inspectionString11 = 2131886574;
    public static int inspectionString63 = 2131886631;
    public static int inspectionString12 = 2131886575;
    public static int inspectionString64 = 2131886632;
    public static int inspectionString13 = 2131886576;
    public static int inspectionString14 = 2131886577;
    public static int inspectionString15 = 2131886578;
    public static int inspectionString16 = 2131886579;
    public static int inspectionString17 = 2131886580;
    public static int inspectionString18 = 2131886581;
    public static int inspectionString19 = 2131886582;
    public static int inspectionString20 = 2131886583;
    public static int inspectionString21 = 2131886584;
    public static int inspectionString22 = 2131886585;
    /**
     * Value 2131886586 is skipped between inspectionString22 and inspectionString23.
     */
    public static int inspectionString23 = 2131886587;

    public static int inspectionString24 = 2131886588;
    public static int inspectionString25 = 2131886589;
    public static int inspectionString26 = 2131886590;
    /**
     * The inspection screens' texts, named as the screens read them (res/values/inspection_screens.xml); a text that
     * the screens read under two names has one resource.
     */
    public static int CLOSE = dalrodex.today.R.string.inspection_close;
    public static int CANCEL_RENT = dalrodex.today.R.string.inspection_cancel_rent;
    public static int OPEN_DOOR_TITLE = dalrodex.today.R.string.inspection_open_door_title;
    public static int OPEN_DOOR_MESSAGE = dalrodex.today.R.string.inspection_open_door_message;
    public static int OPEN_DOOR_CONFIRM = dalrodex.today.R.string.inspection_open_door_confirm;
    public static int OPEN_DOOR_LOADING_TITLE = dalrodex.today.R.string.inspection_open_door_loading_title;
    /**
     * This DESCRIPTION field reads the open_door_loading_subtitle resource, and
     * open_door_loading_subtitle below aliases it.
     */
    public static int OPEN_DOOR_LOADING_DESCRIPTION = dalrodex.today.R.string.inspection_open_door_loading_subtitle;
    public static int OPEN_DOOR_LOADING_PROGRESS = dalrodex.today.R.string.inspection_open_door_loading_progress;
    /**
     * Each alias copies the int once, when the class initializes, and must stay below the field it
     * copies, because Java rejects a forward reference by simple name in a static initializer. For
     * example, open_door_loading_title keeps the value OPEN_DOOR_LOADING_TITLE had when this line
     * ran, and a later reassignment of OPEN_DOOR_LOADING_TITLE does not reach it.
     */
    public static int open_door_loading_title = OPEN_DOOR_LOADING_TITLE;
    public static int open_door_loading_subtitle = OPEN_DOOR_LOADING_DESCRIPTION;
    public static int open_door_loading_progress = OPEN_DOOR_LOADING_PROGRESS;
    /**
     * The OPEN_DOOR_CONFIRM resource now has three names: OPEN_DOOR_CONFIRM, this field and
     * openDoorConfirm below.
     */
    public static int open_door_loading_confirm = OPEN_DOOR_CONFIRM;
    public static int EQUIPMENT_INFO_TITLE = dalrodex.today.R.string.inspection_equipment_info_title;
    public static int EQUIPMENT_INFO_MESSAGE = dalrodex.today.R.string.inspection_equipment_info_message;
    public static int EQUIPMENT_LOADING_TITLE = dalrodex.today.R.string.inspection_equipment_loading_title;
    public static int EQUIPMENT_LOADING_MESSAGE = dalrodex.today.R.string.inspection_equipment_loading_message;
    public static int EQUIPMENT_LOADING_ACTION = dalrodex.today.R.string.inspection_equipment_loading_action;
    public static int HELP_TITLE = dalrodex.today.R.string.inspection_help_title;
    public static int HELP_FIRST_ITEM = dalrodex.today.R.string.inspection_help_first_item;
    public static int HELP_SECOND_ITEM = dalrodex.today.R.string.inspection_help_second_item;
    public static int HELP_INFO_TITLE = dalrodex.today.R.string.inspection_help_info_title;
    public static int car_connect_dialog_title = dalrodex.today.R.string.inspection_car_connect_dialog_title;
    public static int car_connect_dialog_message = dalrodex.today.R.string.inspection_car_connect_dialog_message;
    /**
     * The dialog has separate connect and disconnect messages but a single title field.
     */
    public static int car_disconnect_dialog_message = dalrodex.today.R.string.inspection_car_disconnect_dialog_message;
    public static int connect_button = dalrodex.today.R.string.inspection_connect_button;
    public static int disconnect_button = dalrodex.today.R.string.inspection_disconnect_button;
    public static int cancel_button = dalrodex.today.R.string.inspection_cancel_button;
    /**
     * These camel-case aliases copy CANCEL_RENT, OPEN_DOOR_TITLE and OPEN_DOOR_CONFIRM under the
     * same copy-at-initialization rule as the aliases above.
     */
    public static int cancelRent = CANCEL_RENT;
    public static int openDoorTitle = OPEN_DOOR_TITLE;
    public static int openDoorConfirm = OPEN_DOOR_CONFIRM;
    /**
     * From here on, each field reads its own resource and no field is an alias.
     */
    public static int openDoorHint = dalrodex.today.R.string.inspection_open_door_hint;
    public static int tryAgain = dalrodex.today.R.string.inspection_try_again;
    public static int heatingTitle = dalrodex.today.R.string.inspection_heating_title;
    public static int heatingDescription = dalrodex.today.R.string.inspection_heating_description;
    public static int heatingGoToRent = dalrodex.today.R.string.inspection_heating_go_to_rent;
    public static int equipmentTitle = dalrodex.today.R.string.inspection_equipment_title;
    public static int equipmentDescription = dalrodex.today.R.string.inspection_equipment_description;
    public static int checkEquipment = dalrodex.today.R.string.inspection_check_equipment;
    public static int carPhotosTitle = dalrodex.today.R.string.inspection_car_photos_title;
    public static int carPhotosSubtitle = dalrodex.today.R.string.inspection_car_photos_subtitle;
    public static int currentPhotosTitle = dalrodex.today.R.string.inspection_current_photos_title;
    public static int currentPhotosError = dalrodex.today.R.string.inspection_current_photos_error;
    public static int addPhoto = dalrodex.today.R.string.inspection_add_photo;
    public static int photosLoading = dalrodex.today.R.string.inspection_photos_loading;
    public static int applyButton = dalrodex.today.R.string.inspection_photos_apply;
    public static int applyButtonWithoutPhotos = dalrodex.today.R.string.inspection_photos_apply_without_photos;
}
