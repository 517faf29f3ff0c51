/*
 * Shared executor for listeners connected without one; DGis.initialize assigns it.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

lateinit var defaultExecutor: Executor
