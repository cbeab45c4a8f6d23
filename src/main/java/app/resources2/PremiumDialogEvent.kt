package app.resources2

/** Posted when the premium dialog is asked for from the horoscope screen. */
class PremiumDialogEvent
