/*
 * Connectivity callback that forwards each lost-network notification to the phone-auth web view
 * fragment's view model as a NetworkLostEvent.
 */
package app.payment;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkLostCallback extends ConnectivityManager.NetworkCallback {
   public final spay.ui.PhoneAuthWebViewFragment fragment;

   public NetworkLostCallback(spay.ui.PhoneAuthWebViewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onLost(Network network) {
      // The Network argument goes only to super; the forwarded event carries no network details.
      super.onLost(network);
      this.fragment.getViewModel().handleEvent(NetworkLostEvent.INSTANCE);
   }
}
