package dalrodex.today.api.response

/** The server's answer to a photo upload (`app.api.order.PhotoUploadApi`): the status fields of [BaseResponse]. */
typealias PhotoUploadResponse = BaseResponse
