/*
 * Request named "callback" whose data is a constant payload holding a callback id, either built
 * fresh or restored from serialized JSON. Whatever the response body holds, the request is treated
 * as successful.
 */
package ru.pelraro.libnotify.requests;

import network.ApiConfig;
import network.RequestNotifier;

import android.content.Context;

import androidx.annotation.NonNull;

import parsing.JsonParser;

import requestdata.SerializedRequestData;

import ru.pelraro.notify.core.requests.ConstantRequestData;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.json.JsonParseException;

public class CallbackRequest extends BaseRequest<ResponseBase<CallbackRequest>> {

    public CallbackRequest(@NonNull Context context, @NonNull ApiConfig apiConfig,
                           @NonNull RequestNotifier.Listener listener, @NonNull String callbackId) {
        // The callback id becomes the constant data's first value, with null as the second.
        super(context, apiConfig, listener, new ConstantRequestData(callbackId, null));
    }

    public CallbackRequest(@NonNull Context context, @NonNull ApiConfig apiConfig,
                           @NonNull RequestNotifier.Listener listener, @NonNull SerializedRequestData requestData) {
        // Rebuilds the payload by parsing the stored JSON back into ConstantRequestData, so a
        // saved request can be recreated.
        super(context, apiConfig, listener, JsonParser.parse(
                requestData.json, ConstantRequestData.class));
    }

    @Override
    @NonNull
    public String getRequestName() {
        return "callback";
    }

    @Override
    public ResponseBase<CallbackRequest> parseResponse(String body) throws JsonParseException {
        // The body is ignored. The returned response always reports isOk true, so any reply counts
        // as done.
        return new ResponseBase<CallbackRequest>() {

            @Override
            public boolean isOk() {
                return true;
            }

        };
    }

}
