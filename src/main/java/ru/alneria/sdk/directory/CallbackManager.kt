package ru.alneria.sdk.directory

import java.lang.ref.WeakReference
import ru.alneria.sdk.Logger

/**
 * Класс для управления подписчиками на события. Хранит слабые ссылки на callback'и и проверяет
 * ссылку на null перед вызовом. Если callback уже собран сборщиком мусора — ссылка на него
 * убирается. ⚠️ notifyCallbacks — только из главного потока или под синхронизацией
 */
class CallbackManager<T> {
    private var callbacks: MutableList<WeakReference<T>> = mutableListOf()

    // Метод для очистки мертвых ссылок
    private fun cleanupDeadReferences() {
        val iterator = callbacks.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            if (ref.get() == null) {
                iterator.remove()
            }
        }
    }

    /**
     * Prunes dead references first, so the count reflects only callbacks still reachable.
     */
    internal fun getActiveCallbackCount(): Int {
        cleanupDeadReferences()
        return callbacks.size
    }

    /**
     * Test hook: clears every weak reference that points to callback, as if it had been collected;
     * the entry stays until the next cleanup pass.
     */
    internal fun imitateGc(callback: T) {
        val iterator = callbacks.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            if (ref.get() == callback) {
                ref.clear()
            }
        }
    }

    /**
     * Вызывает все актуальные колбэки и удаляет мёртвые ссылки после вызовов. Если хоть один
     * обработчик бросает исключение, оно логируется, а оставшиеся всё равно вызываются.
     *
     * Важно: [action] вызывается для снимка списка подписчиков. Поэтому подписки, заданные из
     * колбэков, в текущем вызове не участвуют.
     *
     * @param action Действие с колбэком.
     */
    fun notifyCallbacks(action: (T) -> Unit) {
        // Snapshot of live callbacks taken up front, so setCallbacks called from inside action
        // replaces the list without disturbing this loop.
        val liveList = callbacks.mapNotNull { it.get() }
        for (callback in liveList) {
            try {
                action(callback)
            } catch (e: Exception) {
                Logger.e("Failed to invoke callback $callback: ", e)
            }
        }

        // Runs after the loop so references collected during the calls are dropped too.
        cleanupDeadReferences()
    }

    fun setCallbacks(cbs: List<T>) {
        // Replaces the whole subscriber list rather than appending; an empty list removes all
        // subscribers.
        callbacks = cbs.map { WeakReference(it) }.toMutableList()
        cleanupDeadReferences()
    }
}
