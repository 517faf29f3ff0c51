/*
 * Common status fields shared by API response models, read from the success, code, text and
 * message JSON keys. A factory turns any Throwable into such a response through DalroDexException.
 */
package dalrodex.today.api.response;

import app.errormapping.ErrorMapper;
import dalrodex.today.api.errors.DalroDexException;

public class BaseResponse {
    @com.google.gson.annotations.SerializedName("success")
    protected boolean success;
    @com.google.gson.annotations.SerializedName("code")
    protected int code;
    @com.google.gson.annotations.SerializedName("text")
    protected String text;
    @com.google.gson.annotations.SerializedName("message")
    protected String message;

    public static BaseResponse fromThrowable(Throwable error) {
        try {
            return ErrorMapper.toDalroDexException(error).toApiError();
        } catch (Throwable e) {
            // If the mapping itself throws, that second failure becomes the response instead of
            // the original error. It gets code -3 and its own message, or "" when that message is
            // null.
            String message1 = e.getMessage() == null ? "" : e.getMessage();
            return new DalroDexException(message1, -3, e).toApiError();
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getText() {
        return text;
    }

    public boolean isSuccess() {
        return success;
    }

    public BaseResponse() {
    }

    public BaseResponse(boolean success, int code, String text, String message) {
        this.success = success;
        this.code = code;
        this.text = text;
        this.message = message;
    }
}
