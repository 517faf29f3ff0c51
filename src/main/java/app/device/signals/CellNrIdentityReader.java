package app.device.signals;

import android.telephony.CellIdentityNr;

public final class CellNrIdentityReader {
    public static long getNci(final CellIdentityNr n) {
        return n.getNci();
    }
}
