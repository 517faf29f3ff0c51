package dalrodex.today.api.response;

import java.util.ArrayList;
import java.util.List;

import app.badge.TariffOption;
import carOptions.CarOptionDto;
import currency.Currency;
import app.mellevio.MelleVioDto;
import reputation.ui2.Reputation;
import app.tariff5.Tariff;

/**
 * Offer payload with no constructor, so it is filled only by deserialization.
 */
public class TariffOfferResponse extends BaseResponse {

    @yg.c_2("tariff_packages")
    private ArrayList<TariffOption> tariffPackages;
    @yg.c_2("currency_code")
    private String currencyCode;
    @yg.c_2("currency_divider")
    private int currencyDivider;
    @yg.c_2("currency_symbol")
    private String currencySymbol;
    @yg.c_2("tariff")
    private Tariff tariff;
    @yg.c_2("transfer_mode_exists")
    private boolean transferModeExists;
    @yg.c_2("rating_amount")
    private int ratingAmount;
    @yg.c_2("rating_payment_percent")
    private int ratingPaymentPercent;
    @yg.c_2("rating_amount_from")
    private int ratingAmountFrom;
    /**
     * Key prefix is currency, while the neighbouring keys use rating; it is read exactly as named.
     */
    @yg.c_2("currency_amount_to")
    private int currencyAmountTo;
    @yg.c_2("car_options")
    private List<CarOptionDto> carOptions;
    @yg.c_2("offer_id")
    private String offerId;
    @yg.c_2("fixed")
    private MelleVioDto fixed;
    @yg.c_2("reputation")
    private Reputation reputation;
    @yg.c_2("bottom_text")
    public String bottomText;
    @yg.c_2("loyalty_data")
    private DiscountsUiState loyaltyData;

    public List<CarOptionDto> getCarOptions() {
        return carOptions;
    }

    /**
     * Builds a new Currency on every call from three fields that may be null or zero.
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
     * Returns the stored list itself, which is null when the key is absent.
     */
    public ArrayList<TariffOption> getTariffPackages() {
        return tariffPackages;
    }
}
