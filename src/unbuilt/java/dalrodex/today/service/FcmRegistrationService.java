/*
 * Registers the device with the backend for a session, working from a background intent service.
 * start packs the session id into the intent. onHandleIntent runs registerDevice through
 * sessionRunner, which supplies the first token. registerDevice then sends a RegistrationRequest
 * built from that token, the app token, the push token, device info, the device id and the locale.
 * None of the collaborator fields is assigned in this class.
 */
package dalrodex.today.service;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import auth.TokenProvider;

import device.DeviceIdentity;

import kotlin.Unit;

import network.WebApi;

import providers.SessionRunner;

import pushtoken.PushTokenProvider;

import requests.RegistrationRequest;

import storage.PreferencesStorage;

import utils.StringUtils;

import dalrodex.today.DeviceInfoHelper;
import dalrodex.today.LocaleProvider;
import dalrodex.today.api.response.ApiResult;

public class FcmRegistrationService extends BaseIntentService {
    WebApi registrationApi;
    PreferencesStorage appInfoSource;
    LocaleProvider localeProvider;
    TokenProvider tokenProvider;
    PushTokenProvider pushTokenProvider;
    SessionRunner sessionRunner;

    public FcmRegistrationService() {
        super("FcmRegistrationService");
    }

    public static void start(Context context, String sessionId) {
        Intent intent = new Intent(context, FcmRegistrationService.class);
        intent.putExtra("SESSION_ID", sessionId);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // String literals are interned, so this lock is shared by every handled intent and by any
        // other code that locks the same literal.
        synchronized ("FcmRegistrationService") {
            try {
                // Any exception from the runner or from building the request is caught here and
                // dropped, so the intent finishes without a retry.
                sessionRunner.run((String token) -> registerDevice(intent, token));
            } catch (Exception e) {
            }
        }
    }

    private Unit registerDevice(Intent intent, String token) {
        String sessionId = intent.getStringExtra("SESSION_ID");
        // Without a session id nothing is sent, and the callback returns null.
        if (StringUtils.isEmpty(sessionId)) return null;
        String appToken = tokenProvider.getToken();
        RegistrationRequest data = new RegistrationRequest(token,
                appToken,
                pushTokenProvider.getPushToken(),
                DeviceInfoHelper.getDeviceInfo(appInfoSource),
                DeviceIdentity.getInstance(getApplicationContext()).getId(),
                localeProvider.getLocale()
        );
        registrationApi.devices().register(data, sessionId)
                .U(0L)
                .j0(30L, TimeUnit.SECONDS)
                .g0(Ei.a_2.b())
                .Q(Oh.a_2.a())
                .d0(
                        this::onRegistrationSucceeded,
                        this::onRegistrationFailed);
        return null;
    }

    private void onRegistrationFailed(Throwable error) {
    }

    private void onRegistrationSucceeded(ApiResult result) {
    }
}
