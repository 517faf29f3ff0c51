/*
 * Converts tracking events either into JSON text or into a key-value map, trying
 * kotlinx.serialization first and Gson second at each step. serialize picks a branch by the
 * event's concrete class and encodes with that class's own generated serializer. If that throws,
 * it logs under the "PARSER" tag and retries with Gson, and it returns an empty string when both
 * fail. deserializeToMap encodes through the base type's serializer, decodes the text back into a
 * map with the same two-engine fallback, and drops the "type" entry. Both engines come from
 * JsonEngines, and the class keeps no state, so calls need no order.
 */
package org.koin.generated.DefaultKy;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;
import kotlin.Result;
import kotlin.collections.MapsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;
import kotlin.ResultKt;

/**
 * Declared abstract and holding only static methods, so it cannot be instantiated directly and is
 * used through its class name.
 */
public abstract class PayloadSerializer {

  /* Encodes the event with the Kotlin serializer, falls back to Gson, and returns "" when both fail. */
  public static String serialize(TrackingEvent payload) {
    // Declared once for the whole if/else chain; every block below assigns it before reading it,
    // so a value left by one block never leaks into another.
    String json;
    // Branches are tested top to bottom and the first matching instanceof wins, so a payload that
    // also matches a later check is only ever encoded by the earlier branch.
    if(payload instanceof ButtonShow) {
      /* Kotlin serializer */
      {
        // Typed as Object because it holds either the String from the encoder or a Result.Failure
        // wrapping whatever was thrown, and the type tests below tell the two apart.
        Object res;
        try {
          Result.Companion companion = Result.Companion;
          // Fetched on every call rather than kept in a field, so this class always uses whatever
          // instance JsonEngines hands out at that moment.
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Uses the subtype's own serializer with a cast that the instanceof test above
          // guarantees, so the output holds that class's fields as kotlinx.serialization describes
          // them.
          res = converter.encodeToString(ButtonShow.Companion.serializer(), (ButtonShow) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          // Catching Throwable means errors as well as exceptions from the encoder become a
          // failure value here instead of escaping serialize.
          res = ResultKt.createFailure(e);
        }
        // On success res is the encoder's String and is cast as such; on failure the ternary
        // yields null, so the cast never sees a Result.Failure.
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          // The cause is null when json is null without a failure, and the log message then ends
          // with "Cause: null".
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          // The message is built by string concatenation, so the payload's toString runs on every
          // logged failure.
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + ButtonShow.class + " - " + payload + " \nCause: " + cause);
        }

        // Returning here skips the Gson block entirely; a ButtonShow that encodes cleanly produces
        // no log line at all.
        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Gson reflects over the payload's runtime class and does not read kotlinx.serialization
          // annotations, so this fallback's JSON can differ in shape, for example in field names,
          // from the primary encoder's output.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        // Same unwrap as the primary block: a Gson exception becomes null here rather than being
        // rethrown.
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + ButtonShow.class + " - " + payload + " \nCause: " + cause);
        }

        // When Gson also fails, control leaves this branch without returning and drops through the
        // rest of the chain to the final return of an empty string.
        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof ButtonClick) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Worked case: if this encode throws for a ButtonClick, one "Kotlin serializer couldn't
          // serialize" line is logged, json is null, and the Gson block below decides the result.
          res = converter.encodeToString(ButtonClick.Companion.serializer(), (ButtonClick) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + ButtonClick.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Gson is handed the payload as a plain Object, so it serializes by the runtime class,
          // which here is ButtonClick or one of its subclasses.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + ButtonClick.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          // For a ButtonClick whose primary encode failed but Gson succeeded, the Gson text is
          // returned and exactly one log line has been written.
          return json;
        }
      }
    } else if(payload instanceof AdaptiveEvent) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Worked case: when this encode succeeds for an AdaptiveEvent, res is a String, json is
          // non-null, nothing is logged, and the method returns before Gson is consulted.
          res = converter.encodeToString(AdaptiveEvent.Companion.serializer(), (AdaptiveEvent) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + AdaptiveEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Reached only when the AdaptiveEvent encode above failed or produced null.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + AdaptiveEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof OtherAuth) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Same two-step pattern with OtherAuth's serializer; each branch differs only in the
          // serializer used, the cast, and the class named in the log messages.
          res = converter.encodeToString(OtherAuth.Companion.serializer(), (OtherAuth) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + OtherAuth.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // The Gson attempt is independent of the first attempt's failure cause; it runs whatever
          // made the primary encoder fail.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + OtherAuth.class + " - " + payload + " \nCause: " + cause);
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
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Worked case: if both this encode and the Gson call below throw for a
          // ButtonBlockedEvent, two log lines are written and serialize returns an empty string.
          res = converter.encodeToString(ButtonBlockedEvent.Companion.serializer(), (ButtonBlockedEvent) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + ButtonBlockedEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          // The second of the two log lines in the double-failure case, naming Gson and the
          // ButtonBlockedEvent class.
          Logger.log("PARSER", "Gson couldn't serialize " + ButtonBlockedEvent.class + " - " + payload + " \nCause: " + cause);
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
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Uses ErrorEvent's serializer; the unused Companion lookups around it have no effect on
          // the result.
          res = converter.encodeToString(ErrorEvent.Companion.serializer(), (ErrorEvent) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + ErrorEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for ErrorEvent; a null from Gson would be treated the same as a thrown error
          // by the check below.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + ErrorEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof UserInfoEvent) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Uses UserInfoEvent's serializer; the caught Throwable is kept only for the log line,
          // not rethrown.
          res = converter.encodeToString(UserInfoEvent.Companion.serializer(), (UserInfoEvent) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + UserInfoEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for UserInfoEvent, reached only after the primary attempt failed.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + UserInfoEvent.class + " - " + payload + " \nCause: " + cause);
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
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Uses App2AppDialogModel's serializer; the returned text is exactly the encoder's
          // output, with no trimming or post-processing.
          res = converter.encodeToString(App2AppDialogModel.Companion.serializer(), (App2AppDialogModel) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + App2AppDialogModel.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for App2AppDialogModel; if it fails too, the chain ends with an empty-string
          // result.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + App2AppDialogModel.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof RootShow) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Uses RootShow's serializer under the same success-returns-immediately rule.
          res = converter.encodeToString(RootShow.Companion.serializer(), (RootShow) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + RootShow.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for RootShow.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + RootShow.class + " - " + payload + " \nCause: " + cause);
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
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Uses HotKeyEvent's serializer.
          res = converter.encodeToString(HotKeyEvent.Companion.serializer(), (HotKeyEvent) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + HotKeyEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for HotKeyEvent.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + HotKeyEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof PopupErrorEvent) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // This branch sits before the PopupEvent check, so a payload that passes both instanceof
          // tests is encoded here with PopupErrorEvent's serializer and never reaches the next
          // branch.
          res = converter.encodeToString(PopupErrorEvent.Companion.serializer(), (PopupErrorEvent) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + PopupErrorEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for PopupErrorEvent.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + PopupErrorEvent.class + " - " + payload + " \nCause: " + cause);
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
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Only payloads that failed every earlier instanceof test reach this PopupEvent encode.
          res = converter.encodeToString(PopupEvent.Companion.serializer(), (PopupEvent) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + PopupEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for PopupEvent.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + PopupEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof OpenWebViewForAuth) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Uses OpenWebViewForAuth's serializer.
          res = converter.encodeToString(OpenWebViewForAuth.Companion.serializer(), (OpenWebViewForAuth) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + OpenWebViewForAuth.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for OpenWebViewForAuth.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + OpenWebViewForAuth.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof NativeWebViewForAuth) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Uses NativeWebViewForAuth's serializer.
          res = converter.encodeToString(NativeWebViewForAuth.Companion.serializer(), (NativeWebViewForAuth) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + NativeWebViewForAuth.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for NativeWebViewForAuth.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + NativeWebViewForAuth.class + " - " + payload + " \nCause: " + cause);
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
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Uses NativeWebViewErrorForAuth's serializer.
          res = converter.encodeToString(NativeWebViewErrorForAuth.Companion.serializer(), (NativeWebViewErrorForAuth) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + NativeWebViewErrorForAuth.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for NativeWebViewErrorForAuth.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + NativeWebViewErrorForAuth.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
    } else if(payload instanceof LogUIDAuth) {
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Uses LogUIDAuth's serializer.
          res = converter.encodeToString(LogUIDAuth.Companion.serializer(), (LogUIDAuth) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + LogUIDAuth.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for LogUIDAuth.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + LogUIDAuth.class + " - " + payload + " \nCause: " + cause);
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
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Uses OffersEvent's serializer.
          res = converter.encodeToString(OffersEvent.Companion.serializer(), (OffersEvent) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + OffersEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for OffersEvent.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + OffersEvent.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
    } else {
      // The final branch accepts only CustomElementELK; any TrackingEvent subtype not listed above
      // throws NoWhenBranchMatchedException instead of falling back to Gson, so a new subtype
      // needs its own branch added here.
      if (!(payload instanceof CustomElementELK)) {
        // A null payload also lands here, because every instanceof test is false for null, so
        // serialize(null) throws this exception instead of returning an empty string.
        throw new NoWhenBranchMatchedException();
      }
      /* Kotlin serializer */
      {
        Object res;
        try {
          Result.Companion companion = Result.Companion;
          Json converter = JsonEngines.kotlinxJson();
          converter.getSerializersModule();
          // Reached only for a CustomElementELK, after the guard above.
          res = converter.encodeToString(CustomElementELK.Companion.serializer(), (CustomElementELK) payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Kotlin serializer couldn't serialize " + CustomElementELK.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
      /* Gson fallback */
      {
        Object res;
        try {
          // Fallback for CustomElementELK, the last Gson attempt in the chain.
          res = JsonEngines.gson().toJson(payload);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          res = ResultKt.createFailure(e);
        }
        json = (String) (res instanceof Result.Failure ? null : res);
        if (res instanceof Result.Failure || json == null){
          Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
          Logger.log("PARSER", "Gson couldn't serialize " + CustomElementELK.class + " - " + payload + " \nCause: " + cause);
        }

        if (json != null) {
          return json;
        }
      }
    }

    // Reached only when the matched branch's primary and Gson attempts both failed; serialize
    // never returns null, so callers test for an empty string instead.
    return "";
  }

  /* Serializes the event and reads it back as a map without its "type" key; empty map on failure. */
  public static Map<String, Object> deserializeToMap(TrackingEvent payload) {
    // Unlike serialize, this method does not dispatch on the concrete class: it encodes every
    // event through the base TrackingEvent serializer.
    Object res;
    try {
      Result.Companion companion = Result.Companion;
      Json converter = JsonEngines.kotlinxJson();
      converter.getSerializersModule();
      // The base-type serializer is passed the payload directly with no cast, so the same call
      // covers every subtype.
      res = converter.encodeToString(TrackingEvent.Companion.serializer(), payload);
    } catch (Throwable e) {
      Result.Companion companion = Result.Companion;
      res = ResultKt.createFailure(e);
    }
    // Stays null unless one of the two decoders produces a map; a null here becomes an empty map
    // at the end.
    Object result = null;
    String json = (String) (res instanceof Result.Failure ? null : res);
    if (res instanceof Result.Failure || json == null){
      Throwable cause = res instanceof Result.Failure ? ((Result.Failure) res).exception : null;
      Logger.log("PARSER", "Kotlin serializer couldn't serialize " + TrackingEvent.class + " - " + payload + " \nCause: " + cause);
    }

    // The Gson encode runs only when the primary encode gave no text.
    if (json == null) {
      Object res2;
      try {
        res2 = JsonEngines.gson().toJson(payload);
      } catch (Throwable e) {
        Result.Companion companion = Result.Companion;
        res2 = ResultKt.createFailure(e);
      }
      json = (String) (res2 instanceof Result.Failure ? null : res2);
      if (res2 instanceof Result.Failure || json == null){
        Throwable cause = res2 instanceof Result.Failure ? ((Result.Failure) res2).exception : null;
        Logger.log("PARSER", "Gson couldn't serialize " + TrackingEvent.class + " - " + payload + " \nCause: " + cause);
      }
      // The empty string marks "no text from either encoder"; the blank check below then skips
      // both decoders.
      if (json == null) {
        json = "";
      }
    }

    Object decoded;
    // isBlank is true for "" and for whitespace-only text, so neither decoder is ever handed such
    // input.
    if (StringsKt.isBlank(json)) {
      decoded = null;
    } else {
      /* Kotlin serializer */
      Object decodeRes;
      try {
        Json converter = JsonEngines.kotlinxJson();
        converter.getSerializersModule();
        // Decodes as a map of String to String, so a nested object or array value makes this call
        // throw, and the Gson path below takes over. Example: {"type":"x","id":"5"} decodes here
        // to {type=x, id=5}.
        decodeRes = converter.decodeFromString(BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE), json);
      } catch (Throwable e) {
        Result.Companion companion = Result.Companion;
        decodeRes = ResultKt.createFailure(e);
      }
      // A decode failure becomes null here, and the check below routes that case to Gson.
      decoded = decodeRes instanceof Result.Failure ? null : decodeRes;
      if (decodeRes instanceof Result.Failure || decoded == null){
        Throwable cause = decodeRes instanceof Result.Failure ? ((Result.Failure) decodeRes).exception : null;
        Logger.log("PARSER", "Kotlin serializer couldn't deserialize " + Map.class + " - " + json + " \nCause: " + cause);
      }
    }

    if (decoded == null) {
      // Both the blank case and the failed-decode case leave decoded null; this test lets only the
      // failed-decode case reach Gson.
      if (!StringsKt.isBlank(json)) {
        /* Gson fallback */
        Object gsonRes;
        try {
          // Gson decodes into its own Map type using its own value types, such as Double for
          // numbers and nested maps and lists, so values in the result need not be Strings.
          // Example: {"type":"x","inner":{"a":"b"}} fails the decode above and yields {type=x,
          // inner={a=b}} here.
          gsonRes = JsonEngines.gson().fromJson(json, Map.class);
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          gsonRes = ResultKt.createFailure(e);
        }
        if (!(gsonRes instanceof Result.Failure)) {
          // Set only on success, so a Gson failure leaves result null and leads to the empty map.
          result = gsonRes;
        }
        // Logs when Gson threw or when it returned null without throwing.
        if (gsonRes instanceof Result.Failure || result == null){
          Throwable cause = gsonRes instanceof Result.Failure ? ((Result.Failure) gsonRes).exception : null;
          Logger.log("PARSER", "Gson couldn't deserialize " + Map.class + " - " + json + " \nCause: " + cause);
        }
      }
    } else {
      // The primary decoder's map wins whenever it succeeds; Gson is not consulted.
      result = decoded;
    }

    // Raw cast; each path either leaves result null or assigns a Map from one of the decoders.
    Map map = (Map) result;
    if (map != null) {
      // Removing a key that is absent leaves the map unchanged. Example: {type=x, id=5} becomes
      // {id=5}.
      map.remove("type");
    } else {
      // When every step failed, or the text was blank, callers get a read-only empty map instead
      // of null.
      map = MapsKt.emptyMap();
    }
    // The result is never null; depending on which decoder succeeded, it holds either String
    // values or Gson's decoded types.
    return map;
  }
}
