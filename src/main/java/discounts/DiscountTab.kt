package discounts

/** The discounts screen's tabs; `index` is the tab's page in the screen's pager. */
enum class DiscountTab(val index: Int) {
    PROMOCODES(0),
    PROMOTIONS(1),
}
