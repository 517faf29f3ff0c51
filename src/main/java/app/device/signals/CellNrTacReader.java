package app.device.signals;

import android.telephony.CellIdentityNr;

public final class CellNrTacReader {
    public static int getTac(final CellIdentityNr n) {
        return n.getTac();
    }
}
