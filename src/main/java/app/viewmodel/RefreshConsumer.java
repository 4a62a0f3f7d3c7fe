/*
 * RxJava error callback that ignores the throwable and asks its AuthorizationDeviceViewModel to
 * recompute whether saving is enabled.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;

public final class RefreshConsumer implements Consumer<Throwable>
{
    public final AuthorizationDeviceViewModel target;
    
    public RefreshConsumer(final AuthorizationDeviceViewModel target) {
        this.target = target;
    }
    
    @Override
    public final void accept(final Throwable t) {
        this.target.updateSaveEnabled();
    }
}
