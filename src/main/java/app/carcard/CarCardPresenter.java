/*
 * Handles a car card whose extra views all reload tariff status from GetTariffStatusUseCase when
 * tapped, and shows the result on the map according to its tariff kind. While a load runs, every
 * extra view is disabled, and the views are enabled again when it ends.
 */
package app.carcard;

import android.view.View;

import result.ApiResult;

import app.badge.TariffKind;

import tariffs.OrderSummary;
import tariffs.AlteVel;

import dalrodex.today.MainActivity;
import dalrodex.today.activities.map.MapFragment;
import dalrodex.today.api.response.AlteVelResponse;
import dalrodex.today.fragments.map.GetTariffStatusUseCase;
import dalrodex.today.fragments.map.cards.CarCardFragment;

public class CarCardPresenter extends CarCardRequestPresenter<AlteVelResponse, CarCardFragment, String> {
    private GetTariffStatusUseCase dataSource;

    public CarCardPresenter(CarCardFragment screen, GetTariffStatusUseCase dataSource) {
        super(screen);

        this.dataSource = dataSource;
    }

    private void onCardClick(View view) {
        getFragment().onCardReset();
        // A null input is enough here because buildRequest builds its result from dataSource
        // alone.
        load(true, null);
    }

    private void bindCardClick(View view) {
        view.setOnClickListener(view1 -> onCardClick(view1));
    }

    /**
     * If the fragment has no extra views yet, this does nothing, so it has to be called again once
     * the views exist for taps to reach onCardClick.
     */
    public void bindCards() {
        if (getFragment().getExtraViews() == null) {
            return;
        }

        getFragment().getExtraViews().forEach(view ->
                bindCardClick(view)
        );
    }

    @Override
    protected void onContentLoaded(
            AlteVelResponse tariff,
            CarCardFragment view
    ) {
        // Without a host activity the response is dropped, and the card label is not updated
        // either.
        if ((MainActivity) getActivity() != null) {
            MapFragment mapHost = ((MainActivity) getActivity()).findMapFragment();
            TariffKind type = tariff.getTariffKind();

            getFragment().onCardDataChanged(tariff.getTariffKind().toString());
            // MINUTE builds an OrderSummary from six response fields, PACK converts the whole
            // response, and FIXED passes only the insurances; any other kind updates only the card
            // label.
            if (type == TariffKind.MINUTE) {
                mapHost.showAlteVelPerMinute(new OrderSummary(tariff.getTariff(), tariff.isTransferModeExists(), tariff.getReputation(), tariff.getInsurances(), tariff.getInsuranceHint(), tariff.getTariffBottomText()));
            } else if (type == TariffKind.PACK) {
                mapHost.showAlteVelPackage(AlteVel.fromResponse(tariff));
            } else if (type == TariffKind.FIXED) {
                mapHost.showAlteVel(null, true, tariff.getInsurances(), null);
            }
        }
    }

    @Override
    protected void onLoadingStarted(CarCardFragment view) {
        // When there are no extra views, this returns before the base-class hook runs, so super is
        // reached only when views exist; onLoadingFinished follows the same rule.
        if (view.getExtraViews() == null) {
            return;
        }

        view.getExtraViews().forEach((cardView) -> {
            cardView.setEnabled(false);
        });

        super.onLoadingStarted(view);
    }

    @Override
    protected void onLoadingFinished(CarCardFragment view) {
        if (view.getExtraViews() == null) {
            return;
        }

        view.getExtraViews().forEach((cardView) -> {
            cardView.setEnabled(true);
        });

        super.onLoadingFinished(view);
    }

    @Override
    protected ApiResult<AlteVelResponse> buildRequest(String input) {
        // The result comes from invoking the use case, wrapped in an ApiResult.
        return new ApiResult<>(dataSource.invoke());
    }
}
