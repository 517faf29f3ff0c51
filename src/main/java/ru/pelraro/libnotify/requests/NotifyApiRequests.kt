package ru.pelraro.libnotify.requests

import responses.ResponseData

// The notify API's requests as its responses name them (`NotifyApiResponseBase<T : BaseApiRequest>`, the
// response classes' type parameters). The request layer that sends them (`BaseRequest`, `ApiConfig`,
// `RequestNotifier`, `JsonParser` ...) is in no file, so they hold nothing yet.

abstract class BaseApiRequest : ResponseData

class InstanceApiRequest : BaseApiRequest()

class ContentApiRequest : BaseApiRequest()

class NotifyBannerRequest : BaseApiRequest()

class NotifyInAppRequest : BaseApiRequest()

class NotifyPushStatusApiRequest : BaseApiRequest()

class NotifyUserPropertiesRequest : BaseApiRequest()
