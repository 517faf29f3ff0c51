/*
 * Tracks the most recent phone call by merging two event sources. One is telephony broadcasts from
 * a PhoneStateReceiver, which is registered only when READ_PHONE_STATE is granted; the other is
 * audio-mode changes from an AudioRouteController. Both write the same fields: state, direction,
 * type, start and end times, and answered. Telephony events also set cellCall, and after that,
 * audio modes stop overriding the cell state while the receiver is registered. onEnter must run
 * before any events arrive, and onExit undoes both registrations; collect() takes a snapshot and
 * reports five values.
 */
package app.device.signals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telecom.TelecomManager;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

final class PhoneLastCallCollector extends BaseProbe<ProbeResult.ProbeResultMap> implements
      LifecycleListener,
      PhoneStateReceiver.CallStateListener,
      AudioRouteController.AudioListener {

   /**
    * The window is measured from startTime, not from the call's end: a call started at 10:00 is in
    * the window until just before 10:15.
    */
   private static final long CALL_WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(15);
   /**
    * 0 is set by recordCall, 1 by startIncomingCall, and 2 by startOutgoingCall and onCallStarted.
    * The values 3 and 4 exist only in snapshot results and are never stored here.
    */
   private int state = 0;
   /**
    * 1 comes from the start helpers and from the ringing-ended and call-ended events. 2 comes from
    * onCallStarted and onOffhookEnded, and 0 appears only before any event.
    */
   private int direction = 0;
   private String type = "unknown";
   /**
    * Start of the latest call, which also anchors both the 15-minute window and the reported
    * duration.
    */
   private Date startTime;
   /**
    * Null while a call is in progress; getDuration then measures up to the current time.
    */
   private Date endTime;
   private boolean answered;
   @NonNull
   private final Context context;
   @NonNull
   private final TelecomManager telecomManager;
   @NonNull
   private final AudioRouteController callMonitor;
   /**
    * Non-null only while the broadcast receiver is registered. handleEvent uses this to decide
    * whether audio modes may override cell events.
    */
   private PhoneStateReceiver receiver;
   /**
    * Stays true until a snapshot finds an idle state with no telephony event seen. While it is
    * true, audio InCall and CallScreen modes can still set a cell call even with the receiver
    * registered.
    */
   private boolean initialCheck = true;
   /**
    * Set by onVolumeChanged(-1). It is cleared, together with a reset of the audio controller,
    * when a telephony call ends.
    */
   private boolean focusLost;
   /**
    * True while the last audio mode was call-like, so the next such mode keeps the earlier start
    * if that start is still within the window.
    */
   private boolean active;
   /**
    * Set by every telephony receiver callback. Once it is true, audio InCall and CallScreen no
    * longer replace the state while the receiver is registered, and snapshot skips the telecom
    * query.
    */
   private boolean cellCall;
   @NonNull
   private final BindingService reporter;

   PhoneLastCallCollector(@NonNull Context context, @NonNull TelecomManager telecomManager, @NonNull AudioRouteController callMonitor, @NonNull BindingService reporter) {
      super(ProbeTypes.ProbeType.PhoneLastCall);
      this.context = context;
      this.telecomManager = telecomManager;
      this.callMonitor = callMonitor;
      this.reporter = reporter;
   }

   /**
    * Resets the audio controller only when focus loss was recorded; otherwise the controller is
    * left untouched.
    */
   private void resetFocusLoss() {
      if (focusLost) {
         focusLost = false;
         callMonitor.reset();
      }
   }

   private void startIncomingCall(@NonNull String type, @NonNull Date startTime) {
      this.type = type;
      this.state = 1;
      this.direction = 1;
      this.startTime = startTime;
      this.endTime = null;
      this.answered = false;
   }

   private boolean isWithinWindow() {
      // Example: with a start of 10:00, this is true at 10:14 and false at 10:16; with no start it
      // is always false.
      return this.startTime != null && System.currentTimeMillis() < this.startTime.getTime() + CALL_WINDOW_MILLIS;
   }

   @SuppressLint("MissingPermission")
   private boolean isPhoneInCall() {
      // Without READ_PHONE_STATE no telecom query is made, and the phone counts as not in a call.
      if (this.hasPhoneStatePermission()) {
         return this.telecomManager.isInCall();
      }
      return false;
   }

   private void unregisterCallback() {
      this.callMonitor.removeListener(this);
   }

   private void unregisterStateReceiver() {
      // The null check makes repeated calls harmless. Clearing the field tells handleEvent that
      // the receiver is gone.
      if (this.receiver != null) {
         this.context.unregisterReceiver(this.receiver);
         this.receiver = null;
      }
   }

   private void logWarning(@NonNull String message) {
      this.reporter.report(this.getProbeType(), ProbeTypes.Severity.Level.Warning, message, 1);
   }

   private void recordCall(@NonNull String type, int direction, Date startTime, Date endTime) {
      this.type = type;
      this.state = 0;
      this.direction = direction;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   private void startOutgoingCall(@NonNull String type, @NonNull Date startTime) {
      this.type = type;
      this.state = 2;
      this.direction = 1;
      this.startTime = startTime;
      this.endTime = null;
      this.answered = true;
   }

   private boolean hasPhoneStatePermission() {
      return PermissionChecker.hasPermission(this.context, PermissionName.READ_PHONE_STATE.getPermission());
   }

   @Override
   public void onEnter() {
      if (this.hasPhoneStatePermission()) {
         // Drops any earlier receiver first, so repeated onEnter calls never leave two registered.
         this.unregisterStateReceiver();
         this.receiver = new PhoneStateReceiver(this);
         this.context.registerReceiver(this.receiver, PhoneStateReceiver.createIntentFilter());
      } else {
         this.logWarning("Permission READ_PHONE_STATE was not granted. Parameter may contain inaccurate values");
      }
      // The audio listener is added even without the permission; audio modes are then the only
      // source of call data.
      this.callMonitor.addListener(this);
   }

   /**
    * Maps an audio mode onto the stored call. callStart keeps the stored start if it is under 15
    * minutes old and otherwise uses now. Call-like modes use callStart only when active shows a
    * call already in progress; otherwise the call starts at now. Example: with a start of 10:00
    * and active set, InVoipCall at 10:05 keeps 10:00, while the same event at 10:20 yields 10:20.
    */
   void handleEvent(@NonNull AudioRouteController.AudioMode mode) {
      boolean receiverRegistered = this.receiver != null;
      Date now = new Date();
      Date callStart = this.isWithinWindow() ? this.startTime : now;
      
      switch (mode) {
      case InVoipCall: 
         this.startOutgoingCall("voip", active ? callStart : now);
         this.active = true;
         break;
      case InCall: 
         Date startTime = active ? callStart : now;
         // With the receiver registered, InCall sets a cell call only while the initial check is
         // pending and before any telephony event. Without a receiver, every InCall does.
         if (initialCheck && receiverRegistered && !cellCall) {
            this.startOutgoingCall("cell", startTime);
         } else if (!receiverRegistered) {
            this.startOutgoingCall("cell", startTime);
         }
         this.active = true;
         break;
      case CallScreen: 
         if (initialCheck && receiverRegistered && !cellCall) {
            this.startOutgoingCall("cell", active ? callStart : now);
         } else if (!receiverRegistered) {
            // Without a receiver the current type is kept, so a call started as voip stays voip on
            // the call screen.
            this.startOutgoingCall(this.type, active ? callStart : now);
         }
         this.active = true;
         break;
      case Ringtone: 
         // Audio alone cannot tell the kind of a ringing call, so the type is unknown; state
         // becomes 1 and answered becomes false.
         this.startIncomingCall("unknown", active ? callStart : now);
         this.active = true;
         break;
      case Normal: 
         // The end is set to now only for a call started under 15 minutes ago that has no end yet.
         // An existing end is kept, so repeated Normal events do not move it.
         Date callEnd = this.isWithinWindow() && this.endTime == null ? now : this.endTime;
         // Type, direction, start and the answered flag stay as they were; only the state drops to
         // 0.
         this.recordCall(this.type, this.direction, this.startTime, callEnd);
         this.active = false;
      }

   }

   /**
    * Re-applies the controller's current mode first, so a poll reflects that mode even without a
    * change callback. An idle state becomes 3 when the last call started under 15 minutes ago. If
    * it is still idle on the first check with no telephony event, TelecomManager is asked, and 4
    * is reported when a call is active. Only the state is frozen here; the returned object reads
    * type, direction, times and answered from the live fields on each call.
    */
   CallState snapshot() {
      this.handleEvent(this.callMonitor.getMode());
      boolean inWindow = this.isWithinWindow();
      int capturedState = this.state;
      if (capturedState == 0 && inWindow) {
         capturedState = 3;
      }

      if (capturedState == 0 && this.initialCheck && !this.cellCall) {
         if (this.isPhoneInCall()) {
            capturedState = 4;
         }
         // initialCheck is cleared only on this idle path and never set again, so the telecom
         // query runs at most once per instance.
         this.initialCheck = false;
      }

      final int reportedState = capturedState;
      return new CallState() {
         private boolean isIdle() {
            return reportedState == 0;
         }

         @Override
         public int getState() {
            return reportedState;
         }

         @Override
         public long getDuration() {
            if (!isIdle() && PhoneLastCallCollector.this.startTime != null) {
               Date stop = PhoneLastCallCollector.this.endTime == null ? new Date() : PhoneLastCallCollector.this.endTime;
               // Whole seconds, truncated: a start of 10:00:00 with no end, read at 10:02:30.9,
               // gives 150.
               return (stop.getTime() - PhoneLastCallCollector.this.startTime.getTime()) / TimeUnit.SECONDS.toMillis(1L);
            } else {
               return 0L;
            }
         }

         @Override
         public String getType() {
            // An idle state reports type unknown and direction 0 whatever the fields hold; states
            // 3 and 4 still expose the stored values.
            return isIdle() ? "unknown" : PhoneLastCallCollector.this.type;
         }

         @Override
         public int getDirection() {
            return isIdle() ? 0 : PhoneLastCallCollector.this.direction;
         }

         @Override
         public boolean isAnswered() {
            // Unlike type and direction, this is not masked when idle.
            return PhoneLastCallCollector.this.answered;
         }
      };
   }

   @Override
   @NonNull
   protected ProbeResult.ProbeResultMap collect() throws CollectException {
      // All five keys read through this one snapshot, so the state value is fixed at this call.
      CallState callState = this.snapshot();
      ProbeResult.ProbeResultMap result = new ProbeResult.ProbeResultMap();
      result.put("state", callState.getState());
      result.put("direction", callState.getDirection());
      result.put("type", callState.getType());
      result.put("duration", callState.getDuration());
      result.put("answered", callState.isAnswered());
      return result;
   }

   @Override
   public void onVolumeChanged(int stateChange) {
      // Only -1 marks focus loss; other values are ignored and never clear the flag.
      if (stateChange == -1) {
         this.focusLost = true;
      }

   }

   @Override
   public void onCallStarted(@NonNull Date startTime) {
      this.type = "cell";
      this.state = 2;
      this.direction = 2;
      this.startTime = startTime;
      this.endTime = null;
      this.answered = true;
      this.cellCall = true;
   }

   @Override
   public void onCallEnded(@NonNull Date endTime) {
      this.recordCall("cell", 1, endTime, new Date());
      this.resetFocusLoss();
      this.cellCall = true;
   }

   @Override
   public void onRingingStarted(@NonNull Date startTime) {
      this.startIncomingCall("cell", startTime);
      this.cellCall = true;
   }

   @Override
   protected void finalize() throws Throwable {
      try {
         this.onExit();
      } finally {
         super.finalize();
      }
   }

   @Override
   public void onIdleStarted(@NonNull Date startTime) {
      this.startOutgoingCall("cell", startTime);
      this.cellCall = true;
   }

   @Override
   public void onRingingEnded(@NonNull Date startTime, @NonNull Date endTime) {
      this.recordCall("cell", 1, startTime, endTime);
      this.resetFocusLoss();
      this.cellCall = true;
   }

   @Override
   public void onExit() {
      this.unregisterStateReceiver();
      this.unregisterCallback();
   }

   @Override
   public void onOffhookEnded(@NonNull Date startTime, @NonNull Date endTime) {
      // Same as onRingingEnded except that direction is 2.
      this.recordCall("cell", 2, startTime, endTime);
      this.resetFocusLoss();
      this.cellCall = true;
   }

   @Override
   public void onModeChanged(@NonNull AudioRouteController.AudioMode mode) {
      this.handleEvent(mode);
   }

   interface CallState {
      int getState();

      long getDuration();

      String getType();

      int getDirection();

      boolean isAnswered();
   }
}
