package com.galvevo.sdk;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}

        public static int alpha_fade_in = 2130771980;
        public static int alpha_fade_out = 2130771981;
        public static int empty_animation = 2130771998;
        public static int popup_hide = 2130772019;
        public static int popup_hide_left = 2130772020;
        public static int popup_hide_right = 2130772021;
        public static int popup_show = 2130772022;
        public static int shake = 2130772024;
    }
    public static final class attr {
        private attr() {}

        public static int cblurRadius = 2130968767;
        public static int cdownsampleFactor = 2130968906;
        public static int collapsedHeight = 2130968971;
        public static int coverlayColor = 2130969116;
        public static int cs_banner_place_id = 2130969118;
        public static int cs_feed = 2130969119;
        public static int cs_listIsFavorite = 2130969120;
        public static int cs_place_id = 2130969121;
        public static int cs_readerCloseOnSwipe = 2130969122;
        public static int cs_readerTransitionAnimation = 2130969123;
        public static int dragDismissDistance = 2130969198;
        public static int dragDismissEnableBottomDrag = 2130969199;
        public static int dragDismissFraction = 2130969200;
        public static int dragDismissScale = 2130969201;
        public static int dragElasticity = 2130969202;
        public static int enableScaleX = 2130969238;
        public static int ignoreNestedScrollWarnings = 2130969437;
    }
    public static final class bool {
        private bool() {}

        public static int cs_sandbox = 2131034114;
        public static int defaultMuted = 2131034115;
        public static int isFullscreen = 2131034121;
        public static int isTablet = 2131034122;
    }
    public static final class color {
        private color() {}

        public static int black = 2131099699;
        public static int cs_half_gray = 2131099854;
        public static int cs_loaderColor = 2131099855;
        public static int cs_progressMaxActive = 2131099856;
        public static int cs_progressPrimary = 2131099857;
        public static int cs_progressSecondary = 2131099858;
        public static int default_overlay_color = 2131099862;
        public static int gray_scale = 2131099967;
        public static int white = 2131100967;
    }
    public static final class dimen {
        private dimen() {}

        public static int cs_tablet_height = 2131165327;
        public static int cs_tablet_width = 2131165328;
    }
    public static final class drawable {
        private drawable() {}

        public static int cs_bookmark = 2131231331;
        public static int cs_bookmark_disabled = 2131231332;
        public static int cs_bookmark_outline = 2131231333;
        public static int cs_bookmark_outline_disabled = 2131231334;
        public static int cs_circle_shape = 2131231335;
        public static int cs_circular_progress_bar = 2131231336;
        public static int cs_share = 2131231337;
        public static int cs_share_disabled = 2131231338;
        public static int cs_story_border_square = 2131231339;
        public static int cs_swipe_down_arrow = 2131231340;
        public static int cs_thumb_down = 2131231341;
        public static int cs_thumb_down_disabled = 2131231342;
        public static int cs_thumb_down_outline = 2131231343;
        public static int cs_thumb_down_outline_disabled = 2131231344;
        public static int cs_thumb_up = 2131231345;
        public static int cs_thumb_up_disabled = 2131231346;
        public static int cs_thumb_up_outline = 2131231347;
        public static int cs_thumb_up_outline_disabled = 2131231348;
        public static int ic_bookmark_black_24dp = 2131231512;
        public static int ic_bookmark_gray_24dp = 2131231513;
        public static int ic_bookmark_outline_black_24dp = 2131231514;
        public static int ic_bookmark_outline_gray_24dp = 2131231515;
        public static int ic_new_ugc = 2131231624;
        public static int ic_refresh = 2131231651;
        public static int ic_refresh_list = 2131231652;
        public static int ic_share_status = 2131231663;
        public static int ic_sound_cell = 2131231680;
        public static int ic_sound_off = 2131231681;
        public static int ic_sound_on = 2131231682;
        public static int ic_stories_close = 2131231687;
        public static int ic_stories_status_dislike = 2131231688;
        public static int ic_stories_status_favorite = 2131231689;
        public static int ic_stories_status_like = 2131231690;
        public static int ic_stories_status_sound = 2131231691;
        public static int ic_thumb_down_black_24dp = 2131231692;
        public static int ic_thumb_down_gray_24dp = 2131231693;
        public static int ic_thumb_down_outline_black_24dp = 2131231694;
        public static int ic_thumb_down_outline_gray_24dp = 2131231695;
        public static int ic_thumb_up_black_24dp = 2131231696;
        public static int ic_thumb_up_gray_24dp = 2131231697;
        public static int ic_thumb_up_outline_black_24dp = 2131231698;
        public static int ic_thumb_up_outline_gray_24dp = 2131231699;
        public static int rounded_gradient_black = 2131231867;
        public static int story_gradient = 2131231966;
        public static int story_gradient_black = 2131231967;
        public static int story_gradient_circle = 2131231968;
        public static int story_gradient_rounded = 2131231969;
        public static int story_gradient_square = 2131231970;
        public static int widget_background = 2131231985;
        public static int widget_item_background = 2131231986;
    }
    public static final class id {
        private id() {}

        public static int animatedContainer = 2131361888;
        public static int back_progress = 2131361908;
        public static int background = 2131361909;
        public static int bannerContainer = 2131361911;
        public static int bannerView = 2131361912;
        public static int banner_pager = 2131361914;
        public static int baseLayout = 2131361920;
        public static int blockView = 2131361927;
        public static int border = 2131361933;
        public static int borderContainer = 2131361934;
        public static int bottom_line = 2131361940;
        public static int buttonBackground = 2131361959;
        public static int buttonText = 2131361963;
        public static int cell_gradient = 2131362163;
        public static int close_area = 2131362187;
        public static int close_button = 2131362188;
        public static int container = 2131362221;
        public static int container1 = 2131362222;
        public static int container2 = 2131362223;
        public static int container3 = 2131362224;
        public static int container4 = 2131362225;
        public static int contentContainer = 2131362249;
        public static int contentWebView = 2131362251;
        public static int cs_widget_container = 2131362264;
        public static int cube = 2131362265;
        public static int depth = 2131362282;
        public static int description = 2131362283;
        public static int dialogArea = 2131362335;
        public static int dislikeButton = 2131362356;
        public static int draggable_frame = 2131362373;
        public static int editBorderContainer = 2131362385;
        public static int editContainer = 2131362386;
        public static int editText = 2131362387;
        public static int emptyArea = 2131362401;
        public static int favoriteButton = 2131362429;
        public static int front_progress = 2131362460;
        public static int gameContainer = 2131362466;
        public static int gameProgressLoader = 2131362467;
        public static int gameRefresh = 2131362468;
        public static int gameWebviewContainer = 2131362469;
        public static int goods_container = 2131362478;
        public static int goods_list = 2131362479;
        public static int hasAudio = 2131362506;
        public static int hide_goods = 2131362520;
        public static int hide_goods_container = 2131362521;
        public static int ias_above_buttons_panel = 2131362532;
        public static int ias_black_bottom = 2131362533;
        public static int ias_black_mask = 2131362534;
        public static int ias_black_top = 2131362535;
        public static int ias_buttons_panel = 2131362536;
        public static int ias_close_button = 2131362537;
        public static int ias_dialog_container = 2131362538;
        public static int ias_file_picker_container = 2131362539;
        public static int ias_iam_reader_container = 2131362540;
        public static int ias_iam_reader_content = 2131362541;
        public static int ias_inv_mask = 2131362542;
        public static int ias_outer_top_container = 2131362543;
        public static int ias_progress = 2131362544;
        public static int ias_reader_gradient = 2131362545;
        public static int ias_refresh_button = 2131362546;
        public static int ias_stories_pager = 2131362547;
        public static int ias_stories_top_container = 2131362548;
        public static int ias_stories_view = 2131362549;
        public static int ias_timeline = 2131362550;
        public static int ias_timeline_container = 2131362551;
        public static int image = 2131362558;
        public static int image1 = 2131362559;
        public static int image2 = 2131362560;
        public static int image3 = 2131362561;
        public static int image4 = 2131362562;
        public static int inner_cv = 2131362613;
        public static int invMask = 2131362615;
        public static int item_cv = 2131362628;
        public static int layout = 2131362663;
        public static int likeButton = 2131362673;
        public static int loader = 2131362691;
        public static int loaderContainer = 2131362692;
        public static int loader_container = 2131362694;
        public static int max_progress = 2131362792;
        public static int oldPrice = 2131362880;
        public static int outerLayout = 2131362905;
        public static int parentContainer = 2131362918;
        public static int price = 2131362949;
        public static int progress_background = 2131362953;
        public static int progress_foreground = 2131362956;
        public static int refresh_button = 2131362973;
        public static int scrollContainer = 2131363039;
        public static int shareButton = 2131363085;
        public static int soundButton = 2131363132;
        public static int source = 2131363133;
        public static int stories = 2131363433;
        public static int stories_fragments_layout = 2131363434;
        public static int text = 2131363470;
        public static int title = 2131363584;
        public static int video = 2131363654;
        public static int webView = 2131363692;
        public static int webViewContainer = 2131363693;
    }
    public static final class integer {
        private integer() {}

        public static int cs_stories_mirror = 2131427340;
        public static int default_blur_radius = 2131427341;
        public static int default_downsample_factor = 2131427343;
        public static int mirrorScaleX = 2131427389;
    }
    public static final class layout {
        private layout() {}

        public static int cs_activity_stories = 2131558531;
        public static int cs_banner_item = 2131558532;
        public static int cs_banner_list_item = 2131558533;
        public static int cs_banner_widget = 2131558534;
        public static int cs_buttons_panel = 2131558535;
        public static int cs_buttons_panel_layout = 2131558536;
        public static int cs_custom_icon = 2131558537;
        public static int cs_dialog_layout = 2131558538;
        public static int cs_empty_layout = 2131558539;
        public static int cs_fragment_stories = 2131558540;
        public static int cs_fragment_stories_empty = 2131558541;
        public static int cs_game_reader_content_layout = 2131558542;
        public static int cs_game_reader_layout = 2131558543;
        public static int cs_goods_custom = 2131558544;
        public static int cs_goods_default_item = 2131558545;
        public static int cs_goods_recycler = 2131558546;
        public static int cs_inappmessage_bottomsheet_layout = 2131558547;
        public static int cs_inappmessage_content_layout = 2131558548;
        public static int cs_inappmessage_fullscreen_layout = 2131558549;
        public static int cs_inappmessage_popup_layout = 2131558550;
        public static int cs_mainscreen_stories_draggable = 2131558551;
        public static int cs_mainscreen_stories_draggable_tablet = 2131558552;
        public static int cs_overlap_dialog_fragment = 2131558553;
        public static int cs_pausable_progress = 2131558554;
        public static int cs_progress_bar = 2131558555;
        public static int cs_stories_dialog_fragment = 2131558556;
        public static int cs_story_list_custom_item = 2131558557;
        public static int cs_story_list_inner_favorite = 2131558558;
        public static int cs_story_list_inner_item = 2131558559;
        public static int cs_story_list_inner_ugc = 2131558560;
        public static int cs_story_list_video_inner_item = 2131558561;
        public static int cs_widget_grid_item = 2131558562;
    }
    public static final class string {
        private string() {}

        public static int csApiKey = 2131886338;
        public static int game_reader_already_opened_error = 2131886525;
        public static int ias_api_key_error = 2131886542;
        public static int ias_builder_tags_length_error = 2131886543;
        public static int ias_builder_user_length_error = 2131886544;
        public static int ias_context_is_null = 2131886545;
        public static int ias_min_free_space_error = 2131886546;
        public static int ias_npe_manager = 2131886547;
        public static int ias_only_anonymous_usage_stat = 2131886548;
        public static int ias_only_anonymous_usage_user = 2131886549;
        public static int ias_set_anon_clear_user = 2131886550;
        public static int ias_setter_tags_length_error = 2131886551;
        public static int ias_setter_user_length_error = 2131886552;
        public static int ias_tag_pattern_error = 2131886553;
        public static int ias_usage_without_user_and_device = 2131886554;
        public static int ias_user_cant_change_with_anonymous = 2131886555;
    }
    public static final class style {
        private style() {}

        public static int OverlapDialogTheme = 2131951994;
        public static int StoriesSDKAppTheme = 2131952226;
        public static int StoriesSDKAppTheme_AppBarOverlay = 2131952227;
        public static int StoriesSDKAppTheme_DialogTheme = 2131952228;
        public static int StoriesSDKAppTheme_GameActivity = 2131952229;
        public static int StoriesSDKAppTheme_GoodsDialog = 2131952230;
        public static int StoriesSDKAppTheme_InAppMessageActivity = 2131952231;
        public static int StoriesSDKAppTheme_NewDialogTheme = 2131952232;
        public static int StoriesSDKAppTheme_NoActionBar = 2131952233;
        public static int StoriesSDKAppTheme_NonTransparent = 2131952234;
        public static int StoriesSDKAppTheme_PopupOverlay = 2131952235;
        public static int StoriesSDKAppTheme_Transparent = 2131952236;
    }
    public static final class styleable {
        private styleable() {}

        public static int[] BannerList = {2130969118};
        public static int BannerList_cs_banner_place_id = 0;
        public static int[] BannerPlace = {2130969121};
        public static int BannerPlace_cs_place_id = 0;
        public static int[] BottomSheetLayout = {2130968971};
        public static int BottomSheetLayout_collapsedHeight = 0;
        public static int[] ElasticDragDismissFrameLayout = {2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969238, 2130969437};
        public static int ElasticDragDismissFrameLayout_dragDismissDistance = 0;
        public static int ElasticDragDismissFrameLayout_dragDismissEnableBottomDrag = 1;
        public static int ElasticDragDismissFrameLayout_dragDismissFraction = 2;
        public static int ElasticDragDismissFrameLayout_dragDismissScale = 3;
        public static int ElasticDragDismissFrameLayout_dragElasticity = 4;
        public static int ElasticDragDismissFrameLayout_enableScaleX = 5;
        public static int ElasticDragDismissFrameLayout_ignoreNestedScrollWarnings = 6;
        public static int[] ReaderPager = {2130969122, 2130969123};
        public static int ReaderPager_cs_readerCloseOnSwipe = 0;
        public static int ReaderPager_cs_readerTransitionAnimation = 1;
        public static int[] StoriesList = {2130969119, 2130969120};
        public static int StoriesList_cs_feed = 0;
        public static int StoriesList_cs_listIsFavorite = 1;
        public static int[] StoriesSDKAppTheme_BlurringView = {2130968767, 2130968906, 2130969116};
        public static int StoriesSDKAppTheme_BlurringView_cblurRadius = 0;
        public static int StoriesSDKAppTheme_BlurringView_cdownsampleFactor = 1;
        public static int StoriesSDKAppTheme_BlurringView_coverlayColor = 2;
    }
    public static final class xml {
        private xml() {}

        public static int galvevo_file_path = 2132082693;
    }
}
