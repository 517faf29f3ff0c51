/*
 * Common base for the notify API responses. It holds the server's status, description, detail
 * status and server time as read from the response body, and it counts a response as successful
 * only when the status is OK. The two enums map the server's status strings to constants. The
 * getters replace an absent value with UNKNOWN, so callers can switch on the result without null
 * checks.
 */
package ru.pelraro.libnotify.requests.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import ru.pelraro.libnotify.requests.BaseApiRequest;
import ru.pelraro.notify.core.requests.response.ResponseBase;

public abstract class NotifyApiResponseBase<T extends BaseApiRequest> extends ResponseBase<T> {

    @SuppressWarnings("unused")
    public enum Status {
        @SerializedName("OK")
        OK,
        @SerializedName("ERROR")
        ERROR,
        @SerializedName("RATELIMIT")
        RATELIMIT,
        @SerializedName("NOT_ENOUGH_DATA")
        NOT_ENOUGH_DATA,
        /**
         * The wire value is written "Accepted", which differs in case from the constant name.
         */
        @SerializedName("Accepted")
        ACCEPTED,
        /**
         * Has no wire name, and getStatus substitutes it when the field is null, which is also
         * what Gson leaves for an unrecognised status string.
         */
        UNKNOWN
    }


    public enum DetailStatus {
        @SerializedName("INCORRECT_SIGNATURE")
        INCORRECT_SIGNATURE,
        @SerializedName("UNDEFINED_PLATFORM")
        UNDEFINED_PLATFORM,
        @SerializedName("UNDEFINED_APPLICATION")
        UNDEFINED_APPLICATION,
        @SerializedName("REQUEST_ERROR")
        REQUEST_ERROR,
        @SerializedName("NOT_ALLOWED_IP")
        NOT_ALLOWED_IP,
        @SerializedName("NOT_ENOUGH_DATA")
        NOT_ENOUGH_DATA,
        @SerializedName("UNDEFINED_MESSAGE_ID")
        UNDEFINED_MESSAGE_ID,
        @SerializedName("UNSUPPORTED_CAMPAIGN_MESSAGE")
        UNSUPPORTED_CAMPAIGN_MESSAGE,
        @SerializedName("CAMPAIGN_MESSAGE_IS_NOT_LAUNCHED")
        CAMPAIGN_MESSAGE_IS_NOT_LAUNCHED,
        @SerializedName("NO_VALUE_FOR_PATTERN")
        NO_VALUE_FOR_PATTERN,
        @SerializedName("UNDEFINED_INSTANCE_ID")
        UNDEFINED_INSTANCE_ID,
        @SerializedName("NO_PUSH_TOKEN")
        NO_PUSH_TOKEN,
        @SerializedName("UNDEFINED_EMAIL")
        UNDEFINED_EMAIL,
        @SerializedName("UNDEFINED_PHONE")
        UNDEFINED_PHONE,
        @SerializedName("INVALID_TMPL_DATA")
        INVALID_TMPL_DATA,
        UNKNOWN
    }

    @Nullable
    public Status status;
    @Nullable
    public String description;
    @Nullable
    public DetailStatus detail_status;
    @Nullable
    public Long server_time;

    /**
     * Reads the field directly, so a missing status is simply not OK and is not replaced by
     * UNKNOWN here.
     */
    @Override
    public boolean isOk() {
        return status == Status.OK;
    }

    /**
     * Writes UNKNOWN into the field on the first call when it is null, so later direct reads of
     * detail_status also see UNKNOWN rather than null.
     */
    @NonNull
    public DetailStatus getDetailStatus() {
        if (detail_status == null) {
            detail_status = DetailStatus.UNKNOWN;
        }
        return detail_status;
    }

    /**
     * Same lazy substitution as getDetailStatus, so after this call isOk compares against UNKNOWN
     * instead of null.
     */
    public Status getStatus() {
        if (status == null) {
            status = Status.UNKNOWN;
        }
        return status;
    }

    @Override
    @NonNull
    public String toString() {
        return "NotifyApiResponseBase{"
                + "status=" + status
                + ", description='" + description + '\''
                + ", detail_status='" + detail_status + '\''
                + ", server_time='" + server_time  + '\''
                + '}';
    }
}
