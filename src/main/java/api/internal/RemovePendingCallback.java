/*
 * On completion, removes the task source captured at construction from the registry's taskSources
 * map. The completed task passed in is not the one removed.
 */
package api.internal;

import androidx.annotation.NonNull;

/**
 * Removes a completed task source from the registry.
 */
public final class RemovePendingCallback implements u6.d_2 {

    public final PendingResultRegistry registry;
    public final u6.j_2 task;

    public RemovePendingCallback(PendingResultRegistry registry, u6.j_2 task) {
        this.registry = registry;
        this.task = task;
    }

    @Override
    public final void onComplete(@NonNull u6.i_2 task) {
        registry.taskSources.remove(this.task);
    }
}
