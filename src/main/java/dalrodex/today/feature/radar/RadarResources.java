/*
 * Holds resource IDs for the radar screen. Named fields point at R.string entries, and numbered
 * fields hold literal integers. All fields are public static and not final, so any class can
 * reassign them at run time. The R references follow whatever IDs the resource build assigns,
 * while the literals stay fixed.
 */
package dalrodex.today.feature.radar;

public final class RadarResources {

    // The radar sheet's texts, by the names its screen reads
    public static int header = dalrodex.today.R.string.radar_header;
    public static int reset = dalrodex.today.R.string.radar_reset;
    public static int distance = dalrodex.today.R.string.radar_distance;
    public static int distanceLabel = dalrodex.today.R.string.radar_distance_label;
    public static int km = dalrodex.today.R.string.radar_km;
    public static int autoBooking = dalrodex.today.R.string.radar_auto_booking;
    public static int autoBookingDescription = dalrodex.today.R.string.radar_auto_booking_description;
    public static int filters = dalrodex.today.R.string.radar_filters;
    public static int allFilters = dalrodex.today.R.string.radar_all_filters;
    public static int selectedCount = dalrodex.today.R.string.radar_selected_count;
    public static int selectedTypes = dalrodex.today.R.string.radar_selected_types;
    public static int searchTime = dalrodex.today.R.string.radar_search_time;
    public static int now = dalrodex.today.R.string.radar_now;
    public static int from = dalrodex.today.R.string.radar_from;
    public static int enableRadar = dalrodex.today.R.string.radar_enable;
    public static int disableRadar = dalrodex.today.R.string.radar_disable;
    public static int notificationTitle = dalrodex.today.R.string.radar_notification_title;
    public static int notificationText = dalrodex.today.R.string.radar_notification_text;
    public static int confirm = dalrodex.today.R.string.radar_confirm;
    public static int dismiss = dalrodex.today.R.string.radar_dismiss;

    /**
     * Numbered 27 to 41 but declared first, these continue the sequence of radarResource26, from
     * 2131887122 to 2131887136 with no gaps.
     */
    public static int radarResource27 = 2131887122;
    public static int radarResource28 = 2131887123;
    public static int radarResource29 = 2131887124;
    public static int radarResource30 = 2131887125;
    public static int radarResource31 = 2131887126;
    public static int radarResource32 = 2131887127;
    public static int radarResource33 = 2131887128;
    public static int radarResource34 = 2131887129;
    public static int radarResource35 = 2131887130;
    public static int radarResource36 = 2131887131;
    public static int radarResource37 = 2131887132;
    public static int radarResource38 = 2131887133;
    public static int radarResource39 = 2131887134;
    public static int radarResource40 = 2131887135;
    public static int radarResource41 = 2131887136;

    /**
     * radarResource1 to radarResource7 cover 2131887093 to 2131887099. The numbering moves on to
     * radarResource8 at 2131887102, so 2131887100 and 2131887101 are not held here.
     */
    public static int radarResource1 = 2131887093;
    public static int radarResource2 = 2131887094;
    public static int radarResource3 = 2131887095;
    public static int radarResource4 = 2131887096;
    public static int radarResource5 = 2131887097;
    public static int radarResource6 = 2131887098;
    public static int radarResource7 = 2131887099;

    /**
     * Consecutive, from 2131887102 for radarResource8 up to 2131887108 for radarResource14.
     */
    public static int radarResource8 = 2131887102;
    public static int radarResource9 = 2131887103;
    public static int radarResource10 = 2131887104;
    public static int radarResource11 = 2131887105;
    public static int radarResource12 = 2131887106;
    public static int radarResource13 = 2131887107;
    public static int radarResource14 = 2131887108;

    /**
     * Consecutive apart from one skip: radarResource18 is 2131887112 and radarResource19 is
     * 2131887114, so 2131887113 is not listed.
     */
    public static int radarResource15 = 2131887109;
    public static int radarResource16 = 2131887110;
    public static int radarResource17 = 2131887111;
    public static int radarResource18 = 2131887112;
    public static int radarResource19 = 2131887114;
    public static int radarResource20 = 2131887115;
    public static int radarResource21 = 2131887116;
    public static int radarResource22 = 2131887117;
    public static int radarResource23 = 2131887118;
    public static int radarResource24 = 2131887119;
    public static int radarResource25 = 2131887120;
    public static int radarResource26 = 2131887121;

}
