/*
 * Status of a schedule point as Gson reads it. Each serialized name is spelled exactly like its
 * constant.
 */
package app.notice

import com.google.gson.annotations.SerializedName

enum class ScheduleStatusCode {
    /**
     * UNKNOWN is an ordinary wire value here, not a fallback that Gson applies on its own.
     */
    @SerializedName("SCHEDULE_POINT_STATUS_CODE_UNKNOWN")
    SCHEDULE_POINT_STATUS_CODE_UNKNOWN,

    @SerializedName("SCHEDULE_POINT_STATUS_CODE_AWAITING_PAYMENT")
    SCHEDULE_POINT_STATUS_CODE_AWAITING_PAYMENT,

    @SerializedName("SCHEDULE_POINT_STATUS_CODE_OVERDUE")
    SCHEDULE_POINT_STATUS_CODE_OVERDUE,

    @SerializedName("SCHEDULE_POINT_STATUS_CODE_PAID")
    SCHEDULE_POINT_STATUS_CODE_PAID,

    @SerializedName("SCHEDULE_POINT_STATUS_CODE_PROCESSING")
    SCHEDULE_POINT_STATUS_CODE_PROCESSING
}
