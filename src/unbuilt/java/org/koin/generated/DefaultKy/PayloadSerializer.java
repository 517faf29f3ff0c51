package org.koin.generated.DefaultKy;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;
import to.SerializerPair;
import kotlinx.serialization.internal.StringSerializer;
import uo.JSONConverter;
import qo.SerializerFactory;
import yk.Result2;
import kotlin.ResultKt;

/**
 * Only static methods are declared here; every call goes through the class itself, so no state is
 * shared between calls beyond what the two JSON engines hold.
 */
public abstract class PayloadSerializer {

  /* Encodes the event with the Kotlin serializer, falls back to Gson, and returns "" when both fail. */
  public static String serialize(TrackingEvent payload) {
    String json;
    // Each branch picks the serializer generated for the concrete subtype; the order of the
    // instanceof checks matters only if one listed type extends another, since the first match
    // wins.
    if(payload instanceof ButtonShow) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          // The Kotlin engine is prepared before each encode call; dropping this step would change
          // what the converter sees on its first use.
          converter.prepare();
          res = Result2.Success(converter.encode(ButtonShow.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          // The failure is wrapped inside Success, so the value stored in res is the failure
          // marker itself; isFailure on the next step is what tells the two outcomes apart, and
          // exceptionOrNull recovers the Throwable for the log line.
          res = Result2.Success(ResultKt.createFailure(e));
        }
        // On failure json becomes null, which is what routes control to the Gson block; a
        // successful encode that somehow yields null is logged and treated the same way.
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          // The log message embeds the payload's toString, so whatever the event prints ends up in
          // the PARSER log.
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + ButtonShow.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        // Returning here skips the Gson block entirely, so Gson runs only when the Kotlin
        // serializer threw or produced null.
        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Gson serializes by reflection over the runtime object, so its output may differ in
          // field names or shape from the Kotlin serializer's output for the same event.
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + ButtonShow.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        // If Gson also fails, control drops out of this branch to the shared empty-string return
        // at the end of the method.
        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof ButtonClickEvent) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(ButtonClickEvent.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + ButtonClickEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + ButtonClickEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof PayloadVariantC) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(PayloadVariantC.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + PayloadVariantC.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + PayloadVariantC.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof OtherAuthModel) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(OtherAuthModel.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + OtherAuthModel.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + OtherAuthModel.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof ButtonBlockedEvent) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(ButtonBlockedEvent.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + ButtonBlockedEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + ButtonBlockedEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof ErrorEvent) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(ErrorEvent.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + ErrorEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + ErrorEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof ProfitsEvent) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(ProfitsEvent.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + ProfitsEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + ProfitsEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof App2AppDialogModel) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(App2AppDialogModel.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + App2AppDialogModel.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + App2AppDialogModel.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof RootShowEvent) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(RootShowEvent.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + RootShowEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + RootShowEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof HotKeyEvent) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(HotKeyEvent.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + HotKeyEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + HotKeyEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof PayloadVariantK) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(PayloadVariantK.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + PayloadVariantK.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + PayloadVariantK.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof PopupEvent) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(PopupEvent.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + PopupEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + PopupEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof PayloadVariantM) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(PayloadVariantM.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + PayloadVariantM.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + PayloadVariantM.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof OpenWebViewAuthParams) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(OpenWebViewAuthParams.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + OpenWebViewAuthParams.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + OpenWebViewAuthParams.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof PayloadVariantO) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(PayloadVariantO.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + PayloadVariantO.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + PayloadVariantO.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof NativeWebViewAuthConfig) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(NativeWebViewAuthConfig.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + NativeWebViewAuthConfig.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + NativeWebViewAuthConfig.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof NativeWebViewErrorForAuth) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(NativeWebViewErrorForAuth.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + NativeWebViewErrorForAuth.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + NativeWebViewErrorForAuth.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof WebViewErrorForAuth) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(WebViewErrorForAuth.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + WebViewErrorForAuth.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + WebViewErrorForAuth.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof LogUIDAuthModel) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(LogUIDAuthModel.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + LogUIDAuthModel.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + LogUIDAuthModel.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof OffersEvent) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(OffersEvent.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + OffersEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + OffersEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    } else {
      // The final branch accepts only CustomElementElk; any TrackingEvent subtype not listed above
      // throws NoWhenBranchMatchedException instead of falling back to Gson, so a new subtype
      // needs its own branch added here.
      if (!(payload instanceof CustomElementElk)) {
        throw new NoWhenBranchMatchedException();
      }
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result2.Companion companion = Result2.Companion;
          JSONConverter converter = JsonEngines.kotlinEngine();
          converter.prepare();
          res = Result2.Success(converter.encode(CustomElementElk.Companion.serializer(), payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + CustomElementElk.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          res = Result2.Success(ResultKt.createFailure(e));
        }
        json = (String) (Result2.isFailure(res) ? null : res);
        if (Result2.isFailure(res) || json == null){
          Throwable cause = Result2.exceptionOrNull(res);
          Logger.log("PARSER", "Gson couldn't serialize " + CustomElementElk.class + " - " + payload + " \nCause: " + cause, false, 12);
        }

        if (json != null) {
          return json;
        }
      }
    }

    // Reached only when both the Kotlin serializer and Gson failed for the matched subtype, so
    // callers receive "" instead of null and must treat an empty string as the failure signal.
    json = "";
    return json;
  }

  /* Serializes the event and reads it back as a map without its "type" key; empty map on failure. */
  public static Map deserializeToMap(TrackingEvent payload) {
    Object res;
    try {
      Result2.Companion companion = Result2.Companion;
      JSONConverter converter = JsonEngines.kotlinEngine();
      converter.prepare();
      // Unlike serialize, this uses the base TrackingEvent serializer, which is why the result can
      // carry a "type" key that is removed near the end of the method.
      res = Result2.Success(converter.encode(TrackingEvent.Companion.serializer(), payload));
    } catch (Throwable e) {
      Result2.Companion companion = Result2.Companion;
      res = Result2.Success(ResultKt.createFailure(e));
    }
    Object result = null;
    String json = (String) (Result2.isFailure(res) ? null : res);
    if (Result2.isFailure(res) || json == null){
      Throwable cause = Result2.exceptionOrNull(res);
      Logger.log("PARSER", "Kotlin serializer couldn't serialize " + TrackingEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
    }

    // Gson is tried only when the Kotlin encode failed; if both fail json becomes "" so the later
    // checks see a non-null string.
    if (json == null) {
      Object res2;
      try {
        res2 = Result2.Success(JsonEngines.gsonEngine().toJson(payload));
      } catch (Throwable e) {
        Result2.Companion companion = Result2.Companion;
        res2 = Result2.Success(ResultKt.createFailure(e));
      }
      json = (String) (Result2.isFailure(res2) ? null : res2);
      if (Result2.isFailure(res2) || json == null){
        Throwable cause = Result2.exceptionOrNull(res2);
        Logger.log("PARSER", "Gson couldn't serialize " + TrackingEvent.class + " - " + payload + " \nCause: " + cause, false, 12);
      }
      if (json == null) {
        // An empty json here skips both decode attempts below and leads to the empty-map return.
        json = "";
      }
    }

    Object decoded;
    // StringsKt.u0 decides whether decoding is skipped; with json set to "" on total failure, this
    // check is what keeps the decoders from receiving an empty string.
    if (StringsKt.u0(json)) {
      decoded = null;
    } else {
      /* Kotlin serializer */
      Object decodeRes;
      try {
        JSONConverter converter = JsonEngines.kotlinEngine();
        converter.prepare();
        // The map serializer expects string keys and string values; a payload with nested objects,
        // arrays or non-string fields fails here and goes on to the Gson fallback.
        decodeRes = Result2.Success(converter.decode(SerializerFactory.mapSerializer(new SerializerPair(StringSerializer.INSTANCE, StringSerializer.INSTANCE)), json));
      } catch (Throwable e) {
        Result2.Companion companion = Result2.Companion;
        decodeRes = Result2.Success(ResultKt.createFailure(e));
      }
      // Note that decoded keeps the Success-wrapped value, not an unwrapped map; it is cast to Map
      // only at the end.
      decoded = Result2.isFailure(decodeRes) ? null : decodeRes;
      if (Result2.isFailure(decodeRes) || decoded == null){
        Throwable cause = Result2.exceptionOrNull(decodeRes);
        Logger.log("PARSER", "Kotlin serializer couldn't deserialize " + Map.class + " - " + json + " \nCause: " + cause, false, 12);
      }
    }

    // Gson is the second decoding attempt and runs only when the Kotlin decode was skipped or
    // failed, and only for non-empty json.
    if (decoded == null) {
      if (!StringsKt.u0(json)) {
        /* Gson fallback */
        Object gsonRes;
        try {
          // Decoding into the raw Map class accepts values of any JSON type, so maps from this
          // path can hold numbers, lists or nested maps, unlike the string-only Kotlin path.
          gsonRes = Result2.Success(JsonEngines.gsonEngine().fromJson(json, Map.class));
        } catch (Throwable e) {
          Result2.Companion companion = Result2.Companion;
          gsonRes = Result2.Success(ResultKt.createFailure(e));
        }
        // result stays null when Gson fails, which leads to the empty-map branch below.
        if (!Result2.isFailure(gsonRes)) {
          result = gsonRes;
        }
        if (Result2.isFailure(gsonRes) || result == null){
          Throwable cause = Result2.exceptionOrNull(gsonRes);
          Logger.log("PARSER", "Gson couldn't deserialize " + Map.class + " - " + json + " \nCause: " + cause, false, 12);
        }
      }
    } else {
      result = decoded;
    }

    // The cast is unchecked; both decoding paths are expected to yield a Map, and null passes
    // through the cast unchanged.
    Map map = (Map) result;
    if (map != null) {
      // The "type" key is removed so callers get only the event's own fields; a map without that
      // key is left as is.
      map.remove("type");
    } else {
      // When every step failed, callers receive an empty map instead of null, so they never need a
      // null check on the return value.
      map = kotlin.collections.u0_2.i();
    }
    return map;
  }
}
