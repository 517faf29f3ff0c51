package dalrodex.today.api.response

/** The response envelope under the name that view models import. */
typealias ApiResult = BaseResponse
