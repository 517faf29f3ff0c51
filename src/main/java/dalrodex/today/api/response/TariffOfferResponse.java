package dalrodex.today.api.response;

import java.util.ArrayList;
import java.util.List;

import app.badge.TariffOption;
import carOptions.CarOptionDto;
import app.currency.Currency;
import app.mellevio.MelleVioDto;
import reputation.ui2.Reputation;
import app.tariff5.Tariff;

/**
 * Gson model of a tariff offer: package options, currency parts, tariff, car options, fixed-offer
 * details, reputation and loyalty data over the BaseResponse status fields. getPrice combines the
 * three currency fields into one Currency, and the remaining getters hand back the parsed objects
 * as received.
 */
public class TariffOfferResponse extends BaseResponse {

    @com.google.gson.annotations.SerializedName("tariff_packages")
    private ArrayList<TariffOption> tariffPackages;
    @com.google.gson.annotations.SerializedName("currency_code")
    private String currencyCode;
    @com.google.gson.annotations.SerializedName("currency_divider")
    private int currencyDivider;
    @com.google.gson.annotations.SerializedName("currency_symbol")
    private String currencySymbol;
    @com.google.gson.annotations.SerializedName("tariff")
    private Tariff tariff;
    @com.google.gson.annotations.SerializedName("transfer_mode_exists")
    private boolean transferModeExists;
    @com.google.gson.annotations.SerializedName("rating_amount")
    private int ratingAmount;
    @com.google.gson.annotations.SerializedName("rating_payment_percent")
    private int ratingPaymentPercent;
    @com.google.gson.annotations.SerializedName("rating_amount_from")
    private int ratingAmountFrom;
    @com.google.gson.annotations.SerializedName("currency_amount_to")
    private int currencyAmountTo;
    @com.google.gson.annotations.SerializedName("car_options")
    private List<CarOptionDto> carOptions;
    @com.google.gson.annotations.SerializedName("offer_id")
    private String offerId;
    @com.google.gson.annotations.SerializedName("fixed")
    private MelleVioDto fixed;
    @com.google.gson.annotations.SerializedName("reputation")
    private Reputation reputation;
    /**
     * Public and without a getter, so callers read this field directly.
     */
    @com.google.gson.annotations.SerializedName("bottom_text")
    public String bottomText;
    /**
     * Filled from the loyalty_data key's object even though the type is DiscountsUiState.
     */
    @com.google.gson.annotations.SerializedName("loyalty_data")
    private DiscountsUiState loyaltyData;

    public List<CarOptionDto> getCarOptions() {
        return carOptions;
    }

    /**
     * Builds a new Currency on every call from code, divider and symbol; when the currency_divider
     * key is absent, the divider passed is 0.
     */
    public Currency getPrice() {
        return new Currency(currencyCode, currencyDivider, currencySymbol);
    }

    public MelleVioDto getFixed() {
        return fixed;
    }

    public DiscountsUiState getLoyaltyData() {
        return loyaltyData;
    }

    public String getOfferId() {
        return offerId;
    }

    public Reputation getReputation() {
        return reputation;
    }

    public Tariff getTariff() {
        return tariff;
    }

    /**
     * Returns the parsed list directly; it is null, not empty, when tariff_packages is absent.
     */
    public ArrayList<TariffOption> getTariffPackages() {
        return tariffPackages;
    }
}
