package responses;

/**
 * What a notification SDK response answers: the request it belongs to ({@code ResponseBase}'s type
 * parameter, e.g. {@code CallbackRequest}, the notify API requests).
 */
public interface ResponseData {
}
