/*
 * Runs one pass of pager bookkeeping: a pending auto-scroll computes a target page and launches
 * its animation, and loading is cleared once the pager index leaves lastPage. Only when the pager
 * is enabled, not loading, has more than one page and has no auto-scroll pending does it wait the
 * configured delay and launch a page reset.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pager.PageSettings

/**
 * Синхронизирует прокрутку страниц и после задержки запускает переход
 */
suspend fun pageSyncCoroutine(settings: PageSettings, scope: CoroutineScope,
    autoScroll: MutableState<Boolean>,
    pageCount: MutableIntState,
    currentPage: MutableIntState,
    lastPage: MutableIntState,
    loading: MutableState<Boolean>,
    enabled: MutableState<Boolean>,
    delay: MutableLongState) {
  if (autoScroll.value && pageCount.value != currentPage.value) {
    autoScroll.value = false
    val lastValue = lastPage.value
    val u = pageCount.value
    val previous = currentPage.value
    val isReversed = settings.isReversed()
    val loop = settings.isLooping()
    val count = lastValue % u
    val steps = if (isReversed) {
      (count - 1).coerceAtLeast(0) - previous
    } else {
      (if (loop) count.coerceAtMost(previous - 1) else count.coerceAtMost(previous)) + previous
    }
    // For example, with lastPage 7, pageCount 3, currentPage 2, forward and not looping: count is
    // 1, steps is 1+2=3, and target is 7-1+3=9.
    val target = (lastValue - lastValue % previous + steps).coerceAtLeast(0)
    pageCount.value = currentPage.value
    scope.launch {
      AnimateScrollCoroutine(settings, target)
    }
  }
  if (loading.value && settings.pageIndex() != lastPage.value) {
    loading.value = false
  }
  if (!enabled.value || loading.value || currentPage.value <= 1 || autoScroll.value) {
    return
  }
  delay(delay.value)
  scope.launch {
    ResetPageCoroutine(settings)
  }
}
