package app.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData for one-off events (navigation, dialogs, messages): each value set or posted reaches
 * the observers once and is not delivered again when a screen observes anew.
 */
public class EventLiveData<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            // There is one flag for all observers, so only the first to run receives a value.
            // Later observers, and screens that observe anew, get nothing until the next set.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T value) {
        // The flag is raised before dispatch, because super.setValue notifies active observers
        // synchronously. postValue also ends here, on the main thread.
        pending.set(true);
        super.setValue(value);
    }
}
