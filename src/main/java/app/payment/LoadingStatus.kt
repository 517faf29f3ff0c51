package app.payment

/** What a payment screen shows while it loads (ShowLoadingScreen, ShowLoading). */
class LoadingStatus
