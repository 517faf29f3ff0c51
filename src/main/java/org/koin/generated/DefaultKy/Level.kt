package org.koin.generated.DefaultKy

/** How much of each exchange [LoggingInterceptor] writes to its logger. */
enum class Level { NONE, BASIC, HEADERS, BODY }
