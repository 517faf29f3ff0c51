/*
 * Collects int values as public static fields so other code can name a layout through this class
 * instead of R.layout. Values come in two forms: numeric literals written straight into the field,
 * and references to R.layout entries that take whatever value the generated resource class holds.
 * No field is final, so any caller can reassign one, and every later reader of that field then
 * sees the new value. Initial values are set once, when the class is first initialized.
 */
package dalrodex.today;

public final class LayoutIds {

    /**
     * The numbered layoutId fields hold fixed literals. Neither their order in the file nor the
     * number in their names follows the numeric values, so a field's position or suffix says
     * nothing about what it holds. A literal stays the same when resources are rebuilt, so it
     * matches a given layout only while the build gives that layout this exact number.
     */
    public static int layoutId1 = 2131558455;
    public static int layoutId2 = 2131558651;
    public static int layoutId3 = 2131558456;
    public static int layoutId4 = 2131558652;
    public static int layoutId5 = 2131558457;
    public static int layoutId6 = 2131558653;
    public static int layoutId7 = 2131558458;
    /**
     * Fields that reference R.layout copy the id from the generated resource class, so they follow
     * the layout whatever number the build assigns it. They sit among the literal fields with no
     * ordering rule.
     */
    public static int bottomSheetSearchCarPlate = R.layout.bottom_sheet_search_car_plate;
    public static int radarFragment = R.layout.fragment_radar;
    public static int layoutId8 = 2131558654;
    public static int layoutId9 = 2131558459;
    public static int layoutId10 = 2131558655;
    public static int layoutId11 = 2131558463;
    public static int layoutId12 = 2131558656;
    public static int layoutId13 = 2131558605;
    public static int layoutId14 = 2131558657;
    public static int layoutId15 = 2131558606;
    public static int layoutId16 = 2131558658;
    public static int layoutId17 = 2131558607;
    public static int layoutId18 = 2131558659;
    public static int layoutId19 = 2131558608;
    public static int layoutId20 = 2131558664;
    public static int layoutId21 = 2131558609;
    public static int layoutId22 = 2131558665;
    public static int layoutId23 = 2131558610;
    public static int layoutId24 = 2131558666;
    public static int layoutId25 = 2131558611;
    public static int layoutId26 = 2131558667;
    public static int layoutId27 = 2131558612;
    public static int layoutId28 = 2131558668;
    public static int layoutId29 = 2131558613;
    public static int layoutId30 = 2131558669;
    public static int layoutId31 = 2131558614;
    public static int layoutId32 = 2131558670;
    public static int layoutId33 = 2131558615;
    public static int layoutId34 = 2131558671;
    public static int layoutId35 = 2131558616;
    public static int layoutId36 = 2131558672;
    public static int layoutId37 = 2131558617;
    public static int layoutId38 = 2131558673;
    public static int layoutId39 = 2131558618;
    public static int layoutId40 = 2131558674;
    public static int layoutId41 = 2131558619;
    public static int layoutId42 = 2131558675;
    public static int layoutId43 = 2131558620;
    public static int layoutId44 = 2131558677;
    public static int layoutId45 = 2131558621;
    public static int layoutId46 = 2131558678;
    public static int layoutId47 = 2131558622;
    public static int layoutId48 = 2131558679;
    public static int layoutId49 = 2131558623;
    public static int layoutId50 = 2131558680;
    public static int layoutId51 = 2131558624;
    public static int layoutId52 = 2131558681;
    public static int layoutId53 = 2131558428;
    public static int layoutId54 = 2131558625;
    public static int layoutId55 = 2131558682;
    public static int layoutId56 = 2131558429;
    public static int layoutId57 = 2131558626;
    public static int layoutId58 = 2131558683;
    public static int layoutId59 = 2131558430;
    public static int layoutId60 = 2131558627;
    public static int layoutId61 = 2131558684;
    public static int layoutId62 = 2131558431;
    public static int layoutId63 = 2131558628;
    public static int layoutId64 = 2131558685;
    public static int layoutId65 = 2131558432;
    public static int layoutId66 = 2131558629;
    public static int layoutId67 = 2131558686;
    public static int layoutId68 = 2131558433;
    public static int layoutId69 = 2131558630;
    public static int layoutId70 = 2131558689;
    public static int layoutId71 = 2131558434;
    public static int layoutId72 = 2131558631;
    public static int layoutId73 = 2131558690;
    public static int layoutId74 = 2131558435;
    public static int layoutId75 = 2131558632;
    public static int layoutId76 = 2131558691;
    public static int layoutId77 = 2131558436;
    public static int layoutId78 = 2131558633;
    public static int layoutId79 = 2131558692;
    public static int layoutId80 = 2131558437;
    public static int layoutId81 = 2131558634;
    public static int layoutId82 = 2131558693;
    public static int layoutId83 = 2131558438;
    public static int layoutId84 = 2131558635;
    public static int layoutId85 = 2131558694;
    public static int layoutId86 = 2131558439;
    public static int layoutId87 = 2131558636;
    public static int layoutId88 = 2131558695;
    public static int layoutId89 = 2131558440;
    public static int layoutId90 = 2131558637;
    public static int layoutId91 = 2131558696;
    public static int layoutId92 = 2131558441;
    public static int layoutId93 = 2131558638;
    public static int layoutId94 = 2131558768;
    public static int layoutId95 = 2131558442;
    public static int layoutId96 = 2131558639;
    public static int layoutId97 = 2131558849;
    public static int layoutId98 = 2131558443;
    public static int layoutId99 = 2131558640;
    public static int layoutId100 = 2131558850;
    public static int layoutId101 = 2131558444;
    public static int layoutId102 = 2131558641;
    public static int layoutId103 = 2131558851;
    public static int layoutId104 = 2131558446;
    public static int layoutId105 = 2131558642;
    public static int layoutId106 = 2131558852;
    public static int layoutId107 = 2131558447;
    public static int layoutId108 = 2131558643;
    public static int layoutId109 = 2131558853;
    public static int layoutId110 = 2131558448;
    public static int layoutId111 = 2131558644;
    public static int layoutId112 = 2131558449;
    public static int layoutId113 = 2131558645;
    public static int layoutId114 = 2131558450;
    public static int layoutId115 = 2131558646;
    public static int layoutId116 = 2131558451;
    public static int layoutId117 = 2131558647;
    public static int layoutId118 = 2131558452;
    public static int layoutId119 = 2131558648;
    public static int layoutId120 = 2131558453;
    public static int layoutId121 = 2131558649;
    public static int layoutId122 = 2131558454;
    public static int layoutId123 = 2131558650;

    /**
     * The mixed naming styles here and below (snake_case, upper case, camelCase) carry no meaning.
     * Each field mirrors one R.layout entry, and renaming a field breaks every caller that reads
     * it by name.
     */
    public static int fragment_proil_debug_bottom_sheet_dialog = R.layout.fragment_proil_debug_bottom_sheet_dialog;
    public static int FRAGMENT_ERROR = R.layout.fragment_error;
    public static int FRAGMENT_REFUEL_CAR_INFO = R.layout.fragment_refuel_car_info;
    public static int fragment_refuel_electric_car_info = R.layout.fragment_refuel_electric_car_info;
    public static int fragment_refuel_user_expense = R.layout.fragment_refuel_user_expense;

    public static int fragment_countries = R.layout.fragment_countries;
    public static int loyaltyProfileContent = R.layout.loyalty_profile_content;
    public static int fragment_authorization_sms = R.layout.fragment_authorization_sms;
    public static int fragmentChooseFixAddress = R.layout.fragment_choose_fix_address;
    /**
     * Although it is named like a class, this is an int holding the id of
     * fragment_tariff_card_info, not a fragment type.
     */
    public static int TariffCardInfoFragment = R.layout.fragment_tariff_card_info;
    public static int bottomSheetCommonWithTwoButtons = R.layout.bottom_sheet_common_with_two_buttons;
    public static int finishOrderLoader = R.layout.finish_order_loader;
    public static int fragment_car_booked = R.layout.fragment_car_booked;
    public static int fragment_car_selfie = R.layout.fragment_car_selfie;
    public static int sliderView = R.layout.slider_view;
    public static int bottom_sheet_kasko_card_info = R.layout.bottom_sheet_kasko_card_info;

    // app/binding layouts; ButtonsBinding2 and ImageViewerBinding inflate the second versions
    // of the layouts that ButtonsBinding and ImageViewerBinding2 name buttons and image_viewer.
    public static int actionPanel = R.layout.action_panel;
    public static int action_sheet = R.layout.action_sheet;
    /**
     * The field name and the layout name differ here. Reading buttons yields the id of buttons2,
     * so code that wants a layout literally named buttons has to go to R.layout directly.
     */
    public static int buttons = R.layout.buttons2;
    public static int card_content = R.layout.card_content;
    public static int card_layout = R.layout.card_layout;
    public static int image_banner = R.layout.image_banner;
    /**
     * As with buttons, reading image_viewer yields the id of image_viewer2, not of a layout named
     * image_viewer.
     */
    public static int image_viewer = R.layout.image_viewer2;
    public static int input = R.layout.input;
    public static int onboarding = R.layout.onboarding;
    public static int pager_with_indicator = R.layout.pager_with_indicator;
    public static int rub = R.layout.rub;
    public static int screen = R.layout.screen;
    public static int section_header = R.layout.section_header;
    public static int three_images = R.layout.three_images;
    /**
     * The camelCase field name maps to the snake_case layout web_screen. Only the spelling
     * differs, not the layout.
     */
    public static int webScreen = R.layout.web_screen;
    /**
     * Nothing in this class depends on field order, so a new entry can go anywhere in the list.
     */
    public static int photoStepPage = R.layout.photo_step_page;
}
