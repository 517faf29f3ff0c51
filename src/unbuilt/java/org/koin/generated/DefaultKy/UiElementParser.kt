package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData
import yk.LazyFactory
import yk.LazyMode

/**
 * This is created lazily on first access, under synchronization, so concurrent parser calls share
 * one instance. Only the fallback branch for unknown types reads it.
 */
@JvmField
val registry = LazyFactory.create(
    LazyMode.SYNCHRONIZED
) { DiContainerResolver2 }


/**
 * The result keeps the input order and drops items that parse to null, so it can be shorter than
 * the input. An empty input gives an empty list, never null. Nested widgets and buttons recurse
 * through this function without a depth limit.
 */
fun parseElements(items: List<Item>) = arrayListOf<ELKData>().apply {
    items.forEach {
        parseElement(it)?.let { element ->
            add(element)
        }
    }
}


/**
 * This maps one item to its element by the item's type. Known types are built directly, and any
 * other type is looked up in the registry of custom elements. It returns null only for an unknown
 * or missing type. A missing data block does not cause null; the fields are just left null.
 */
fun parseElement(item: Item): ELKData? {
    return when (item.type) {
        "InfoCard" -> {
            // isLiteElk defaults to false when data is absent, but every other field is passed
            // through as null. The same pattern repeats in each branch below.
            InfoCardModel(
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
                isLiteElk = item.data?.isLiteELK ?: false,
                widgets = item.data?.widgets?.let { parseElements(it) },
                click = item.data?.click
            )
        }

        "InfoCardLong" -> {
            // The icon falls back to picture when titleIcon is null.
            ELKInfoCardLong(
                item.data?.title,
                item.data?.titleIcon ?: item.data?.picture,
                ElkActionMapper.toTypeBase(item.data, null),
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
            ELKUserInfoMini(
                item.data?.title,
                item.data?.icon,
                item.data?.badge,
                item.data?.iconSize,
                item.data?.initials,
                item.data?.value,
                ElkActionMapper.toMediaModel(item.data, null),
                item.data?.isShowClickable,
                item.data?.avatarBackgroundColorLight?.let { ElkColorMapper.toColorModel(it) },
                item.data?.avatarBackgroundColorDark?.let { ElkColorMapper.toColorModel(it) },
                item.data?.avatarTextColorLight?.let { ElkColorMapper.toColorModel(it) },
                item.data?.avatarTextColorDark?.let { ElkColorMapper.toColorModel(it) },
                item.data?.phoneNumberColorLight?.let { ElkColorMapper.toColorModel(it) },
                item.data?.phoneNumberColorDark?.let { ElkColorMapper.toColorModel(it) },
                item.data?.valueClick,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "PhoneBlock" -> {
            // The action prefers click and uses valueClick only when click is null.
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
            // The last three values come from itemProperty, not data. A missing itemProperty
            // leaves them null.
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
            ELKTextInfo(
                item.data?.title,
                item.data?.description,
                item.load,
                item.loadLite,
                item.data?.widgetName,
                item.data?.isLiteELK ?: false,
                item.data?.widgets?.let { parseElements(it) },
            )
        }

        "Spacer" -> {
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
            // isPaint defaults to true, unlike the boolean flags elsewhere, which stay null or
            // default to false.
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
            ElkHotKey(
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
            // A missing type cannot be looked up, so it is treated like an unregistered type. It
            // returns null and logs the error below.
            val parsed = if (type == null) {
                null
            } else {
                // The lookup uses the raw type string, so keys are case-sensitive. An entry
                // registered under a built-in name such as "Spacer" is never reached, because the
                // built-in branches match first.
                val elkCustomElement = registry.value.customElements[type]
                var element = elkCustomElement
                if (element != null) {
                    // copy() builds a new instance from the registered template, and every listed
                    // field is overwritten with the item's value, including nulls. A template
                    // default for any of these fields is lost when the payload omits it. Only
                    // fields not named here keep the template's value.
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

                        titleColor = item.data?.titleColor?.let { ElkColorMapper.toColorModel(it) },
                        descriptionColor = item.data?.descriptionColor?.let { ElkColorMapper.toColorModel(it) },
                        backgroundColor = item.data?.backgroundColor?.let { ElkColorMapper.toColorModel(it) },
                        adTextColor = item.data?.adTextColor?.let { ElkColorMapper.toColorModel(it) },
                        adBackgroundColor = item.data?.adBackgroundColor?.let { ElkColorMapper.toColorModel(it) },
                        imageBackgroundColor = item.data?.imageBackgroundColor?.let { ElkColorMapper.toColorModel(it) },
                        backTitleColor = item.data?.backTitleColor?.let { ElkColorMapper.toColorModel(it) },
                        dotsColor = item.data?.dotsColor?.let { ElkColorMapper.toColorModel(it) },
                        backDescriptionColor = item.data?.backDescriptionColor?.let { ElkColorMapper.toColorModel(it) },

                        load = item.load,
                        loadLite = item.loadLite,
                        widgetName = item.data?.widgetName,
                        isLiteElk = item.data?.isLiteELK ?: false,

                        extra1 = item.data?.extra1,
                        extra2 = item.data?.extra2,
                        extra3 = item.data?.extra3,
                        extra4 = item.data?.extra4,
                        extra5 = item.data?.extra5,
                        extra6 = item.data?.extra6,
                        extra7 = item.data?.extra7,
                        extra8 = item.data?.extra8,
                        extra9 = item.data?.extra9,
                        extra10 = item.data?.extra10,

                        buttons = item.data?.buttons?.let { parseElements(it) },
                        widgets = item.data?.widgets?.let { parseElements(it) },
                    )

                    // click and valueClick are assigned after copy() instead of being passed to
                    // it. This runs on the new instance, so the template stored in the registry is
                    // not changed by this step.
                    element.apply {
                        click = item.data?.click
                        valueClick = item.data?.valueClick
                    }
                }
                element
            }
            // This logs once per unresolved item, including nested ones, because nested lists go
            // through the same path. The null is still returned, and parseElements drops it.
            if (parsed == null) {
                Logger2.error("UI_PARSER", "We couldn't parse unknown type - $type")
            }
            parsed
        }
    }
}

/**
 * Several payload fields are renamed here. cardImageUrl becomes imageUrl, descriptionColor becomes
 * backColor, and weight becomes specialMediumOfferWeight. Each color is converted only when
 * present.
 */
fun parsePersonalOfferType(item: Item): ELKOfferMedium {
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

        imageUrl = item.data?.cardImageUrl,
        titleColor = item.data?.titleColor?.let { ElkColorMapper.toColorModel(it) },
        backColor = item.data?.descriptionColor?.let { ElkColorMapper.toColorModel(it) },
        backgroundColor = item.data?.backgroundColor?.let { ElkColorMapper.toColorModel(it) },
        adTextColor = item.data?.adTextColor?.let { ElkColorMapper.toColorModel(it) },
        adBackgroundColor = item.data?.adBackgroundColor?.let { ElkColorMapper.toColorModel(it) },
        imageBackgroundColor = item.data?.imageBackgroundColor?.let { ElkColorMapper.toColorModel(it) },
        backTitleColor = item.data?.backTitleColor?.let { ElkColorMapper.toColorModel(it) },
        backDescriptionColor = item.data?.backDescriptionColor?.let { ElkColorMapper.toColorModel(it) },
        dotsColor = item.data?.dotsColor?.let { ElkColorMapper.toColorModel(it) },
        specialMediumOfferWeight = item.data?.weight,

        click = item.data?.click,

        load = item.load,
        loadLite = item.loadLite,
        widgetName = item.data?.widgetName,
        isLiteElk = item.data?.isLiteELK ?: false,

        templateButtons = kotlin.run {
            // Buttons take priority. The widgets list is parsed only when buttons is missing or
            // parses to an empty list, for example because every button had an unknown type that
            // yielded null.
            var res = item.data?.buttons?.let { parseElements(it) }
            if (res.isNullOrEmpty()) {
                res = item.data?.widgets?.let { parseElements(it) }
            }

            // Buttons are kept only when one of the chips is the advertiser info chip
            if (res?.filterIsInstance<ELKChip>()?.firstOrNull {
                    // Only the chip's title is lowercased, so the literal must stay all lowercase
                    // or nothing will ever match. Non-chip elements in the list are ignored by the
                    // check but are still returned with the list.
                    it.title?.lowercase() == "\u043e \u0440\u0435\u043a\u043b\u0430\u043c\u043e\u0434\u0430\u0442\u0435\u043b\u0435"
                } != null) {
                res
            } else {
                null
            }
        }
    )
}

/**
 * This builds a chip from the item. Its nested widgets are parsed recursively, and unknown nested
 * types are dropped.
 */
fun parseItem(item: Item): ELKChip {
    return ELKChip(
        title = item.data?.title,
        icon = item.data?.icon,
        titleColor = item.data?.titleColor?.let { ElkColorMapper.toColorModel(it) },
        backgroundColor = item.data?.backgroundColor?.let { ElkColorMapper.toColorModel(it) },
        click = item.data?.click,
        load = item.load,
        loadLite = item.loadLite,
        widgetName = item.data?.widgetName,
        isLiteElk = item.data?.isLiteELK ?: false,
        widgets = item.data?.widgets?.let { parseElements(it) }
    )
}
