/*
 * Gson model of a tariff response. Each field is filled from the JSON key named in its
 * SerializedName, on top of the success, code, text and message fields from BaseResponse. Callers
 * read values through getters, and getTariffKind turns the raw tariff_mode string into a
 * TariffKind. The constructor sets every field except tariffPackages, which only deserialization
 * fills.
 */
package dalrodex.today.api.response;

import java.util.List;

import app.badge.TariffKind;
import app.badge.TextBlock;
import insurance.Insurance;
import reputation.ui2.Reputation;
import app.tariff5.ParkingCost;
import app.tariff5.Tariff;
import tariffs.TariffPackage;

public class AlteVelResponse extends BaseResponse {

    @com.google.gson.annotations.SerializedName("tariff")
    Tariff tariff;
    @com.google.gson.annotations.SerializedName("check")
    ParkingCost check;
    /**
     * A missing currency_divider key leaves this at 0; the other int and boolean fields likewise
     * default to 0 and false.
     */
    @com.google.gson.annotations.SerializedName("currency_divider")
    int currencyDivider;
    @com.google.gson.annotations.SerializedName("currency_symbol")
    String currencySymbol;
    @com.google.gson.annotations.SerializedName("tariff_name")
    String tariffName;
    @com.google.gson.annotations.SerializedName("tariff_bottom_text")
    String tariffBottomText;
    @com.google.gson.annotations.SerializedName("tariff_package_duration")
    int tariffPackageDuration;
    @com.google.gson.annotations.SerializedName("tariff_package_rule_bottom")
    String tariffPackageRuleBottom;
    @com.google.gson.annotations.SerializedName("tariff_package_rule_top")
    String tariffPackageRuleTop;
    @com.google.gson.annotations.SerializedName("transfer_mode_exists")
    boolean transferModeExists;
    /**
     * Maps the is_travel_available key, so the Java name drops the is_ prefix.
     */
    @com.google.gson.annotations.SerializedName("is_travel_available")
    boolean travelAvailable;
    @com.google.gson.annotations.SerializedName("tariff_package_end_of_time")
    TextBlock tariffPackageEndOfTime;
    @com.google.gson.annotations.SerializedName("tariff_package_important_to_remember")
    TextBlock tariffPackageImportantToRemember;
    @com.google.gson.annotations.SerializedName("auto_renewal")
    String autoRenewal;
    /**
     * Raw mode string with no direct getter; it is read only through getTariffKind.
     */
    @com.google.gson.annotations.SerializedName("tariff_mode")
    String tariffMode;
    @com.google.gson.annotations.SerializedName("reputation")
    Reputation reputation;
    @com.google.gson.annotations.SerializedName("insurances")
    List<Insurance> insurances;
    @com.google.gson.annotations.SerializedName("insurance_hint")
    InsuranceHint insuranceHint;


    /**
     * Private and absent from the constructor, so it stays null unless the JSON carries
     * tariff_packages.
     */
    @com.google.gson.annotations.SerializedName("tariff_packages")
    private List<TariffPackage> tariffPackages;

    /**
     * Parameters follow the field declarations from tariff through insuranceHint, and
     * tariffPackages stays null for objects built here.
     */
    public AlteVelResponse(Tariff tariff, ParkingCost check, int currencyDivider, String currencySymbol, String tariffName, String tariffBottomText, int tariffPackageDuration, String tariffPackageRuleBottom, String tariffPackageRuleTop, boolean transferModeExists, boolean travelAvailable, TextBlock tariffPackageEndOfTime, TextBlock tariffPackageImportantToRemember, String autoRenewal, String tariffMode, Reputation reputation, List<Insurance> insurances, InsuranceHint insuranceHint) {
        this.tariff = tariff;
        this.check = check;
        this.currencyDivider = currencyDivider;
        this.currencySymbol = currencySymbol;
        this.tariffName = tariffName;
        this.tariffBottomText = tariffBottomText;
        this.tariffPackageDuration = tariffPackageDuration;
        this.tariffPackageRuleBottom = tariffPackageRuleBottom;
        this.tariffPackageRuleTop = tariffPackageRuleTop;
        this.transferModeExists = transferModeExists;
        this.travelAvailable = travelAvailable;
        this.tariffPackageEndOfTime = tariffPackageEndOfTime;
        this.tariffPackageImportantToRemember = tariffPackageImportantToRemember;
        this.autoRenewal = autoRenewal;
        this.tariffMode = tariffMode;
        this.reputation = reputation;
        this.insurances = insurances;
        this.insuranceHint = insuranceHint;
    }

    public String getAutoRenewal() {
        return autoRenewal;
    }

    public ParkingCost getCheck() {
        return check;
    }

    public int getCurrencyDivider() {
        return currencyDivider;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public TextBlock getTariffPackageEndOfTime() {
        return tariffPackageEndOfTime;
    }

    public TextBlock getTariffPackageImportantToRemember() {
        return tariffPackageImportantToRemember;
    }

    public InsuranceHint getInsuranceHint() {
        return insuranceHint;
    }

    /**
     * Returns the stored list reference itself, so a caller's changes are seen by this response.
     */
    public List<Insurance> getInsurances() {
        return insurances;
    }

    public Reputation getReputation() {
        return reputation;
    }

    public String getTariffBottomText() {
        return tariffBottomText;
    }

    public Tariff getTariff() {
        return tariff;
    }

    public String getTariffName() {
        return tariffName;
    }

    public int getTariffPackageDuration() {
        return tariffPackageDuration;
    }

    public String getTariffPackageRuleBottom() {
        return tariffPackageRuleBottom;
    }

    public String getTariffPackageRuleTop() {
        return tariffPackageRuleTop;
    }

    /**
     * May return null, since no empty-list substitution is applied, unlike getDocs in
     * DocumentsResponse.
     */
    public List<TariffPackage> getTariffPackages() {
        return tariffPackages;
    }

    /**
     * The literal sits on the left, so a null tariffMode falls through every branch instead of
     * throwing. For example, "tariff_package" fails the first check and yields PACK. "TARIFF"
     * matches nothing because equals is case-sensitive.
     */
    public TariffKind getTariffKind() {
        if ("tariff".equals(tariffMode)) {
            return TariffKind.MINUTE;
        }

        if ("tariff_package".equals(tariffMode)) {
            return TariffKind.PACK;
        }

        if ("fix".equals(tariffMode)) {
            return TariffKind.FIXED;
        }

        // Callers must handle null for a missing or unrecognised mode.
        return null;
    }

    public boolean isTransferModeExists() {
        return transferModeExists;
    }

    public boolean isTravelAvailable() {
        return travelAvailable;
    }
}
