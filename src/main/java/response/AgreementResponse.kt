package response

/** The passport country types (`passport/country/types`); the repository only passes it on. */
class AgreementResponse
