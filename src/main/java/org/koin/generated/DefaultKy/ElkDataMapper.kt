/*
 * Merges server response data into UI element models that the client already holds. createElement
 * builds the root ElkDataModel from a RootELKResponse. mapData takes a base element and returns an
 * element of the same concrete type, where each non-null response field overrides the base value
 * and each null field keeps it. Nested widget lists are rebuilt through parseElements, and color
 * strings go through toColorModel only when they are present. Every merged element has its load
 * set to the id argument, and custom elements are handed to mergeCustomElement.
 */
package org.koin.generated.DefaultKy

import java.util.Locale
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

/**
 * Builds the root model: the response's partnerProperty goes into partnerProperty, name into versionPart
 * and id into load. Absent sections give an empty element list rather than null.
 */
internal fun RootELKResponse.createElement(
    id: String,
    name: String,
    parentContext: ScreenType
): ElkDataModel {
    // parentContext becomes rootType unchanged. sections is parsed only when it is non-null, so a
    // null sections value never reaches parseElements.
    return ElkDataModel(
        partnerProperty = this.partnerProperty,
        versionPart = name,
        load = id,
        widgets = this.sections?.let { parseElements(it) } ?: emptyList(),
        rootType = parentContext
    )
}

/**
 * Мапит ElkDataResponse на ELKData.
 * Для каждого поля берёт значение из ответа, если оно заполнено, иначе значение из base.
 */
internal fun ElkDataResponse.mapData(base: ELKData, id: String): ELKData? {
    // The when takes the first branch whose type matches base. If one listed type extends another,
    // the branch order decides which merge runs. A root ElkDataModel and any unlisted type both
    // give null, so callers must handle a null result.
    return when (base) {
        is ELKSpacer -> {
            // A non-null response widgets list is parsed and replaces base.widgets as a whole,
            // with no per-element merge. For example, a response holding one spacer child drops
            // all of the base children unless parseElements returns null, in which case the base
            // list is kept.
            base.copy(height = height ?: base.height, width = width ?: base.width, load = id, widgetName = widgetName ?: base.widgetName, isLiteELK = isLiteELK ?: base.isLiteELK, widgets = widgets?.let { parseElements(it) } ?: base.widgets)
        }
        is ELKOfferMedium -> {
            // This branch calls the constructor instead of copy. templateId and loadLite always
            // come from base, so a response cannot change them. click tries the response click
            // first, then the response valueClick, then base.click. Each color is converted only
            // when the response supplies it.
            ELKOfferMedium(
                templateId = base.templateId,
                title = title ?: base.title,
                description = description ?: base.description,
                adText = adText ?: base.adText,
                adHideTitle = adHideTitle ?: base.adHideTitle,
                adHideDescription = adHideDescription ?: base.adHideDescription,
                adHideImageUrl = adHideImageUrl ?: base.adHideImageUrl,
                cardImageUrl = cardImageUrl ?: base.cardImageUrl,
                backTitle = backTitle ?: base.backTitle,
                backDescription = backDescription ?: base.backDescription,
                weight = weight ?: base.weight,
                // Виджеты остаются, только если среди них есть чип «о рекламодателе»
                widgets = (widgets?.let { parseElements(it) } ?: base.widgets)
                    ?.takeIf { list ->
                        list.filterIsInstance<ELKChip>().any {
                            // The chip title is lowercased with Locale.ROOT before it is compared
                            // with a fixed lowercase literal, so titles that differ only in case
                            // still match, whatever the device locale is. A chip with a null title
                            // never matches. If no chip matches, takeIf yields null and the whole
                            // widgets list is dropped, even when base had widgets. For example, a
                            // list holding only an ELKHotKey becomes null.
                            it.title?.lowercase(Locale.ROOT) == "\u043e \u0440\u0435\u043a\u043b\u0430\u043c\u043e\u0434\u0430\u0442\u0435\u043b\u0435"
                        }
                    },
                click = this.click ?: this.valueClick ?: base.click,
                load = id,
                loadLite = base.loadLite,
                widgetName = widgetName ?: base.widgetName,
                isLiteELK = isLiteELK ?: base.isLiteELK,
                titleColor = titleColor?.toColorModel() ?: base.titleColor,
                descriptionColor = descriptionColor?.toColorModel() ?: base.descriptionColor,
                backgroundColor = backgroundColor?.toColorModel() ?: base.backgroundColor,
                adTextColor = adTextColor?.toColorModel() ?: base.adTextColor,
                adBackgroundColor = adBackgroundColor?.toColorModel() ?: base.adBackgroundColor,
                imageBackgroundColor = imageBackgroundColor?.toColorModel() ?: base.imageBackgroundColor,
                backTitleColor = backTitleColor?.toColorModel() ?: base.backTitleColor,
                backDescriptionColor = backDescriptionColor?.toColorModel() ?: base.backDescriptionColor,
                dotsColor = dotsColor?.toColorModel() ?: base.dotsColor,
            )
        }
        is ELKTextInfo -> {
            // click is always set to null, which discards both the response click and the base
            // click. load is still replaced by id.
            base.copy(title = title ?: base.title, description = description ?: base.description, click = null, load = id, widgetName = widgetName ?: base.widgetName, isLiteELK = isLiteELK ?: base.isLiteELK, widgets = widgets?.let { parseElements(it) } ?: base.widgets)
        }
        is ELKListSection -> {
            // ELKListSection names its flag liteElk, so the response isLiteELK is written into
            // that field, and base.liteElk is the fallback.
            base.copy(title = title ?: base.title, icon = icon ?: base.icon, load = id, widgetName = widgetName ?: base.widgetName, liteElk = isLiteELK ?: base.liteElk, widgets = widgets?.let { parseElements(it) } ?: base.widgets)
        }
        is ELKInfoCardLong -> {
            // subtype is always recomputed through resolveType from base.subtype and ignores any
            // response subtype. titleIcon falls back to picture before base, so a response with
            // only picture still changes the icon.
            base.copy(title = title ?: base.title, description = description ?: base.description, value = value ?: base.value, subtype = WidgetTypes.resolveType(this, base.subtype), titleIcon = titleIcon ?: picture ?: base.titleIcon, isIconTint = isIconTint ?: base.isIconTint, isShowClickable = isShowClickable ?: base.isShowClickable, click = click ?: valueClick ?: base.click, load = id, widgetName = widgetName ?: base.widgetName, isLiteELK = isLiteELK ?: base.isLiteELK, widgets = widgets?.let { parseElements(it) } ?: base.widgets)
        }
        is ELKUserInfo -> {
            // click uses the same three-step fallback as the offer card: response click, then
            // response valueClick, then base. A response that sends only valueClick therefore
            // still changes the action.
            base.copy(title = title ?: base.title, icon = icon ?: base.icon, badge = badge ?: base.badge, iconSize = iconSize ?: base.iconSize, initials = initials ?: base.initials, value = value ?: base.value, click = click ?: valueClick ?: base.click, load = id, widgetName = widgetName ?: base.widgetName, isLiteELK = isLiteELK ?: base.isLiteELK, widgets = widgets?.let { parseElements(it) } ?: base.widgets)
        }
        is ELKNoScrollSection -> {
            // Only title, icon, widgetName, the lite flag and widgets can be overridden here.
            // Every other field of the copy keeps its base value.
            base.copy(title = title ?: base.title, icon = icon ?: base.icon, load = id, widgetName = widgetName ?: base.widgetName, isLiteELK = isLiteELK ?: base.isLiteELK, widgets = widgets?.let { parseElements(it) } ?: base.widgets)
        }
        is ELKInfoCard -> {
            // logos is replaced as a whole list when present. currency and valueCurrency fall back
            // independently, so a response may change one without the other.
            base.copy(title = title ?: base.title, description = description ?: base.description, value = value ?: base.value, titleIcon = titleIcon ?: base.titleIcon, currency = currency ?: base.currency, valueCurrency = valueCurrency ?: base.valueCurrency, isSingleLine = isSingleLine ?: base.isSingleLine, isIconTint = isIconTint ?: base.isIconTint, isShowClickable = isShowClickable ?: base.isShowClickable, click = click ?: valueClick ?: base.click, load = id, widgetName = widgetName ?: base.widgetName, isLiteELK = isLiteELK ?: base.isLiteELK, widgets = widgets?.let { parseElements(it) } ?: base.widgets,logos = logos ?: base.logos)
        }
        is WidgetParams -> {
            // isPaint falls back to base like the other optional fields. click uses the response
            // click, then the response valueClick, then base.
            base.copy(title = title ?: base.title, icon = icon ?: base.icon, isPaint = isPaint ?: base.isPaint, click = click ?: valueClick ?: base.click, load = id, widgetName = widgetName ?: base.widgetName, isLiteELK = isLiteELK ?: base.isLiteELK, widgets = widgets?.let { parseElements(it) } ?: base.widgets)
        }
        is ELKTableSection -> {
            // divider is taken from the response only when it is non-null, so a section keeps the
            // base divider setting unless the response states one.
            base.copy(title = title ?: base.title, icon = icon ?: base.icon, divider = divider ?: base.divider, load = id, widgetName = widgetName ?: base.widgetName, isLiteELK = isLiteELK ?: base.isLiteELK, widgets = widgets?.let { parseElements(it) } ?: base.widgets)
        }
        is PhoneBlockElement -> {
            // This element is rebuilt through its constructor, and only the listed fields are set.
            // loadLite always comes from base.
            PhoneBlockElement(
                icon = icon ?: base.icon,
                value = value ?: base.value,
                click = click ?: valueClick ?: base.click,
                load = id,
                loadLite = base.loadLite,
                widgetName = widgetName ?: base.widgetName,
                isLiteELK = isLiteELK ?: base.isLiteELK,
                widgets = widgets?.let { parseElements(it) } ?: base.widgets,
            )
        }
        is ELKSliderSection -> {
            // offersUrl, autoScroll and showTime always come from base, so a response can change
            // only the widgets, the name and the lite flag of a slider.
            ELKSliderSection(
                load = id,
                loadLite = base.loadLite,
                widgetName = widgetName ?: base.widgetName,
                isLiteELK = isLiteELK ?: base.isLiteELK,
                widgets = widgets?.let { parseElements(it) } ?: base.widgets,
                offersUrl = base.offersUrl,
                autoScroll = base.autoScroll,
                showTime = base.showTime
            )
        }
        is ELKScrollSection -> {
            // This branch has the same override set as the no-scroll section: title, icon, name,
            // lite flag and widgets.
            base.copy(title = title ?: base.title, icon = icon ?: base.icon, load = id, widgetName = widgetName ?: base.widgetName, isLiteELK = isLiteELK ?: base.isLiteELK, widgets = widgets?.let { parseElements(it) } ?: base.widgets)
        }
        is ELKUserInfoMini -> {
            // subtype is always rebuilt through resolveTypeLegacy from base.subtype. Light and dark
            // color pairs are merged independently, so a response may override just one theme.
            base.copy(title = title ?: base.title, icon = icon ?: base.icon, badge = badge ?: base.badge, iconSize = iconSize ?: base.iconSize, initials = initials ?: base.initials, value = value ?: base.value, space = space ?: base.space, subtype = WidgetTypes.resolveTypeLegacy(this, base.subtype), isShowClickable = isShowClickable ?: base.isShowClickable, avatarBackgroundColorLight = avatarBackgroundColorLight?.toColorModel() ?: base.avatarBackgroundColorLight, avatarBackgroundColorDark = avatarBackgroundColorDark?.toColorModel() ?: base.avatarBackgroundColorDark, avatarTextColorLight = avatarTextColorLight?.toColorModel() ?: base.avatarTextColorLight, avatarTextColorDark = avatarTextColorDark?.toColorModel() ?: base.avatarTextColorDark, phoneNumberColorLight = phoneNumberColorLight?.toColorModel() ?: base.phoneNumberColorLight, phoneNumberColorDark = phoneNumberColorDark?.toColorModel() ?: base.phoneNumberColorDark, click = click ?: valueClick ?: base.click, load = id, widgetName = widgetName ?: base.widgetName, isLiteELK = isLiteELK ?: base.isLiteELK, widgets = widgets?.let { parseElements(it) } ?: base.widgets)
        }
        is ElkDataModel -> null
        is HotKeyPrimeElk -> base.copy(
            title = title ?: base.title,
            icon = icon ?: base.icon,
            click = click ?: valueClick ?: base.click,
            load = id,
            widgetName = widgetName ?: base.widgetName,
            isLiteELK = isLiteELK ?: base.isLiteELK,
            widgets = widgets?.let { parseElements(it) } ?: base.widgets
        )
        is ELKHotKey -> base.copy(
            title = title ?: base.title,
            icon = icon ?: base.icon,
            click = click ?: valueClick ?: base.click,
            load = id,
            widgetName = widgetName ?: base.widgetName,
            isLiteELK = isLiteELK ?: base.isLiteELK,
            widgets = widgets?.let { parseElements(it) } ?: base.widgets
        )
        is ELKChip -> base.copy(
            title = title ?: base.title,
            icon = icon ?: base.icon,
            titleColor = this.titleColor?.toColorModel() ?: base.titleColor,
            backgroundColor = this.backgroundColor?.toColorModel() ?: base.backgroundColor,
            click = click ?: base.click,
            load = id,
            widgetName = widgetName ?: base.widgetName,
            isLiteELK = isLiteELK ?: base.isLiteELK,
            widgets = widgets?.let { parseElements(it) } ?: base.widgets
        )
        is ELKCustomElement<*> -> mergeCustomElement(id, base)
        else -> null
    }
}

/**
 * Merges every field that a custom element can carry, using the same rule of response value first
 * and base value second. Unlike the typed branches, subtype is taken from the response as is, not
 * resolved through WidgetTypes. buttons is parsed like widgets and replaces base.buttons as a
 * whole when present.
 */
internal fun ElkDataResponse.mergeCustomElement(id: String, base: ELKCustomElement<*>): ELKCustomElement<*> {
    // load is forced to id, while loadLite is passed through from base. All ten any fields fall
    // back one by one, so a response that sets only any3 leaves the other nine at their base
    // values.
    val el = base.copy(loadLite = base.loadLite,
        widgetName = widgetName ?: base.widgetName,
        isLiteELK = isLiteELK ?: base.isLiteELK,
        any1 = any1 ?: base.any1,
        any2 = any2 ?: base.any2,
        any3 = any3 ?: base.any3,
        any4 = any4 ?: base.any4,
        any5 = any5 ?: base.any5,
        any6 = any6 ?: base.any6,
        any7 = any7 ?: base.any7,
        any8 = any8 ?: base.any8,
        any9 = any9 ?: base.any9,
        any10 = any10 ?: base.any10,
        title = title ?: base.title,
        badge = badge ?: base.badge,
        initials = initials ?: base.initials,
        icon = icon ?: base.icon,
        iconSize = iconSize ?: base.iconSize,
        value = value ?: base.value,
        description = description ?: base.description,
        titleIcon = titleIcon ?: base.titleIcon,
        picture = picture ?: base.picture,
        valueCurrency = valueCurrency ?: base.valueCurrency,
        currency = currency ?: base.currency,
        logos = logos ?: base.logos,
        divider = divider ?: base.divider,
        isPaint = isPaint ?: base.isPaint,
        space = space ?: base.space,
        isShowClickable = isShowClickable ?: base.isShowClickable,
        isSingleLine = isSingleLine ?: base.isSingleLine,
        isIconTint = isIconTint ?: base.isIconTint,
        subtype = subtype ?: base.subtype,
        height = height ?: base.height,
        width = width ?: base.width,
        templateId = templateId ?: base.templateId,
        adText = adText ?: base.adText,
        backTitle = backTitle ?: base.backTitle,
        backDescription = backDescription ?: base.backDescription,
        weight = weight ?: base.weight,
        cardImageUrl = cardImageUrl ?: base.cardImageUrl,
        titleColor = titleColor?.toColorModel() ?: base.titleColor,
        descriptionColor = descriptionColor?.toColorModel() ?: base.descriptionColor,
        backgroundColor = backgroundColor?.toColorModel() ?: base.backgroundColor,
        adTextColor = adTextColor?.toColorModel() ?: base.adTextColor,
        adBackgroundColor = adBackgroundColor?.toColorModel() ?: base.adBackgroundColor,
        imageBackgroundColor = imageBackgroundColor?.toColorModel() ?: base.imageBackgroundColor,
        backTitleColor =  backTitleColor?.toColorModel() ?: base.backTitleColor,
        dotsColor =  dotsColor?.toColorModel() ?: base.dotsColor,
        backDescriptionColor =  backDescriptionColor?.toColorModel() ?: base.backDescriptionColor,
        buttons =  buttons?.let { parseElements(it) } ?: base.buttons,
        load = id,
        widgets = widgets?.let { parseElements(it) } ?: base.widgets,
        ).also {
            // click and valueClick are assigned on the copy after it is built, not passed to copy.
            // Each keeps its own base fallback, so here valueClick is never used as a fallback for
            // click.
            it.click = click ?: base.click
            it.valueClick = valueClick ?: base.valueClick
        }
    // The result is always non-null. A custom base element therefore never makes mapData return
    // null.
    return el
}
