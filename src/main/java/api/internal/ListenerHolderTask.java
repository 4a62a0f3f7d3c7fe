package api.internal;

import api.ApiSpec;

public abstract class ListenerHolderTask<A extends ApiSpec.BaseClient, L> {

    /**
     * Holds the key of the listener this task is bound to.
     */
    public final StorageException.ListenerKey<L> listenerHolder;

    public ListenerHolderTask(StorageException.ListenerKey<L> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }
}
