package ru.alneria.sdk;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int dgis_cameraBearing = 2130969156;

    public static int dgis_cameraTargetLat = 2130969157;

    public static int dgis_cameraTargetLng = 2130969158;

    public static int dgis_cameraTilt = 2130969159;

    public static int dgis_cameraZoom = 2130969160;

    public static int dgis_copyrightInsetsSides = 2130969161;

    public static int dgis_fontIconSizeMultiplier = 2130969162;

    public static int dgis_pageSize = 2130969163;

    public static int dgis_renderMode = 2130969164;

    public static int dgis_searchIconTint = 2130969165;

    public static int dgis_searchInputActiveTextColor = 2130969166;

    public static int dgis_searchInputInactiveTextColor = 2130969167;

    public static int dgis_searchInputTextSize = 2130969168;

    public static int dgis_searchPrimaryBackgroundColor = 2130969169;

    public static int dgis_searchResultAddressTextSize = 2130969170;

    public static int dgis_searchResultDistanceTextSize = 2130969171;

    public static int dgis_searchResultTitleTextSize = 2130969172;

    public static int dgis_searchSecondaryBackgroundColor = 2130969173;

    public static int dgis_searchTheme = 2130969174;

    public static int dgis_searchType = 2130969175;

    public static int dgis_sortingType = 2130969176;

    public static int dgis_styleAsset = 2130969177;

    public static int dgis_suggestorType = 2130969178;

    public static int dgis_theme = 2130969179;
  }

  public static final class color {
    private color() {}

    public static int dgis_black_20 = 2131099902;

    public static int dgis_black_40 = 2131099903;

    public static int dgis_black_60 = 2131099904;

    public static int dgis_black_white = 2131099905;

    public static int dgis_blue = 2131099906;

    public static int dgis_card = 2131099907;

    public static int dgis_card_action_button_background = 2131099908;

    public static int dgis_card_bullet_separator = 2131099909;

    public static int dgis_card_elevated = 2131099910;

    public static int dgis_card_icon = 2131099911;

    public static int dgis_card_icon_dimmed = 2131099912;

    public static int dgis_card_overlay = 2131099913;

    public static int dgis_card_pressed = 2131099914;

    public static int dgis_card_text = 2131099915;

    public static int dgis_card_text_accented = 2131099916;

    public static int dgis_card_text_dimmed = 2131099917;

    public static int dgis_edit_text_line = 2131099918;

    public static int dgis_error = 2131099919;

    public static int dgis_indoor_mark = 2131099920;

    public static int dgis_map_control_background = 2131099921;

    public static int dgis_map_control_background_normal = 2131099922;

    public static int dgis_map_control_background_pressed = 2131099923;

    public static int dgis_map_control_background_transparent = 2131099924;

    public static int dgis_map_control_foreground = 2131099925;

    public static int dgis_map_control_foreground_disabled = 2131099926;

    public static int dgis_map_control_foreground_normal = 2131099927;

    public static int dgis_map_control_overlay = 2131099928;

    public static int dgis_map_control_text = 2131099929;

    public static int dgis_map_control_text_accented = 2131099930;

    public static int dgis_on_secondary = 2131099931;

    public static int dgis_on_secondary_dimmed = 2131099932;

    public static int dgis_primary = 2131099933;

    public static int dgis_secondary = 2131099934;

    public static int dgis_traffic_green = 2131099935;

    public static int dgis_traffic_red = 2131099936;

    public static int dgis_traffic_yellow = 2131099937;

    public static int dgis_white_20 = 2131099938;
  }

  public static final class drawable {
    private drawable() {}

    public static int dgis_add_road_event_lane_background = 2131231354;

    public static int dgis_background_rounded_8dp = 2131231355;

    public static int dgis_card_handle = 2131231356;

    public static int dgis_compass = 2131231357;

    public static int dgis_empty_horizontal_divider_16dp = 2131231358;

    public static int dgis_first_subway_car = 2131231359;

    public static int dgis_follow_direction = 2131231360;

    public static int dgis_ic_2gis = 2131231361;

    public static int dgis_ic_check = 2131231362;

    public static int dgis_ic_close = 2131231363;

    public static int dgis_ic_dislike = 2131231364;

    public static int dgis_ic_done = 2131231365;

    public static int dgis_ic_like = 2131231366;

    public static int dgis_ic_mic = 2131231367;

    public static int dgis_ic_photo = 2131231368;

    public static int dgis_ic_road_event_marker_accident = 2131231369;

    public static int dgis_ic_road_event_marker_camera = 2131231370;

    public static int dgis_ic_road_event_marker_comment = 2131231371;

    public static int dgis_ic_road_event_marker_other = 2131231372;

    public static int dgis_ic_road_event_marker_restriction = 2131231373;

    public static int dgis_ic_road_event_marker_works = 2131231374;

    public static int dgis_ic_road_event_type_accident = 2131231375;

    public static int dgis_ic_road_event_type_camera = 2131231376;

    public static int dgis_ic_road_event_type_comment = 2131231377;

    public static int dgis_ic_road_event_type_other = 2131231378;

    public static int dgis_ic_road_event_type_restriction = 2131231379;

    public static int dgis_ic_road_event_type_works = 2131231380;

    public static int dgis_ic_search = 2131231381;

    public static int dgis_ic_urbi = 2131231382;

    public static int dgis_indoor_control_background = 2131231383;

    public static int dgis_indoor_control_fade = 2131231384;

    public static int dgis_indoor_control_mark = 2131231385;

    public static int dgis_my_location = 2131231386;

    public static int dgis_round_button_background = 2131231387;

    public static int dgis_route_event_action_count_background = 2131231388;

    public static int dgis_route_event_action_divider = 2131231389;

    public static int dgis_search_cancel_ic = 2131231390;

    public static int dgis_search_card_background = 2131231391;

    public static int dgis_search_input_background = 2131231392;

    public static int dgis_subway_car = 2131231393;

    public static int dgis_traffic_circle = 2131231394;

    public static int dgis_traffic_icon = 2131231395;

    public static int dgis_traffic_loading_indicator = 2131231396;

    public static int dgis_zoom_in = 2131231397;

    public static int dgis_zoom_out = 2131231398;
  }

  public static final class id {
    private id() {}

    public static int cancelButtonImageView = 2131362006;

    public static int dgisAddRoadEventButton = 2131362291;

    public static int dgisAddRoadEventCardDescription = 2131362292;

    public static int dgisAddRoadEventCardEventLane0 = 2131362293;

    public static int dgisAddRoadEventCardEventLane1 = 2131362294;

    public static int dgisAddRoadEventCardEventLane2 = 2131362295;

    public static int dgisAddRoadEventCardEventTypeText = 2131362296;

    public static int dgisAddRoadEventCardEventTypesContainer = 2131362297;

    public static int dgisAddRoadEventCardLaneText = 2131362298;

    public static int dgisAddRoadEventCardLanesContainer = 2131362299;

    public static int dgisAddRoadEventCardSpacer = 2131362300;

    public static int dgisAddRoadEventMarker = 2131362301;

    public static int dgisIndoorControl = 2131362302;

    public static int dgisIndoorControlBottomFade = 2131362303;

    public static int dgisIndoorControlLevelMark = 2131362304;

    public static int dgisIndoorControlLevelTextView = 2131362305;

    public static int dgisIndoorControlLevelsContainer = 2131362306;

    public static int dgisIndoorControlScrollView = 2131362307;

    public static int dgisIndoorControlTopFade = 2131362308;

    public static int dgisRoadEventActionCount = 2131362309;

    public static int dgisRoadEventActionIcon = 2131362310;

    public static int dgisRoadEventActionName = 2131362311;

    public static int dgisRoadEventCardActions = 2131362312;

    public static int dgisRoadEventCardDescription = 2131362313;

    public static int dgisRoadEventCardLanes = 2131362314;

    public static int dgisRoadEventCardName = 2131362315;

    public static int dgisRoadEventCardPhotoBackground = 2131362316;

    public static int dgisRoadEventCardSchedule = 2131362317;

    public static int dgisRoadEventCardTexts = 2131362318;

    public static int dgisRoadEventCardTimestampAndUser = 2131362319;

    public static int dgisRoadEventPhoto = 2131362320;

    public static int dgisRoadEventPhotoIcon = 2131362321;

    public static int dgisTrafficControl = 2131362322;

    public static int dgisTrafficControlButton = 2131362323;

    public static int dgisTrafficControlCircle = 2131362324;

    public static int dgisTrafficControlLoadingIndicator = 2131362325;

    public static int dgisTrafficControlText = 2131362326;

    public static int dgis_compass = 2131362327;

    public static int dgis_my_location = 2131362328;

    public static int dgis_search_close_button = 2131362329;

    public static int dgis_search_input_view = 2131362330;

    public static int dgis_search_loading_indicator = 2131362331;

    public static int dgis_search_results_view = 2131362332;

    public static int dgis_zoom_in = 2131362333;

    public static int dgis_zoom_out = 2131362334;

    public static int distance = 2131362357;

    public static int general = 2131362472;

    public static int itemAddressView = 2131362621;

    public static int itemDistanceView = 2131362624;

    public static int itemTitleView = 2131362626;

    public static int ivLogo = 2131362630;

    public static int llTextHolder = 2131362689;

    public static int online = 2131362883;

    public static int rating = 2131362962;

    public static int relevance = 2131362974;

    public static int route_endpoint = 2131362996;

    public static int searchEditText = 2131363046;

    public static int searchIconImageView = 2131363047;

    public static int surface = 2131363442;

    public static int texture = 2131363580;

    public static int tvApi = 2131363612;

    public static int voiceButtonImageButton = 2131363681;
  }

  public static final class layout {
    private layout() {}

    public static int dgis_add_road_event_button = 2131558579;

    public static int dgis_add_road_event_card = 2131558580;

    public static int dgis_add_road_event_lane = 2131558581;

    public static int dgis_add_road_event_marker = 2131558582;

    public static int dgis_compass_control = 2131558583;

    public static int dgis_copyright_layout = 2131558584;

    public static int dgis_indoor_control = 2131558585;

    public static int dgis_indoor_control_level = 2131558586;

    public static int dgis_my_location_control = 2131558587;

    public static int dgis_road_event_action_button = 2131558588;

    public static int dgis_road_event_card = 2131558589;

    public static int dgis_search_and_suggest_layout = 2131558590;

    public static int dgis_search_input_control = 2131558591;

    public static int dgis_suggest_or_search_item_ltr = 2131558592;

    public static int dgis_suggest_or_search_item_rtl = 2131558593;

    public static int dgis_traffic_control = 2131558594;

    public static int dgis_zoom_control = 2131558595;
  }

  public static final class string {
    private string() {}

    public static int dgis_clean_search_query_icon_description = 2131886355;

    public static int dgis_close_search = 2131886356;

    public static int dgis_formatted_km = 2131886357;

    public static int dgis_just_now = 2131886358;

    public static int dgis_remove_road_event = 2131886359;

    public static int dgis_road_event_comment = 2131886360;

    public static int dgis_road_event_from = 2131886361;

    public static int dgis_road_event_type_accident = 2131886362;

    public static int dgis_road_event_type_camera = 2131886363;

    public static int dgis_road_event_type_comment = 2131886364;

    public static int dgis_road_event_type_other = 2131886365;

    public static int dgis_road_event_type_restriction = 2131886366;

    public static int dgis_road_event_type_works = 2131886367;

    public static int dgis_road_event_until = 2131886368;

    public static int dgis_route_event_left_lane = 2131886369;

    public static int dgis_route_event_middle_lane = 2131886370;

    public static int dgis_route_event_right_lane = 2131886371;

    public static int dgis_search_icon_description = 2131886372;

    public static int dgis_select_road_event_lane = 2131886373;

    public static int dgis_send_road_event = 2131886374;
  }

  public static final class style {
    private style() {}

    public static int DGisTheme_Search = 2131951942;

    public static int DGisTheme_Search_Auto = 2131951943;

    public static int DGisTheme_Search_Dark = 2131951944;

    public static int DGisTheme_Search_Light = 2131951945;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] DGisMapView = {
      2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
      2130969162, 2130969164, 2130969177, 2130969179
    };

    public static int DGisMapView_dgis_cameraBearing = 0;

    public static int DGisMapView_dgis_cameraTargetLat = 1;

    public static int DGisMapView_dgis_cameraTargetLng = 2;

    public static int DGisMapView_dgis_cameraTilt = 3;

    public static int DGisMapView_dgis_cameraZoom = 4;

    public static int DGisMapView_dgis_copyrightInsetsSides = 5;

    public static int DGisMapView_dgis_fontIconSizeMultiplier = 6;

    public static int DGisMapView_dgis_renderMode = 7;

    public static int DGisMapView_dgis_styleAsset = 8;

    public static int DGisMapView_dgis_theme = 9;

    public static int[] DGisSearchLayout = {
      2130969163, 2130969175, 2130969176, 2130969178
    };

    public static int DGisSearchLayout_dgis_pageSize = 0;

    public static int DGisSearchLayout_dgis_searchType = 1;

    public static int DGisSearchLayout_dgis_sortingType = 2;

    public static int DGisSearchLayout_dgis_suggestorType = 3;

    public static int[] DGisThemeSearch = {
      2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
      2130969171, 2130969172, 2130969173
    };

    public static int DGisThemeSearch_dgis_searchIconTint = 0;

    public static int DGisThemeSearch_dgis_searchInputActiveTextColor = 1;

    public static int DGisThemeSearch_dgis_searchInputInactiveTextColor = 2;

    public static int DGisThemeSearch_dgis_searchInputTextSize = 3;

    public static int DGisThemeSearch_dgis_searchPrimaryBackgroundColor = 4;

    public static int DGisThemeSearch_dgis_searchResultAddressTextSize = 5;

    public static int DGisThemeSearch_dgis_searchResultDistanceTextSize = 6;

    public static int DGisThemeSearch_dgis_searchResultTitleTextSize = 7;

    public static int DGisThemeSearch_dgis_searchSecondaryBackgroundColor = 8;

    public static int[] DGisThemeSearchEntryPoint = {
      2130969174
    };

    public static int DGisThemeSearchEntryPoint_dgis_searchTheme = 0;
  }
}
