package org.koin.generated.DefaultKy;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import sid.sdk.elk.utils.types.ELKAvatarStatusType;
import sid.sdk.elk.utils.types.ELKEventType;
import sid.sdk.elk.utils.types.ELKWidgetType;
import sid.sdk.ui.models.root.ELKData;

public final class ELKEventDispatcher {
    public final ElkEventReporter listener;

    public ELKEventDispatcher(ElkEventReporter listener) {
        this.listener = listener;
    }

    /**
     * Builds a model for widgetType and reports it for eventType. str becomes the header and str2
     * the title; only the info card types take the title in their constructors.
     */
    public final void dispatch(ELKEventType eventType, ELKWidgetType widgetType, String str, String str2,
            ELKAvatarStatusType avatarStatus) {
        // Both texts are cut to at most 128 characters.
        String header;
        if (str != null) {
            header = StringsKt.H1(str, 128);
        } else {
            header = null;
        }
        String title;
        if (str2 != null) {
            title = StringsKt.H1(str2, 128);
        } else {
            title = null;
        }
        ELKData data;
        switch (widgetType) {
            case ROOT:
                data = new ElkDataModel(null, null, null, header, null, ScreenType.MAIN_SCREEN, 111);
                break;
            case USER_INFO_MINI:
                data = new ELKUserInfoMini(null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, header, false, null, 1835007);
                break;
            case INFO_CARD:
                data = new InfoCardModel(null, null, null, null, null, null, null, null, title, null, null, null,
                        null, header, false, null);
                break;
            case INFO_CARD_LONG:
                data = new ELKInfoCardLong(null, null, InfoCardLongDefaults.defaultLoad, null, null, title, null,
                        null, null, null, header, false, null);
                break;
            case OFFER:
                data = new ELKOfferMedium(null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, header, false, null,
                        520093695);
                break;
            // A widget type without a case throws here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Mutable models get the title and header as subtitle, their own type as button text, and
        // avatarStatus as a lowercase name. Locale.ROOT keeps that name the same in every device
        // locale. avatarStatus must not be null here.
        if (data instanceof MutableElkData) {
            MutableElkData mutableData = (MutableElkData) data;
            mutableData.setTitle(title);
            mutableData.setSubtitle(header);
            mutableData.setButtonText(data.getType());
            mutableData.setFooter(avatarStatus.name().toLowerCase(Locale.ROOT));
        }
        switch (eventType) {
            case SHOW:
                ElkEventTracker.trackShow(listener, data);
                return;
            case CLICK:
                ElkEventTracker.trackClick(listener, data, "", null);
                return;
            case ERROR:
                ElkEventTracker.trackError(listener, data);
                return;
            // Other event types build the model but report nothing.
            default:
                return;
        }
    }
}
