/*
 * Drops a CursorSource's cached values whenever the observed content changes, then notifies each
 * registered listener.
 */
package app.analytics;

import android.database.ContentObserver;

public final class SettingsObserver extends ContentObserver {
    public final CursorSource owner;
    public SettingsObserver(CursorSource owner) {
        // No Handler is given, so onChange runs on whichever thread delivers the notification.
        super(null);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        CursorSource owner = this.owner;
        synchronized(owner.lock) {
            owner.cachedValues = null;
            // The cache is cleared and the global version bumped under the source's lock;
            // listeners are called afterwards under the source's own monitor, so the two locks are
            // never held together.
            SwipeItemBindingBase.version.incrementAndGet();
        }

        synchronized(owner) {
            for (ChangeListener listener : owner.listeners) {
                listener.onContentChanged();
            }
        }
    }
}
