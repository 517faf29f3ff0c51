/*
 * Turns a list of server-described UI items into ELKData elements. parseElements walks the list
 * and keeps every non-null result of parseElement, which picks a concrete element class from the
 * item's type string and fills it from the item's data payload. Nested widgets and buttons are
 * parsed by calling parseElements again, so an item tree is converted depth first with the same
 * rules at every level. A type not matched by name is looked up in the customElements map of the
 * object held by registry and built from that template; an item that still yields nothing is
 * logged and dropped. The parser keeps no state of its own, and registry is the only shared value.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/**
 * Created once, on the first read of value, by DiContainerResolver2; SYNCHRONIZED makes concurrent
 * first reads wait for that single initialization instead of running it twice. In this file it is
 * read only in parseElement's fallback branch, so input made only of named types never triggers
 * it.
 */
@JvmField
val registry: Lazy<WebAuthTag> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DiContainerResolver2)


/**
 * Input order is kept, and items whose parse returns null are skipped rather than stored. For
 * example, [InfoCard, an unregistered type, Spacer] gives a two-element list. An empty input gives
 * an empty list, never null; callers that pass data?.widgets through let get null only when the
 * payload has no widgets list at all.
 */
fun parseElements(items: List<Item>) = arrayListOf<ELKData>().apply {
    items.forEach {
        parseElement(it)?.let { element ->
            add(element)
        }
    }
}


/**
 * Returns null only from the fallback branch. Every named type builds an element even when
 * item.data is null; each payload field is then null and isLiteELK falls back to false. In every
 * branch load and loadLite come from the item itself, not from its data.
 */
fun parseElement(item: Item): ELKData? {
    return when (item.type) {
        "InfoCard" -> {
            ELKInfoCard(
                title = item.data?.title,
                titleIcon = item.data?.titleIcon,
                logos = item.data?.logos,
                currency = item.data?.currency,
                value = item.data?.value,
                valueCurrency = item.data?.valueCurrency,
                isSingleLine = item.data?.isSingleLine,
                isIconTint = item.data?.isIconTint,
                isShowClickable = item.data?.isShowClickable,
                description = item.data?.description,
                load = item.load,
                loadLite = item.loadLite,
                widgetName = item.data?.widgetName,
                isLiteELK = item.data?.isLiteELK ?: false,
                widgets = item.data?.widgets?.let { parseElements(it) },
                click = item.data?.click
            )
        }

        "InfoCardLong" -> {
            // Positional arguments: the icon falls back to picture when titleIcon is absent, and
            // the subtype comes from WidgetTypes.resolveType with null as its second argument.
            ELKInfoCardLong(
                item.data?.title,
                item.data?.titleIcon ?: item.data?.picture,
                WidgetTypes.resolveType(item.data, null),
                item.data?.isIconTint,
                item.data?.isShowClickable,
                item.data?.description,
                item.data?.value,
                item.data?.click,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "HotkeyPrime" -> {
            HotKeyPrimeElk(
                item.data?.title,
                item.data?.icon,
                item.data?.click,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "UserInfo" -> {
            // This branch passes valueClick and never reads data.click, so a payload that carries
            // only click gets no click handler here.
            ELKUserInfo(
                item.data?.title,
                item.data?.icon,
                item.data?.badge,
                item.data?.iconSize,
                item.data?.initials,
                item.data?.value,
                item.data?.valueClick,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "UserInfoMini" -> {
            // Uses resolveTypeLegacy rather than resolveType for the subtype. Each light and dark
            // color is converted only when present. valueClick feeds the click parameter, so as
            // with UserInfo, data.click is ignored.
            ELKUserInfoMini(
                item.data?.title,
                item.data?.icon,
                item.data?.badge,
                item.data?.iconSize,
                item.data?.initials,
                item.data?.value,
                subtype = WidgetTypes.resolveTypeLegacy(item.data, null),
                isShowClickable = item.data?.isShowClickable,
                avatarBackgroundColorLight = item.data?.avatarBackgroundColorLight?.toColorModel(),
                avatarBackgroundColorDark = item.data?.avatarBackgroundColorDark?.toColorModel(),
                avatarTextColorLight = item.data?.avatarTextColorLight?.toColorModel(),
                avatarTextColorDark = item.data?.avatarTextColorDark?.toColorModel(),
                phoneNumberColorLight = item.data?.phoneNumberColorLight?.toColorModel(),
                phoneNumberColorDark = item.data?.phoneNumberColorDark?.toColorModel(),
                click = item.data?.valueClick,
                load = item.load,
                loadLite = item.loadLite,
                widgetName = item.data?.widgetName,
                isLiteELK = item.data?.isLiteELK ?: false,
                widgets = item.data?.widgets?.let { parseElements(it) },
            )
        }

        "PhoneBlock" -> {
            // The click prefers data.click and falls back to valueClick, so a payload holding both
            // uses click.
            PhoneBlockElement(
                item.data?.value,
                item.data?.icon,
                item.data?.click ?: item.data?.valueClick,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "ListSection" -> {
            // The section's children are its widgets list, parsed recursively. An item without
            // widgets yields a section with null children rather than an empty list.
            ELKListSection(
                item.data?.title,
                item.data?.icon,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "NoScrollSection" -> {
            ELKNoScrollSection(
                item.data?.title,
                item.data?.icon,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "ScrollSection" -> {
            ELKScrollSection(
                item.data?.title,
                item.data?.icon,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "TableSection" -> {
            // Same inputs as the other section branches, plus the divider value from the payload.
            ELKTableSection(
                item.data?.title,
                item.data?.icon,
                item.data?.divider,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "SliderSection" -> {
            // Takes no title or icon. offersUrl, autoScroll and showTime come from
            // item.itemProperty, not item.data, and are all null when itemProperty is missing.
            ELKSliderSection(
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
                item.itemProperty?.offersUrl,
                item.itemProperty?.autoScroll,
                item.itemProperty?.showTime,
            )
        }

        "TextInfo" -> {
            // The third argument is always null here, whatever the payload holds.
            ELKTextInfo(
                item.data?.title,
                item.data?.description,
                null,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "Spacer" -> {
            // height and width are passed as found in the payload, with no default when either is
            // missing.
            ELKSpacer(
                item.data?.height,
                item.data?.width,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "ItemDataButton" -> {
            // isPaint defaults to true when absent. This is the only named branch whose boolean
            // default is true rather than false.
            WidgetParams(
                item.data?.title,
                item.data?.icon,
                item.data?.isPaint ?: true,
                item.data?.click,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "Hotkey" -> {
            ELKHotKey(
                item.data?.title,
                item.data?.icon,
                item.data?.click,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "ChipMedium" -> parseItem(item)
        "PersonalOfferTypeMedium" -> parsePersonalOfferType(item)

        else -> {
            // Unknown types fall back to custom elements registered under the same type
            val type = item.type
            // A missing type cannot be looked up and yields null straight away; it is still logged
            // below.
            val parsed = if (type == null) {
                null
            } else {
                // The map is keyed by the item's raw type string; a type with no registered
                // template gives null here and skips the copy.
                val elkCustomElement = (registry.value as ColorModeHolder).customElements[type]
                var element = elkCustomElement
                if (element != null) {
                    // Every field listed is passed explicitly. A field missing from the payload is
                    // therefore given null (or false for isLiteELK) rather than keeping the
                    // template's value. Buttons and widgets are parsed recursively like any other
                    // list.
                    element = element.copy(
                        title = item.data?.title,
                        badge = item.data?.badge,
                        initials = item.data?.initials,
                        icon = item.data?.icon,
                        iconSize = item.data?.iconSize,
                        value = item.data?.value,
                        description = item.data?.description,
                        titleIcon = item.data?.titleIcon,
                        picture = item.data?.picture,
                        valueCurrency = item.data?.valueCurrency,
                        currency = item.data?.currency,
                        logos = item.data?.logos,
                        divider = item.data?.divider,
                        isPaint = item.data?.isPaint,
                        space = item.data?.space,
                        isShowClickable = item.data?.isShowClickable,
                        isSingleLine = item.data?.isSingleLine,
                        isIconTint = item.data?.isIconTint,
                        subtype = item.data?.subtype,

                        height = item.data?.height,
                        width = item.data?.width,

                        templateId = item.data?.templateId,
                        adText = item.data?.adText,
                        backTitle = item.data?.backTitle,
                        backDescription = item.data?.backDescription,
                        weight = item.data?.weight,
                        cardImageUrl = item.data?.cardImageUrl,

                        titleColor = item.data?.titleColor?.toColorModel(),
                        descriptionColor = item.data?.descriptionColor?.toColorModel(),
                        backgroundColor = item.data?.backgroundColor?.toColorModel(),
                        adTextColor = item.data?.adTextColor?.toColorModel(),
                        adBackgroundColor = item.data?.adBackgroundColor?.toColorModel(),
                        imageBackgroundColor = item.data?.imageBackgroundColor?.toColorModel(),
                        backTitleColor = item.data?.backTitleColor?.toColorModel(),
                        dotsColor = item.data?.dotsColor?.toColorModel(),
                        backDescriptionColor = item.data?.backDescriptionColor?.toColorModel(),

                        load = item.load,
                        loadLite = item.loadLite,
                        widgetName = item.data?.widgetName,
                        isLiteELK = item.data?.isLiteELK ?: false,

                        any1 = item.data?.any1,
                        any2 = item.data?.any2,
                        any3 = item.data?.any3,
                        any4 = item.data?.any4,
                        any5 = item.data?.any5,
                        any6 = item.data?.any6,
                        any7 = item.data?.any7,
                        any8 = item.data?.any8,
                        any9 = item.data?.any9,
                        any10 = item.data?.any10,

                        buttons = item.data?.buttons?.let { parseElements(it) },
                        widgets = item.data?.widgets?.let { parseElements(it) },
                    )

                    // click and valueClick are not among the copy arguments. They are set here on
                    // the object copy returned, which element now refers to.
                    element.apply {
                        click = item.data?.click
                        valueClick = item.data?.valueClick
                    }
                }
                element
            }
            // Both failure paths end here. Example: type "Banner" with no registered template logs
            // "We couldn't parse unknown type - Banner" and returns null, which parseElements then
            // drops.
            if (parsed == null) {
                Logger.log("UI_PARSER", "We couldn't parse unknown type - $type")
            }
            parsed
        }
    }
}

/**
 * Each payload field goes to the offer's field of the same name; each color is converted only when
 * present.
 */
fun parsePersonalOfferType(item: Item): ELKOfferMedium {
    // Unlike the constructor branches, the widgets value is not taken straight from data.widgets;
    // the block at the end chooses it.
    return ELKOfferMedium(
        templateId = item.data?.templateId,
        title = item.data?.title,
        description = item.data?.description,

        adText = item.data?.adText,
        backTitle = item.data?.backTitle,
        backDescription = item.data?.backDescription,
        adHideTitle = item.data?.adHideTitle,
        adHideDescription = item.data?.adHideDescription,
        adHideImageUrl = item.data?.adHideImageUrl,

        cardImageUrl = item.data?.cardImageUrl,
        titleColor = item.data?.titleColor?.toColorModel(),
        descriptionColor = item.data?.descriptionColor?.toColorModel(),
        backgroundColor = item.data?.backgroundColor?.toColorModel(),
        adTextColor = item.data?.adTextColor?.toColorModel(),
        adBackgroundColor = item.data?.adBackgroundColor?.toColorModel(),
        imageBackgroundColor = item.data?.imageBackgroundColor?.toColorModel(),
        backTitleColor = item.data?.backTitleColor?.toColorModel(),
        backDescriptionColor = item.data?.backDescriptionColor?.toColorModel(),
        dotsColor = item.data?.dotsColor?.toColorModel(),
        weight = item.data?.weight,

        click = item.data?.click,

        load = item.load,
        loadLite = item.loadLite,
        widgetName = item.data?.widgetName,
        isLiteELK = item.data?.isLiteELK ?: false,

        widgets = kotlin.run {
            // Buttons win when they parse to at least one element. A buttons list that is null,
            // empty, or made only of items that all parse to null falls through to data.widgets.
            var res = item.data?.buttons?.let { parseElements(it) }
            if (res.isNullOrEmpty()) {
                res = item.data?.widgets?.let { parseElements(it) }
            }

            // Buttons are kept only when one of the chips is the advertiser info chip
            if (res?.filterIsInstance<ELKChip>()?.firstOrNull {
                    it.title?.lowercase() == "\u043e \u0440\u0435\u043a\u043b\u0430\u043c\u043e\u0434\u0430\u0442\u0435\u043b\u0435"
                } != null) {
                // Once any chip matches, the whole list is kept, non-chip elements included.
                res
            } else {
                null
            }
        }
    )
}

/**
 * Builds the chip for ChipMedium items. Title, icon and click pass through, the two colors are
 * converted only when present, and nested widgets are parsed recursively.
 */
fun parseItem(item: Item): ELKChip {
    return ELKChip(
        title = item.data?.title,
        icon = item.data?.icon,
        titleColor = item.data?.titleColor?.toColorModel(),
        backgroundColor = item.data?.backgroundColor?.toColorModel(),
        click = item.data?.click,
        load = item.load,
        loadLite = item.loadLite,
        widgetName = item.data?.widgetName,
        isLiteELK = item.data?.isLiteELK ?: false,
        widgets = item.data?.widgets?.let { parseElements(it) }
    )
}
