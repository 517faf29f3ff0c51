package slider

/**
 * What the booked-car card hears from its door slider (`ui.slider.SliderView`) and tariff panel.
 */
interface SliderListener {
    fun onOpenDoorsRequested()

    fun onCloseDoorsRequested()

    fun onTariffPanelOpened()

    fun onTariffModeSelected(tariffMode: String)
}
