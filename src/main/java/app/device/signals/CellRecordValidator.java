/*
 * Decides whether a CellData record is usable. The cell id and area code must be positive, and the
 * MCC and MNC must parse into valid ranges. For CDMA the check differs: the system ID held as the
 * MCC must parse into 0..32767. Unrecognised radio types are rejected.
 */
package app.device.signals;

import androidx.annotation.NonNull;

final class CellRecordValidator implements Updater {
    private boolean isValidMnc(int mnc) {
        return mnc >= 0 && mnc <= 999;
    }

    private boolean isValidCellId(int cellId) {
        return cellId >= 0 && cellId <= Short.MAX_VALUE;
    }

    /**
     * Null, empty and non-numeric text all become -1, which every range check here rejects; "02"
     * parses to 2.
     */
    private int parseIntOrMinusOne(String aString) {
        int nt = -1;

        if ((aString != null) && (!aString.isEmpty())) {
            try {
                nt = Integer.parseInt(aString);
            } catch (NumberFormatException ignored) {
                // keep default value
            }
        }
        return nt;
    }

    private boolean isValidMcc(int mcc) {
        return mcc >= 100 && mcc <= 999;
    }

    private boolean isValidRecord(@NonNull CellData record,
                                  boolean checkMcc, boolean checkMnc) {

        // The -1 that CellRecord stores for an unavailable cell id or area code fails here, and so
        // does 0.
        if ((record.getCellId() <= 0) || (record.getLac() <= 0)) {
            return false;
        }

        final int mcc = parseIntOrMinusOne(record.getMcc());
        final int mnc = parseIntOrMinusOne(record.getMnc());

        if ((checkMcc && !isValidMcc(mcc)) || (checkMnc && !isValidMnc(mnc))) {
            return false;
        }

        return true;
    }

    @Override
    public boolean isValid(@NonNull CellData value) {
        switch (value.getRadioType()) {
            case "GSM":
            case "UMTS":
            case "LTE":
            case "NR":
            case "TD-SCDMA":
                return isValidRecord(value, true, true);
            case "CDMA":
                // for CDMA the system id is stored in place of the MCC
                return isValidRecord(value, false, false) && isValidCellId(parseIntOrMinusOne(value.getMcc()));
        }

        return false;
    }
}
