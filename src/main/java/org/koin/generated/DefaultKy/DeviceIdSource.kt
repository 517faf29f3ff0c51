package org.koin.generated.DefaultKy

/** What gives the ID SDK's analytics their device id (DeviceIdProvider). */
interface DeviceIdSource
