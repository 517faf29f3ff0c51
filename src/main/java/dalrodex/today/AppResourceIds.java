/*
 * Exposes int ids as public static fields: most named fields copy an entry of R.string, three take
 * an R.layout or R.drawable entry instead, and the res_ fields hold bare int literals. The class
 * has no methods, so each value is set when the class is first loaded. No field is final, so any
 * code can reassign one, and every later read sees the new value. Several named fields point at
 * the same R entry, and many field names differ from the entries they hold, so trace a text by its
 * resource name rather than by the field.
 */
package dalrodex.today;

public final class AppResourceIds {
  /**
   * A bare literal with no link to R, so it keeps this value whatever R holds; every res_ field in
   * the class is written the same way.
   */
  public static int res_7f12001b = 2131886107;

  // The old inspection steps (inspection/presentation/fragment)
  public static int defectsFoundTitle = R.string.inspection_defects_found_title;
  /**
   * The defects-found and no-defects strings come in three pairs (title, text, button). Each
   * member is its own R entry, so rewording one leaves its partner as it was.
   */
  public static int noDefectsTitle = R.string.inspection_no_defects_title;
  public static int defectsFoundText = R.string.inspection_defects_found_text;
  public static int noDefectsText = R.string.inspection_no_defects_text;
  public static int defectsFoundButton = R.string.inspection_defects_found_button;
  public static int noDefectsButton = R.string.inspection_no_defects_button;
  /**
   * Holds inspection_defects_take_photo, but the field name does not mention a photo, so search
   * for the resource name when tracing where this text shows.
   */
  public static int secondaryActionText = R.string.inspection_defects_take_photo;
  public static int waitingTotalTime = R.string.inspection_waiting_total_time;
  /**
   * Each highlight field is a separate entry from its base string (the waiting total time here,
   * the heating instructions below), so editing the base text does not change the highlight.
   */
  public static int waitingTotalTimeHighlight = R.string.inspection_waiting_total_time_highlight;
  public static int heatingInstructions = R.string.inspection_heating_instructions;
  public static int heatingInstructionsHighlight = R.string.inspection_heating_instructions_highlight;
  public static int defectCode = R.string.inspection_defect_code;
  public static int pageCounter = R.string.inspection_defect_list_page_counter;
  public static int defectGalleryTitle = R.string.inspection_defect_gallery_title;
  /**
   * The gallery's exit dialog draws on three entries under inspection_defect_gallery_exit: the
   * message here, then confirm and cancel.
   */
  public static int exitDialogMessage = R.string.inspection_defect_gallery_exit;
  public static int exitDialogConfirm = R.string.inspection_defect_gallery_exit_confirm;
  public static int exitDialogCancel = R.string.inspection_defect_gallery_exit_cancel;
  // The refuel receipt review
  public static int qrCodeTitle = R.string.receipt_qr_code_title;
  /**
   * The QR code and the receipt photo each have a title and an action entry, four entries in all
   * with the same title/action split.
   */
  public static int qrCodeAction = R.string.receipt_qr_code_action;
  public static int receiptPhotoTitle = R.string.receipt_photo_title;
  public static int receiptPhotoAction = R.string.receipt_photo_action;
  /**
   * Holds a camera_ entry rather than a receipt_ one; the camera_ errors further down share that
   * prefix.
   */
  public static int photoProcessingError = R.string.camera_photo_processing_error;
  // The selfie-with-passport screen (selfie/presentation, camera)
  public static int selfie_overlay_hint = R.string.selfie_overlay_hint;
  /**
   * photoSaveError and selfiePassportSendError are two separate selfie_ entries, one for saving
   * the photo and one for sending it, so each can be worded on its own.
   */
  public static int photoSaveError = R.string.selfie_photo_save_error;
  public static int selfiePassportSendError = R.string.selfie_passport_send_error;
  // The plate-search sheet
  public static int searchInProgress = R.string.search_car_plate_in_progress;
  public static int searchButton = R.string.search_car_plate_button;
  /**
   * plateCharsError and plateFormatError are separate entries for characters and for format, so
   * the two messages can be worded independently.
   */
  public static int plateCharsError = R.string.search_car_plate_chars_error;
  public static int plateFormatError = R.string.search_car_plate_format_error;
  public static int plateHint = R.string.search_car_plate_hint;
  /**
   * The five camera_ errors from here to cameraDoNotDisturbError (in use, general, config,
   * disabled, do not disturb) sit under the plate-search comment but carry no search_ prefix.
   */
  public static int cameraInUseError = R.string.camera_in_use_error;
  public static int cameraError = R.string.camera_error;
  public static int cameraConfigError = R.string.camera_config_error;
  public static int cameraDisabledError = R.string.camera_disabled_error;
  public static int cameraDoNotDisturbError = R.string.camera_do_not_disturb_error;
  /**
   * Holds a receipt_ entry although it sits among the camera_ errors; the receipt_ entries run
   * from here to errorDefaultMessage.
   */
  public static int cameraPermissionRequired = R.string.receipt_camera_permission_required;
  public static int usePhotoText = R.string.receipt_use_photo;
  public static int retakePhotoText = R.string.receipt_retake_photo;
  /**
   * A separate entry from retakePhotoText, so the preview wording can differ from the plain retake
   * text.
   */
  public static int retakePhotoPreviewText = R.string.receipt_retake_photo_preview;
  public static int imageReadError = R.string.receipt_image_read_error;
  /**
   * The three success fields keep the snake_case of their entries, while the error trio below is
   * camelCase; both trios are title, message, button.
   */
  public static int receipt_recognition_success_title = R.string.receipt_recognition_success_title;
  public static int receipt_recognition_success_message = R.string.receipt_recognition_success_message;
  public static int receipt_recognition_success_button = R.string.receipt_recognition_success_button;
  public static int receiptRecognitionErrorTitle = R.string.receipt_recognition_error_title;
  public static int receiptRecognitionErrorMessage = R.string.receipt_recognition_error_message;
  public static int receiptRecognitionErrorButton = R.string.receipt_recognition_error_button;
  /**
   * defaultErrorTitle and errorDefaultMessage put their words in a different order from each other
   * and from their entries (receipt_default_error_title, receipt_error_default_message), so search
   * by the entry name.
   */
  public static int defaultErrorTitle = R.string.receipt_default_error_title;
  public static int errorDefaultMessage = R.string.receipt_error_default_message;
  /**
   * Four notification_ entries follow, for creating, photo upload, upload completed and upload
   * failed.
   */
  public static int notification_creating_text = R.string.notification_creating_text;
  public static int notification_photo_upload_text = R.string.notification_photo_upload_text;
  public static int notification_file_upload_completed_text = R.string.notification_file_upload_completed_text;
  public static int notification_file_upload_failed_text = R.string.notification_file_upload_failed_text;

  /**
   * Like res_7f12001b, this is a bare literal. The res_ fields are listed in ascending order of
   * value, down to res_7f120612.
   */
  public static int res_7f12001c = 2131886108;

  public static int res_7f12001d = 2131886109;

  public static int res_7f12001e = 2131886110;

  public static int res_7f12001f = 2131886111;

  public static int res_7f120020 = 2131886112;

  /**
   * The values are not contiguous: res_7f120023 holds 2131886115 right after 2131886112, and no
   * field holds the numbers in between.
   */
  public static int res_7f120023 = 2131886115;

  public static int res_7f120028 = 2131886120;

  public static int res_7f120029 = 2131886121;

  public static int res_7f12002a = 2131886122;

  public static int res_7f12002b = 2131886123;

  public static int res_7f120040 = 2131886144;

  public static int res_7f120042 = 2131886146;

  public static int res_7f120043 = 2131886147;

  public static int res_7f120045 = 2131886149;

  public static int res_7f120049 = 2131886153;

  public static int res_7f12004a = 2131886154;

  public static int res_7f12004b = 2131886155;

  public static int res_7f120064 = 2131886180;

  public static int res_7f120065 = 2131886181;

  public static int res_7f120066 = 2131886182;

  public static int res_7f120067 = 2131886183;

  public static int res_7f120068 = 2131886184;

  public static int res_7f12006a = 2131886186;

  public static int res_7f12006c = 2131886188;

  public static int res_7f12006d = 2131886189;

  public static int res_7f12006e = 2131886190;

  public static int res_7f12006f = 2131886191;

  public static int res_7f120070 = 2131886192;

  public static int res_7f120073 = 2131886195;

  public static int res_7f120074 = 2131886196;

  public static int res_7f120075 = 2131886197;

  public static int res_7f120076 = 2131886198;

  public static int res_7f120077 = 2131886199;

  public static int res_7f120079 = 2131886201;

  public static int res_7f12007a = 2131886202;

  public static int res_7f120082 = 2131886210;

  public static int res_7f120083 = 2131886211;

  public static int res_7f12008b = 2131886219;

  public static int res_7f12008c = 2131886220;

  public static int res_7f12008e = 2131886222;

  public static int res_7f12008f = 2131886223;

  public static int res_7f120092 = 2131886226;

  public static int res_7f120093 = 2131886227;

  public static int res_7f120094 = 2131886228;

  public static int res_7f120096 = 2131886230;

  public static int res_7f12009a = 2131886234;

  public static int res_7f12009b = 2131886235;

  public static int res_7f12009c = 2131886236;

  public static int res_7f12009d = 2131886237;

  public static int res_7f12009e = 2131886238;

  public static int res_7f12009f = 2131886239;

  public static int res_7f1200a0 = 2131886240;

  public static int res_7f1200a1 = 2131886241;

  public static int res_7f1200a6 = 2131886246;

  public static int res_7f1200a7 = 2131886247;

  public static int res_7f1200a8 = 2131886248;

  public static int res_7f1200b7 = 2131886263;

  public static int res_7f1200be = 2131886270;

  public static int res_7f1200c1 = 2131886273;

  public static int res_7f1200c2 = 2131886274;

  public static int res_7f1200c3 = 2131886275;

  public static int res_7f1200c4 = 2131886276;

  public static int res_7f1200c5 = 2131886277;

  public static int res_7f1200c8 = 2131886280;

  public static int res_7f1200c9 = 2131886281;

  public static int res_7f1200ca = 2131886282;

  public static int res_7f1200cb = 2131886283;

  public static int res_7f1200d2 = 2131886290;

  public static int res_7f1200d7 = 2131886295;

  public static int res_7f1200da = 2131886298;

  public static int res_7f1200db = 2131886299;

  public static int res_7f1200dd = 2131886301;

  public static int res_7f1200e0 = 2131886304;

  public static int res_7f1200e1 = 2131886305;

  public static int res_7f1200e2 = 2131886306;

  public static int res_7f1200e6 = 2131886310;

  public static int res_7f1200f9 = 2131886329;

  public static int res_7f1200fc = 2131886332;

  public static int res_7f1200fd = 2131886333;

  public static int res_7f120100 = 2131886336;

  public static int res_7f120103 = 2131886339;

  public static int res_7f120104 = 2131886340;

  public static int res_7f120105 = 2131886341;

  public static int res_7f120106 = 2131886342;

  public static int res_7f120107 = 2131886343;

  public static int res_7f12010a = 2131886346;

  public static int res_7f12010d = 2131886349;

  public static int res_7f12010e = 2131886350;

  public static int res_7f12010f = 2131886351;

  public static int res_7f120110 = 2131886352;

  public static int res_7f120111 = 2131886353;

  public static int res_7f12012f = 2131886383;

  public static int res_7f120131 = 2131886385;

  public static int res_7f120132 = 2131886386;

  public static int res_7f120147 = 2131886407;

  public static int res_7f120148 = 2131886408;

  public static int res_7f12014f = 2131886415;

  public static int res_7f120151 = 2131886417;

  public static int res_7f120152 = 2131886418;

  public static int res_7f120153 = 2131886419;

  public static int res_7f120154 = 2131886420;

  public static int res_7f120155 = 2131886421;

  public static int res_7f120156 = 2131886422;

  public static int res_7f120157 = 2131886423;

  public static int res_7f120159 = 2131886425;

  public static int res_7f12015a = 2131886426;

  public static int res_7f12015b = 2131886427;

  public static int res_7f12015f = 2131886431;

  public static int res_7f120160 = 2131886432;

  public static int res_7f120162 = 2131886434;

  public static int res_7f120163 = 2131886435;

  public static int res_7f120167 = 2131886439;

  public static int res_7f120168 = 2131886440;

  public static int res_7f12016d = 2131886445;

  public static int res_7f12016f = 2131886447;

  public static int res_7f120171 = 2131886449;

  public static int res_7f1201a7 = 2131886503;

  public static int res_7f1201a9 = 2131886505;

  public static int res_7f1201aa = 2131886506;

  public static int res_7f1201ab = 2131886507;

  public static int res_7f1201ad = 2131886509;

  public static int res_7f1201ae = 2131886510;

  public static int res_7f1201bb = 2131886523;

  public static int res_7f1201bc = 2131886524;

  public static int res_7f1201c2 = 2131886530;

  public static int res_7f1201c9 = 2131886537;

  public static int res_7f1201ca = 2131886538;

  public static int res_7f1201cb = 2131886539;

  public static int res_7f1201cc = 2131886540;

  public static int res_7f1201dd = 2131886557;

  public static int res_7f1201df = 2131886559;

  public static int res_7f120229 = 2131886633;

  public static int res_7f120246 = 2131886662;

  public static int res_7f12024a = 2131886666;

  public static int res_7f12024b = 2131886667;

  public static int res_7f12024c = 2131886668;

  public static int res_7f12024d = 2131886669;

  public static int res_7f12024e = 2131886670;

  public static int res_7f12024f = 2131886671;

  public static int res_7f120250 = 2131886672;

  public static int res_7f120251 = 2131886673;

  public static int res_7f120254 = 2131886676;

  public static int res_7f120261 = 2131886689;

  public static int res_7f120262 = 2131886690;

  public static int res_7f120265 = 2131886693;

  public static int res_7f120266 = 2131886694;

  public static int res_7f1202dd = 2131886813;

  public static int res_7f1202e0 = 2131886816;

  public static int res_7f1202fd = 2131886845;

  public static int res_7f12034d = 2131886925;

  public static int res_7f12034e = 2131886926;

  public static int res_7f12034f = 2131886927;

  public static int res_7f120350 = 2131886928;

  public static int res_7f120351 = 2131886929;

  public static int res_7f120356 = 2131886934;

  public static int res_7f120359 = 2131886937;

  public static int res_7f12035c = 2131886940;

  public static int res_7f12035f = 2131886943;

  public static int res_7f120360 = 2131886944;

  public static int res_7f120361 = 2131886945;

  public static int res_7f120362 = 2131886946;

  public static int res_7f120363 = 2131886947;

  public static int res_7f120365 = 2131886949;

  public static int res_7f120366 = 2131886950;

  public static int res_7f120367 = 2131886951;

  public static int res_7f120368 = 2131886952;

  public static int res_7f120369 = 2131886953;

  public static int res_7f12036a = 2131886954;

  public static int res_7f12036c = 2131886956;

  public static int res_7f12036d = 2131886957;

  public static int res_7f12036f = 2131886959;

  public static int res_7f120370 = 2131886960;

  public static int res_7f120371 = 2131886961;

  public static int res_7f120372 = 2131886962;

  public static int res_7f120373 = 2131886963;

  public static int res_7f120374 = 2131886964;

  public static int res_7f120375 = 2131886965;

  public static int res_7f120376 = 2131886966;

  public static int res_7f120377 = 2131886967;

  public static int res_7f12037a = 2131886970;

  public static int res_7f12037b = 2131886971;

  public static int res_7f12037c = 2131886972;

  public static int res_7f12037e = 2131886974;

  public static int res_7f12037f = 2131886975;

  public static int res_7f120385 = 2131886981;

  public static int res_7f120386 = 2131886982;

  public static int res_7f120387 = 2131886983;

  public static int res_7f12039d = 2131887005;

  public static int res_7f12039e = 2131887006;

  public static int res_7f12039f = 2131887007;

  public static int res_7f1203a0 = 2131887008;

  public static int res_7f1203a1 = 2131887009;

  public static int res_7f1203a2 = 2131887010;

  public static int res_7f1203a3 = 2131887011;

  public static int res_7f1203a4 = 2131887012;

  public static int res_7f1203a5 = 2131887013;

  public static int res_7f1203a6 = 2131887014;

  public static int res_7f1203a7 = 2131887015;

  public static int res_7f1203a8 = 2131887016;

  public static int res_7f1203a9 = 2131887017;

  public static int res_7f1203aa = 2131887018;

  public static int res_7f1203ab = 2131887019;

  public static int res_7f1203ac = 2131887020;

  public static int res_7f1203ad = 2131887021;

  public static int res_7f1203af = 2131887023;

  public static int res_7f1203b0 = 2131887024;

  public static int res_7f1203b1 = 2131887025;

  public static int res_7f1203b2 = 2131887026;

  public static int res_7f1203b3 = 2131887027;

  public static int res_7f1203b4 = 2131887028;

  public static int res_7f1203b5 = 2131887029;

  public static int res_7f1203b7 = 2131887031;

  public static int res_7f1203b8 = 2131887032;

  public static int res_7f1203b9 = 2131887033;

  public static int res_7f1203ba = 2131887034;

  public static int res_7f1203bb = 2131887035;

  public static int res_7f1203bc = 2131887036;

  public static int res_7f1203bd = 2131887037;

  public static int res_7f1203be = 2131887038;

  public static int res_7f1203bf = 2131887039;

  public static int res_7f1203c1 = 2131887041;

  public static int res_7f1203c2 = 2131887042;

  public static int res_7f1203c3 = 2131887043;

  public static int res_7f1203c4 = 2131887044;

  public static int res_7f1203c5 = 2131887045;

  public static int res_7f1203c6 = 2131887046;

  public static int res_7f1203c9 = 2131887049;

  public static int res_7f1203ca = 2131887050;

  public static int res_7f1203cb = 2131887051;

  public static int res_7f1203cc = 2131887052;

  public static int res_7f1203cd = 2131887053;

  public static int res_7f1203ce = 2131887054;

  public static int res_7f1203d2 = 2131887058;

  public static int res_7f1203d4 = 2131887060;

  public static int res_7f1203d5 = 2131887061;

  public static int res_7f1203d6 = 2131887062;

  public static int res_7f1203d8 = 2131887064;

  public static int res_7f1203d9 = 2131887065;

  public static int res_7f1203db = 2131887067;

  public static int res_7f1203dc = 2131887068;

  public static int res_7f1203dd = 2131887069;

  public static int res_7f1203df = 2131887071;

  public static int res_7f1203e1 = 2131887073;

  public static int res_7f1203fc = 2131887100;

  public static int res_7f1203fd = 2131887101;

  public static int res_7f120409 = 2131887113;

  public static int res_7f120423 = 2131887139;

  public static int res_7f120424 = 2131887140;

  public static int res_7f120428 = 2131887144;

  public static int res_7f120429 = 2131887145;

  public static int res_7f12042e = 2131887150;

  public static int res_7f120430 = 2131887152;

  public static int res_7f120431 = 2131887153;

  public static int res_7f120432 = 2131887154;

  public static int res_7f120433 = 2131887155;

  public static int res_7f120434 = 2131887156;

  public static int res_7f120435 = 2131887157;

  public static int res_7f120436 = 2131887158;

  public static int res_7f120438 = 2131887160;

  public static int res_7f12043a = 2131887162;

  public static int res_7f12043b = 2131887163;

  public static int res_7f12043c = 2131887164;

  public static int res_7f12043d = 2131887165;

  public static int res_7f12043e = 2131887166;

  public static int res_7f12043f = 2131887167;

  public static int res_7f120440 = 2131887168;

  public static int res_7f120441 = 2131887169;

  public static int res_7f120442 = 2131887170;

  public static int res_7f120443 = 2131887171;

  public static int res_7f120444 = 2131887172;

  public static int res_7f120445 = 2131887173;

  public static int res_7f120446 = 2131887174;

  public static int res_7f120447 = 2131887175;

  public static int res_7f12044a = 2131887178;

  public static int res_7f12044c = 2131887180;

  public static int res_7f12044f = 2131887183;

  public static int res_7f120450 = 2131887184;

  public static int res_7f120451 = 2131887185;

  public static int res_7f120454 = 2131887188;

  public static int res_7f120458 = 2131887192;

  public static int res_7f12045a = 2131887194;

  public static int res_7f12045c = 2131887196;

  public static int res_7f12045f = 2131887199;

  public static int res_7f120460 = 2131887200;

  public static int res_7f120466 = 2131887206;

  public static int res_7f120467 = 2131887207;

  public static int res_7f120468 = 2131887208;

  public static int res_7f120469 = 2131887209;

  public static int res_7f12046a = 2131887210;

  public static int res_7f12046b = 2131887211;

  public static int res_7f12046c = 2131887212;

  public static int res_7f120474 = 2131887220;

  public static int res_7f120475 = 2131887221;

  public static int res_7f120476 = 2131887222;

  public static int res_7f120479 = 2131887225;

  public static int res_7f12047b = 2131887227;

  public static int res_7f12047c = 2131887228;

  public static int res_7f12047d = 2131887229;

  public static int res_7f12047e = 2131887230;

  public static int res_7f12048b = 2131887243;

  public static int res_7f12048c = 2131887244;

  public static int res_7f12048e = 2131887246;

  public static int res_7f12048f = 2131887247;

  public static int res_7f120491 = 2131887249;

  public static int res_7f1204a1 = 2131887265;

  public static int res_7f1204be = 2131887294;

  public static int res_7f1204e7 = 2131887335;

  public static int res_7f1204e8 = 2131887336;

  public static int res_7f1204eb = 2131887339;

  public static int res_7f1204ed = 2131887341;

  public static int res_7f1204ef = 2131887343;

  public static int res_7f1204f0 = 2131887344;

  public static int res_7f1204f1 = 2131887345;

  public static int res_7f1204f5 = 2131887349;

  public static int res_7f1204fa = 2131887354;

  public static int res_7f1204fb = 2131887355;

  public static int res_7f1204fd = 2131887357;

  public static int res_7f1204ff = 2131887359;

  public static int res_7f120500 = 2131887360;

  public static int res_7f12053c = 2131887420;

  public static int res_7f12053d = 2131887421;

  public static int res_7f1205a1 = 2131887521;

  public static int res_7f1205a8 = 2131887528;

  public static int res_7f1205a9 = 2131887529;

  public static int res_7f1205aa = 2131887530;

  public static int res_7f1205ab = 2131887531;

  public static int res_7f1205ac = 2131887532;

  public static int res_7f1205b2 = 2131887538;

  public static int res_7f1205b6 = 2131887542;

  public static int res_7f1205b8 = 2131887544;

  public static int res_7f1205b9 = 2131887545;

  public static int res_7f1205c7 = 2131887559;

  public static int res_7f1205c8 = 2131887560;

  public static int res_7f1205ca = 2131887562;

  public static int res_7f1205ce = 2131887566;

  public static int res_7f1205cf = 2131887567;

  public static int res_7f1205d1 = 2131887569;

  public static int res_7f1205d8 = 2131887576;

  public static int res_7f1205db = 2131887579;

  public static int res_7f1205dc = 2131887580;

  public static int res_7f1205e0 = 2131887584;

  public static int res_7f1205e1 = 2131887585;

  public static int res_7f1205e4 = 2131887588;

  public static int res_7f1205e7 = 2131887591;

  public static int res_7f1205e8 = 2131887592;

  public static int res_7f1205ea = 2131887594;

  public static int res_7f1205eb = 2131887595;

  public static int res_7f1205ec = 2131887596;

  public static int res_7f1205f2 = 2131887602;

  public static int res_7f1205f3 = 2131887603;

  public static int res_7f1205f4 = 2131887604;

  public static int res_7f1205f5 = 2131887605;

  public static int res_7f1205f7 = 2131887607;

  public static int res_7f1205fa = 2131887610;

  public static int res_7f1205fb = 2131887611;

  public static int res_7f1205fe = 2131887614;

  public static int res_7f1205ff = 2131887615;

  public static int res_7f120601 = 2131887617;

  public static int res_7f120602 = 2131887618;

  public static int res_7f120603 = 2131887619;

  public static int res_7f120604 = 2131887620;

  public static int res_7f120605 = 2131887621;

  public static int res_7f120607 = 2131887623;

  public static int res_7f120608 = 2131887624;

  public static int res_7f12060d = 2131887629;

  public static int res_7f12060e = 2131887630;

  public static int res_7f12060f = 2131887631;

  public static int res_7f120610 = 2131887632;

  public static int res_7f120611 = 2131887633;

  public static int res_7f120612 = 2131887634;

  /**
   * errorTitle in the car-card group reads the same R.string.dialogTitle, so both names resolve to
   * one text, and a change to it shows in both places.
   */
  public static int dialogTitle = R.string.dialogTitle;

  /**
   * errorDialogButton and messageDialogButton are distinct entries, so the error and message
   * dialogs can label their buttons differently.
   */
  public static int errorDialogButton = R.string.errorDialogButton;

  /**
   * okButton in the car-card group reads this same entry.
   */
  public static int messageDialogButton = R.string.messageDialogButton;

  /**
   * Eight numbered entries, _1 to _8, each its own R entry. The number exists only in the field
   * name; nothing here selects among them by index.
   */
  public static int fuel_payment_screen_1 = R.string.fuel_payment_screen_1;

  public static int fuel_payment_screen_2 = R.string.fuel_payment_screen_2;

  public static int fuel_payment_screen_3 = R.string.fuel_payment_screen_3;

  public static int fuel_payment_screen_4 = R.string.fuel_payment_screen_4;

  public static int fuel_payment_screen_5 = R.string.fuel_payment_screen_5;

  public static int fuel_payment_screen_6 = R.string.fuel_payment_screen_6;

  public static int fuel_payment_screen_7 = R.string.fuel_payment_screen_7;

  public static int fuel_payment_screen_8 = R.string.fuel_payment_screen_8;

  /**
   * progressDialogTitle and progressDialogMessage are separate entries for the title and the body.
   */
  public static int progressDialogTitle = R.string.progressDialogTitle;

  public static int progressDialogMessage = R.string.progressDialogMessage;

  public static int str_default_try_again_text = R.string.str_default_try_again_text;

  /**
   * supportPhoneText and supportPhoneDescription further down hold different entries,
   * support_phone_text and post_check_support_phone_description.
   */
  public static int supportPhoneText = R.string.support_phone_text;

  /**
   * ourCountriesTitle and otherCountriesTitle are two headings, each with its own entry.
   */
  public static int ourCountriesTitle = R.string.ourCountriesTitle;

  public static int otherCountriesTitle = R.string.otherCountriesTitle;

  public static int auth_sms_resend_code = R.string.auth_sms_resend_code;

  /**
   * auth_sms_resend_timer is separate from auth_sms_resend_code, so the timer wording and the
   * resend wording change independently.
   */
  public static int auth_sms_resend_timer = R.string.auth_sms_resend_timer;

  public static int auth_sms_phone_caption = R.string.auth_sms_phone_caption;

  /**
   * From here to plan_next_discount_template, the field names do not match the tariff_card_
   * entries they hold (for_trip, book, engine_warm_up, bonus_percent), so trace these texts by
   * entry name.
   */
  public static int availableCount = R.string.tariff_card_for_trip;

  public static int waitingForStationDetail = R.string.tariff_card_book;

  public static int priorityRiding = R.string.tariff_card_engine_warm_up;

  public static int plan_next_discount_template = R.string.tariff_card_bonus_percent;

  /**
   * tariff_card_percent is a separate entry from tariff_card_bonus_percent above, so the two
   * percent formats can differ.
   */
  public static int percentTemplate = R.string.tariff_card_percent;

  /**
   * Four push_ entries run from here to defaultNotificationTitle: email body format, email
   * subject, channel name and default title.
   */
  public static int emailBodyFormat = R.string.push_email_body_format;

  public static int emailSubject = R.string.push_email_subject;

  public static int notificationChannelName = R.string.push_notification_channel_name;

  public static int defaultNotificationTitle = R.string.push_default_notification_title;

  // The tariff sheets' risk coefficient (reputation.ui2.RiskCoefficientBinder)
  public static int risk_coefficient_format = R.string.risk_coefficient_format;

  // The photo upload services' notifications (inspection.data.foregroundservice)
  public static int damagePhotosUploadTitle = R.string.damage_photos_upload_title;
  /**
   * selfieUploadTitle sits beside damagePhotosUploadTitle as a second upload title, each a
   * separate entry.
   */
  public static int selfieUploadTitle = R.string.selfie_upload_title;
  /**
   * defaultTitle and defaultText hold the finish_error_ title and text, though their names only
   * say default.
   */
  public static int defaultTitle = R.string.finish_error_title;
  public static int defaultText = R.string.finish_error_text;
  // The support options sheet and the feedback comment (help, postfeedback)
  public static int supportTitle = R.string.support_title;
  /**
   * somethingWrong, writeSupport and callPhone hold support_write_about_problem,
   * support_write_to_support and support_call_phone; the field names do not follow the entries.
   */
  public static int somethingWrong = R.string.support_write_about_problem;
  public static int writeSupport = R.string.support_write_to_support;
  public static int callPhone = R.string.support_call_phone;
  /**
   * The placeholder comes from a feedback_ entry, while the other comment strings here use
   * post_feedback_.
   */
  public static int commentPlaceholder = R.string.feedback_input_placeholder;
  public static int commentTitle = R.string.post_feedback_comment_title;
  public static int commentTooLongError = R.string.post_feedback_comment_too_long;
  public static int deleteCommentQuestion = R.string.post_feedback_delete_comment;
  /**
   * save holds post_feedback_save, a feedback entry, while done, delete and cancel below hold
   * entries with no screen prefix.
   */
  public static int save = R.string.post_feedback_save;
  // The post-trip feedback sheet's view (app.postfeedback.ui)
  public static int post_check_title = R.string.post_feedback_title;
  /**
   * Holds post_check_report_title. This group mixes post_feedback_ and post_check_ entries, so
   * search both prefixes when tracing a text.
   */
  public static int report_about_problem_title = R.string.post_check_report_title;
  public static int uploading_photo_error = R.string.post_feedback_photo_error;
  /**
   * active_order_defects_button holds the add-photo entry, while finish_order_defects_button holds
   * a post_check_ defects entry, so the two buttons' texts live in different families.
   */
  public static int active_order_defects_button = R.string.post_feedback_add_photo;
  public static int finish_order_defects_button = R.string.post_check_finish_defects_button;
  public static int supportPhoneDescription = R.string.post_check_support_phone_description;
  /**
   * commentEmptyLabel and commentFilledLabel are separate entries: post_feedback_comment and its
   * _filled variant.
   */
  public static int commentEmptyLabel = R.string.post_feedback_comment;
  public static int commentFilledLabel = R.string.post_feedback_comment_filled;
  /**
   * activeButtonText holds the send entry and defaultButtonText the close entry.
   */
  public static int activeButtonText = R.string.post_feedback_send;
  public static int defaultButtonText = R.string.post_feedback_close;
  public static int receiptToEmail = R.string.post_check_receipt_to_email;
  /**
   * Holds a drawable id, not a string, so it names an image to draw rather than text for
   * getString.
   */
  public static int postCheckLogo = R.drawable.post_check_logo;
  public static int done = R.string.done;
  public static int delete = R.string.delete;
  public static int cancel = R.string.cancel;
  // The rent's status panel (fragments/map/StatusFragment)
  public static int discountLimit = R.string.status_discount_limit;
  /**
   * discountLimit and discountPercent are separate status_ entries.
   */
  public static int discountPercent = R.string.status_discount_percent;
  /**
   * finishBooking and finishRent hold distinct entries, one for ending a booking and one for
   * ending a rent.
   */
  public static int finishBooking = R.string.status_finish_booking;
  public static int finishRent = R.string.status_finish_rent;
  /**
   * Three transfer entries follow in a row: pending, confirmed and cancel.
   */
  public static int transferPending = R.string.status_transfer_pending;
  public static int transferConfirmed = R.string.status_transfer_confirmed;
  public static int cancelTransfer = R.string.status_cancel_transfer;
  public static int packageTimeLeft = R.string.status_package_time_left;
  /**
   * Four price entries follow: current, parking, minute and transfer.
   */
  public static int currentPrice = R.string.status_current_price;
  public static int parkingPrice = R.string.status_parking_price;
  public static int minutePrice = R.string.status_minute_price;
  public static int transferPrice = R.string.status_transfer_price;
  public static int bookingExpired = R.string.status_booking_expired;
  /**
   * The slide_ fields (open again, open minute, open tariff, transfer unavailable, doors opened)
   * keep snake_case names, while the two slider texts below are camelCase.
   */
  public static int slide_to_open_again = R.string.slide_to_open_again;
  public static int slide_to_open_minute = R.string.slide_to_open_minute;
  public static int slide_to_open_tariff = R.string.slide_to_open_tariff;
  public static int slide_transfer_unavailable = R.string.slide_transfer_unavailable;
  public static int slide_doors_opened = R.string.slide_doors_opened;
  public static int autostart = R.string.autostart;
  /**
   * sliderTextWhenOpen and sliderTextWhenClosed are separate entries for the open and closed
   * states.
   */
  public static int sliderTextWhenOpen = R.string.slider_text_when_open;
  public static int sliderTextWhenClosed = R.string.slider_text_when_closed;
  public static int car_range_km = R.string.car_range_km;
  public static int charge = R.string.charge;
  public static int refuel = R.string.refuel;
  /**
   * cascoActiveTitle and cascoInactiveTitle are separate entries for the active and inactive
   * states.
   */
  public static int cascoActiveTitle = R.string.casco_active_title;
  public static int cascoInactiveTitle = R.string.casco_inactive_title;
  public static int car_card_walk_time = R.string.car_card_walk_time;
  // The booked-car card's request error (app.carcard.CarCardRequestPresenter)
  public static int errorTitle = R.string.dialogTitle;
  /**
   * okButton, and errorTitle just above, reuse the entries of messageDialogButton and dialogTitle,
   * so changing those texts changes the car card's error too.
   */
  public static int okButton = R.string.messageDialogButton;
  public static int status_free = R.string.status_free;
  public static int insuranceInfoTitle = R.string.insurance_info_title;
  // The instalment plan sheet (InstallmentPlanBottomSheet and its pieces, InstallmentPlanViewModel)
  public static int installment_plan_title = R.string.installment_plan_title;
  /**
   * btn_to_payment holds the to-payment entry, and bottom_button_text holds the instalment plan's
   * close entry.
   */
  public static int btn_to_payment = R.string.installment_plan_to_payment;
  public static int bottom_button_text = R.string.installment_plan_close;
  /**
   * The full and partial payment descriptions are two separate entries.
   */
  public static int fullPaymentDescription = R.string.installment_plan_full_payment;
  public static int partialPaymentDescription = R.string.installment_plan_partial_payment;
  public static int header = R.string.installment_plan_header;
  public static int payButton = R.string.installment_plan_pay;
  public static int debtLabel = R.string.installment_plan_debt;
  /**
   * title_installment holds installment_plan_pay_point, whose name does not mark it as a title.
   */
  public static int title_installment = R.string.installment_plan_pay_point;
  /**
   * The three payment result messages (confirmed, not confirmed, error) use the
   * installment_payment_ prefix, which differs from the installment_plan_ prefix of the entries
   * above.
   */
  public static int paymentConfirmedMessage = R.string.installment_payment_confirmed;
  public static int paymentNotConfirmedMessage = R.string.installment_payment_not_confirmed;
  public static int paymentErrorMessage = R.string.installment_payment_error;
  /**
   * defaultErrorMessage holds installment_default_error and shares no entry with defaultErrorTitle
   * in the receipt group, despite the similar name.
   */
  public static int defaultErrorMessage = R.string.installment_default_error;
  /**
   * Holds a layout id, R.layout.section_header, not a string, so it suits inflating a view rather
   * than a text lookup.
   */
  public static int registrationHelp = R.layout.section_header;
  // The defect camera's shared slots (postfeedback/presentation/camera/DefectCameraComposables)
  public static int post_feedback_photos_section_title = R.string.post_feedback_photos_section_title;
  // The full-screen image viewer (activities/common/ImageDetailActivity)
  public static int imageDetailScreen = R.layout.image_viewer2;
  /**
   * imageDetailScreen just above holds a layout (image_viewer2), while imageLoadError is a string
   * entry.
   */
  public static int imageLoadError = R.string.image_load_error;
  // The car location's address search error (carlocation/view/Error)
  public static int errorMessage = R.string.car_location_error_message;
  /**
   * errorMessage and errorButton hold car_location_error_ entries, which are distinct from those
   * behind errorDefaultMessage and defaultErrorMessage.
   */
  public static int errorButton = R.string.car_location_error_button;
}
