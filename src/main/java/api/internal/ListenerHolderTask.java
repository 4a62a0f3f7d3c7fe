/*
 * Base for client tasks that carry the key of the listener they act on.
 */
package api.internal;

import com.google.android.gms.common.api.Api;

public abstract class ListenerHolderTask<A extends Api.BaseClient, L> {

    public final StorageException.ListenerKey<L> listenerHolder;

    public ListenerHolderTask(StorageException.ListenerKey<L> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }
}
