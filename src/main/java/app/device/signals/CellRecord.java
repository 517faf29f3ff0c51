/*
 * Turns an Android CellInfo observation into an immutable CellData record. fromCellInfo shifts the
 * cell's boot-relative timestamp onto the wall clock and derives the serving status. It then
 * dispatches on the concrete CellInfo subtype to a per-technology builder, which reads the
 * identity through the masking helpers, reads the signal strength and passes everything to the
 * private constructor, where the dBm is clamped. Unavailable identity values come out as -1 for
 * numbers and null for strings, and unknown subtypes yield null. Records compare equal by radio
 * type, cell id and area code alone.
 */
package app.device.signals;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

final class CellRecord implements CellData {
    /**
     * Supplies one identity value to the masking helpers, so they can take an int or long getter
     * as a method reference or lambda and check it for the unavailable marker before masking.
     */
    private interface ValueSupplier<T> { T get(); }

    /**
     * Technology label set by each builder: GSM, UMTS, LTE, NR, TD-SCDMA or CDMA;
     * CellRecordValidator switches on these exact strings.
     */
    private final String radioType;

    /**
     * Held as a long because NR cell identities take up to 36 bits; the other technologies fit in
     * an int. -1 marks an unavailable value.
     */
    private final long cellId;
    /**
     * Location area code or tracking area code, or the network ID for CDMA; -1 when unavailable.
     */
    private final int areaCode;
    /**
     * Either string may be null when the platform reports no value.
     */
    private final String mcc;
    private final String mnc;

    /**
     * Wall-clock milliseconds of the observation, as computed in fromCellInfo.
     */
    private final long timestamp;

    private final ProbeLevel connectionStatus;
    private final int level;
    /**
     * Always within -150..-1, or exactly 0 when there is no usable reading.
     */
    private final int dbm;

    private CellRecord(@NonNull String radioType,
                       long cellId,
                       int areaCode,
                       String mcc,
                       String mnc,
                       long timestamp,
                       @NonNull ProbeLevel connectionStatus,
                       int level,
                       int dbm) {
        this.radioType = radioType;
        this.cellId = cellId;
        this.areaCode = areaCode;
        this.mcc = mcc;
        this.mnc = mnc;
        this.timestamp = timestamp;
        this.connectionStatus = connectionStatus;
        this.level = level;
        this.dbm = clampDbm(dbm);
    }

    /**
     * Keeps readings inside -150..-1 dBm and maps anything else to 0; for example -85 stays -85,
     * while 0 and -151 both become 0.
     */
    private static int clampDbm(int rawDbm) {
        // typical invalid patterns: Integer.MAX_VALUE (2147483647), UNAVAILABLE, 0, etc.
        if (rawDbm < -150 || rawDbm > -1) {
            return 0;
        }
        return rawDbm;
    }

    /**
     * Integer.MAX_VALUE is the platform's unavailable marker and becomes -1; other values keep
     * only the bits in the mask, so with 0xffff a value of 70000 becomes 4464.
     */
    private static int maskedInt(@NonNull ValueSupplier<Integer> value, int mask) {
        final int result = value.get();
        return (result != Integer.MAX_VALUE) ? result & mask : -1;
    }

    /**
     * Long counterpart used for NR identities: Long.MAX_VALUE becomes -1, and other values are
     * masked, to 36 bits in fromNr.
     */
    private static long maskedLong(@NonNull ValueSupplier<Long> value, long mask) {
        final long result = value.get();
        return (result != Long.MAX_VALUE) ? result & mask : -1;
    }

    /**
     * Renders an int identity as decimal text for platforms without string getters, returning null
     * for the unavailable marker.
     */
    private static String stringValue(@NonNull ValueSupplier<Integer> value) {
        final int result = value.get();
        return (result != Integer.MAX_VALUE) ? String.valueOf(result) : null;
    }

    /**
     * Worked time shift: with timestampOffset 10,000, timestampMillis 1,000,000 and a cell stamped
     * 8,000,000,000 ns (8,000 ms), the record time is 1,000,000 - (10,000 - 8,000) = 998,000. The
     * result lands on the wall clock only when timestampOffset is a boot-relative millisecond
     * reading taken together with timestampMillis.
     */
    static CellData fromCellInfo(@NonNull CellInfo cellInfo,
                                                long timestampOffset,
                                                long timestampMillis) {
        // moves the cell's boot-relative timestamp onto the wall clock
        timestampOffset = timestampMillis - (timestampOffset - TimeUnit.NANOSECONDS.toMillis(cellInfo.getTimeStamp()));
        // The status is computed once from the base CellInfo before dispatch, so every builder
        // receives it ready-made.
        final ProbeLevel connectionStatus = connectionStatusOf(cellInfo);

        if (cellInfo instanceof CellInfoGsm) {
            return fromGsm((CellInfoGsm)cellInfo, timestampOffset, connectionStatus);
        }

        if (cellInfo instanceof CellInfoLte) {
            return fromLte((CellInfoLte)cellInfo, timestampOffset, connectionStatus);
        }

        if (cellInfo instanceof CellInfoCdma) {
            return fromCdma((CellInfoCdma)cellInfo, timestampOffset, connectionStatus);
        }

        if (cellInfo instanceof CellInfoWcdma) {
            return fromWcdma((CellInfoWcdma)cellInfo, timestampOffset, connectionStatus);
        }

        // The NR and TD-SCDMA classes exist only from Android Q, so they are tested behind the
        // version check; on older platforms, or for any other subtype, the method returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (cellInfo instanceof CellInfoNr) {
                return fromNr((CellInfoNr)cellInfo, timestampOffset, connectionStatus);
            }

            if (cellInfo instanceof CellInfoTdscdma) {
                return fromTdscdma((CellInfoTdscdma)cellInfo, timestampOffset, connectionStatus);
            }
        }

        return null;
    }

    private static CellData fromCdma(@NonNull CellInfoCdma cellInfo,
                                                    long time,
                                                    @NonNull ProbeLevel connectionStatus) {
        // The base station ID becomes the cell id and the network ID becomes the area code, both
        // cut to 16 bits.
        final CellIdentityCdma cellIdentity = cellInfo.getCellIdentity();
        final int cellId = maskedInt(cellIdentity::getBasestationId, 0xffff);
        final int lac = maskedInt(() -> cellIdentity.getNetworkId(), 0xffff);

        // CDMA does not provide MCC/MNC: use System ID (SID) instead
        final String mcc = stringValue(() -> cellIdentity.getSystemId());
        final CellSignalStrengthCdma signalStrength = cellInfo.getCellSignalStrength();

        return new CellRecord("CDMA", cellId, lac, mcc, null, time, connectionStatus,
                signalStrength.getLevel(), signalStrength.getDbm());
    }

    private static CellData fromGsm(@NonNull CellInfoGsm cellInfo,
                                                   long time,
                                                   @NonNull ProbeLevel connectionStatus) {
        final CellIdentityGsm cellIdentity = cellInfo.getCellIdentity();
        // The GSM cell id and LAC are both kept to 16 bits.
        final int cellId = maskedInt(cellIdentity::getCid, 0xffff);
        final int lac = maskedInt(() -> cellIdentity.getLac(), 0xffff);
        final String mcc;
        final String mnc;

        // From Android P the string getters are used and may return null; older platforms read the
        // int getters and convert them through stringValue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mcc = cellIdentity.getMccString();
            mnc = cellIdentity.getMncString();
        } else {
            mcc = stringValue(() -> cellIdentity.getMcc());
            mnc = stringValue(() -> cellIdentity.getMnc());
        }

        final CellSignalStrengthGsm signalStrength = cellInfo.getCellSignalStrength();
        return new CellRecord("GSM", cellId, lac, mcc, mnc, time, connectionStatus,
                signalStrength.getLevel(), signalStrength.getDbm());
    }

    private static CellData fromLte(@NonNull CellInfoLte cellInfo,
                                                   long time,
                                                   @NonNull ProbeLevel connectionStatus) {
        final CellIdentityLte cellIdentity = cellInfo.getCellIdentity();
        // The LTE cell identity keeps 28 bits and the tracking area code keeps 16.
        final int cellId = maskedInt(cellIdentity::getCi, 0xfffffff);
        final int lac = maskedInt(() -> cellIdentity.getTac(), 0xffff);
        final String mcc, mnc;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mcc = cellIdentity.getMccString();
            mnc = cellIdentity.getMncString();
        } else {
            mcc = stringValue(() -> cellIdentity.getMcc());
            mnc = stringValue(() -> cellIdentity.getMnc());
        }

        final CellSignalStrengthLte signalStrength = cellInfo.getCellSignalStrength();
        return new CellRecord("LTE", cellId, lac, mcc, mnc, time, connectionStatus,
                signalStrength.getLevel(), signalStrength.getDbm());
    }

    private static CellData fromNr(@NonNull CellInfoNr cellInfo,
                                                  long time,
                                                  @NonNull ProbeLevel connectionStatus) {
        // The cast is needed because CellInfoNr declares its identity as the generic CellIdentity
        // type. The NCI keeps 36 bits and the TAC keeps 24.
        final CellIdentityNr cellIdentity = (CellIdentityNr)cellInfo.getCellIdentity();
        final long cellId = maskedLong(cellIdentity::getNci, 0xfffffffffL);
        final int lac = maskedInt(cellIdentity::getTac, 0xffffff);

        final CellSignalStrength signalStrength = cellInfo.getCellSignalStrength();
        return new CellRecord("NR", cellId, lac, cellIdentity.getMccString(), cellIdentity.getMncString(),
                time, connectionStatus, signalStrength.getLevel(), signalStrength.getDbm());
    }

    private static CellData fromTdscdma(@NonNull CellInfoTdscdma cellInfo,
                                                       long time,
                                                       @NonNull ProbeLevel connectionStatus) {
        final CellIdentityTdscdma cellIdentity = cellInfo.getCellIdentity();
        // The TD-SCDMA cell id is masked to 28 bits and the LAC to 16; MCC and MNC come straight
        // from the string getters, which exist on Q and later.
        final int cellId = maskedInt(cellIdentity::getCid, 0xfffffff);
        final int lac = maskedInt(cellIdentity::getLac, 0xffff);

        final CellSignalStrength signalStrength = cellInfo.getCellSignalStrength();
        return new CellRecord("TD-SCDMA", cellId, lac, cellIdentity.getMccString(), cellIdentity.getMncString(),
                time, connectionStatus, signalStrength.getLevel(), signalStrength.getDbm());
    }

    private static CellData fromWcdma(@NonNull CellInfoWcdma cellInfo,
                                                     long time,
                                                     @NonNull ProbeLevel connectionStatus) {
        final CellIdentityWcdma cellIdentity = cellInfo.getCellIdentity();
        // The cell id keeps 28 bits and the LAC 16; the record is labelled UMTS rather than WCDMA.
        final int cellId = maskedInt(cellIdentity::getCid, 0xfffffff);
        final int lac = maskedInt(() -> cellIdentity.getLac(), 0xffff);
        final String mcc, mnc;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mcc = cellIdentity.getMccString();
            mnc = cellIdentity.getMncString();
        } else {
            mcc = stringValue(() -> cellIdentity.getMcc());
            mnc = stringValue(() -> cellIdentity.getMnc());
        }

        final CellSignalStrengthWcdma signalStrength = cellInfo.getCellSignalStrength();
        return new CellRecord("UMTS", cellId, lac, mcc, mnc, time, connectionStatus,
                signalStrength.getLevel(), signalStrength.getDbm());
    }

    /**
     * On Android P and later an explicit serving state wins: primary serving maps to Primary and
     * secondary serving to Secondary. Any other state, and every platform before P, falls back to
     * registration: a registered cell counts as Primary, otherwise None.
     */
    private static ProbeLevel connectionStatusOf(@NonNull CellInfo cellInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final int cellConnectionStatus = cellInfo.getCellConnectionStatus();
            if (cellConnectionStatus == CellInfo.CONNECTION_PRIMARY_SERVING) {
                return ProbeLevel.Primary;
            } else if (cellConnectionStatus == CellInfo.CONNECTION_SECONDARY_SERVING) {
                return ProbeLevel.Secondary;
            }

            if (cellInfo.isRegistered()) {
                return ProbeLevel.Primary;
            }

            return ProbeLevel.None;
        }

        if (cellInfo.isRegistered()) {
            return ProbeLevel.Primary;
        }

        return ProbeLevel.None;
    }

    @Override
    public long getCellId() {
        return this.cellId;
    }

    @Override
    public String getMnc() {
        return this.mnc;
    }

    @NonNull
    @Override
    public String getRadioType() {
        return this.radioType;
    }

    @NonNull
    @Override
    public ProbeLevel getConnectionStatus() {
        return this.connectionStatus;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public int getDbm() {
        return this.dbm;
    }

    /**
     * Equality covers only cell id, area code and radio type. MCC, MNC, time and signal values are
     * ignored, so two sightings of the same cell at different times or strengths are equal.
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        }

        if (another == null || CellRecord.class != another.getClass()) {
            return false;
        }

        CellRecord otherRecord = (CellRecord)another;
        return this.cellId == otherRecord.cellId &&
                this.areaCode == otherRecord.areaCode &&
                radioType.equals(otherRecord.radioType);
    }

    @Override
    public int getLac() {
        return this.areaCode;
    }

    @Override
    public String getMcc() {
        return this.mcc;
    }

    @Override
    public long getTime() {
        return timestamp;
    }

    /**
     * Hashes the same three fields that equals compares, which keeps the two consistent for
     * records in hash-based sets or maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(radioType, cellId, areaCode);
    }
}
