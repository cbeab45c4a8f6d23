package storage.cache.store

import app.ui.base.LiveEvent

/**
 * Session store for events between screens. Each posted event reaches an observer of events once;
 * clear() replaces an undelivered event with null.
 */
class CacheStore {
    val events = LiveEvent<Any>()

    /** Allowed from any thread. */
    fun postEvent(event: Any) {
        events.postValue(event)
    }

    fun clear() {
        events.postValue(null)
    }
}
