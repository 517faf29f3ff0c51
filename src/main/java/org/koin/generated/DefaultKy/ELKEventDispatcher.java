package org.koin.generated.DefaultKy;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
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
     * Builds a model for widgetType and reports it for eventType. headerText becomes the header (the
     * model's widget name) and titleText the title (the info cards' description); only the info card
     * types take the title in their constructors.
     */
    public final void dispatch(ELKEventType eventType, ELKWidgetType widgetType, String headerText, String titleText,
            ELKAvatarStatusType avatarStatus) {
        // Both texts are cut to at most 128 characters.
        String header;
        if (headerText != null) {
            header = StringsKt.take(headerText, 128);
        } else {
            header = null;
        }
        String title;
        if (titleText != null) {
            title = StringsKt.take(titleText, 128);
        } else {
            title = null;
        }
        ELKData data;
        switch (widgetType) {
            case ROOT:
                data = new ElkDataModel(null, null, null, null, header, false, CollectionsKt.emptyList(), ScreenType.MAIN_SCREEN);
                break;
            case USER_INFO_MINI:
                data = new ELKUserInfoMini(null, null, null, null, null, null, null, DefaultElkMediaModel.INSTANCE, null,
                        null, null, null, null, null, null, null, null, null, header, false, null);
                break;
            case INFO_CARD:
                data = new ELKInfoCard(null, null, null, null, null, null, null, null, title, null, null, null,
                        null, header, false, null);
                break;
            case INFO_CARD_LONG:
                // The default subtype (InfoCardLongDefaults.defaultLoad, in no file) stays null; no
                // report reads it.
                data = new ELKInfoCardLong(null, null, null, null, null, title, null,
                        null, null, null, header, false, null);
                break;
            case OFFER:
                data = new ELKOfferMedium(null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, header, false, null,
                        null, null);
                break;
            // A widget type without a case throws here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Models with analytics labels get the title as their value, the header as their widget
        // name, their own type as widget type, and avatarStatus as a lowercase avatar name (the
        // labels ElkEventReporter sends: tooltip, footer, subtitle, sortKey). Locale.ROOT keeps that
        // name the same in every device locale. avatarStatus must not be null here.
        if (data instanceof WidgetEventData) {
            WidgetEventData mutableData = (WidgetEventData) data;
            mutableData.setTooltip(title);
            mutableData.setFooter(header);
            mutableData.setSubtitle(data.getType());
            mutableData.setSortKey(avatarStatus.name().toLowerCase(Locale.ROOT));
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
