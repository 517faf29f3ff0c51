package org.koin.generated.DefaultKy

/** Runs the SDK's delayed tasks (MessageScheduler runs them on a Looper). */
interface Scheduler
