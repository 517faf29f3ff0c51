/*
 * Turns phone-state broadcasts into call events for a CallStateListener. onReceive filters on the
 * phone-state action, parseCallState maps the state extra to a TelephonyManager call state, and
 * dispatchState is called only when that state differs from the last one. dispatchState picks a
 * callback from the new state, the previous state and the offhookStarted flag, then records the
 * new state.
 */
package app.device.signals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.Date;

public final class PhoneStateReceiver extends BroadcastReceiver {
  /**
   * Set on every move to ringing or offhook; because lastState starts idle and only changed states
   * are dispatched, it is always set before an idle event reads it.
   */
  private Date lastChangeDate;
  private boolean offhookStarted;
  private int lastState = TelephonyManager.CALL_STATE_IDLE;

  /**
   * Worked traces: ringing then idle gives onRingingStarted, then onCallEnded with the ringing
   * time. Ringing, offhook, idle gives onRingingStarted, onIdleStarted, then onRingingEnded from
   * the offhook time to now. Offhook straight from idle, then idle, gives onCallStarted, then
   * onOffhookEnded.
   */
  private void dispatchState(int i) {
    Date date = new Date();
    switch (i) {
      case TelephonyManager.CALL_STATE_RINGING:
        offhookStarted = true;
        lastChangeDate = date;
        listener.onRingingStarted(date);
        break;
      case TelephonyManager.CALL_STATE_OFFHOOK:
        lastChangeDate = date;
        if (lastState != TelephonyManager.CALL_STATE_RINGING) {
          offhookStarted = false;
          listener.onCallStarted(date);
        } else {
          offhookStarted = true;
          listener.onIdleStarted(date);
        }
        break;
      // Idle and any other value land here.
      default:
        if (lastState == TelephonyManager.CALL_STATE_RINGING) {
          listener.onCallEnded(lastChangeDate);
        } else if (offhookStarted) {
          listener.onRingingEnded(lastChangeDate, date);
        } else {
          listener.onOffhookEnded(lastChangeDate, date);
        }
        break;
    }
    lastState = i;
  }

  /**
   * A missing extra or an unrecognised value counts as idle.
   */
  private static int parseCallState(@NonNull Intent intent) {
    String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
    if (stateStr != null) {
      if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
        return TelephonyManager.CALL_STATE_OFFHOOK;
      }
      if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
        return TelephonyManager.CALL_STATE_RINGING;
      }
    }

    return TelephonyManager.CALL_STATE_IDLE;
  }

  public interface CallStateListener {
    void onCallEnded(@NonNull Date date);

    void onCallStarted(@NonNull Date date);

    void onOffhookEnded(@NonNull Date start, @NonNull Date end);

    void onRingingEnded(@NonNull Date start, @NonNull Date end);

    void onIdleStarted(@NonNull Date date);

    void onRingingStarted(@NonNull Date date);
  }

  @NonNull
  private final CallStateListener listener;

  public PhoneStateReceiver(@NonNull CallStateListener listener) {
    this.listener = listener;
  }

  public static IntentFilter createIntentFilter() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
    return filter;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
      return;
    }

    int state = parseCallState(intent);
    // Repeated broadcasts with the same state are dropped, so each transition fires one callback.
    if (lastState != state) {
      dispatchState(state);
    }
  }
}
