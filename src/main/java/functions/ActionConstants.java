package functions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * The do-nothing callbacks passed as the last arguments of a four-argument subscribe: an empty
 * onComplete, an empty onSubscribe, and the default onError, which hands the error to RxJava's
 * global error handler.
 */
public final class ActionConstants {
    /**
     * The names in each group are aliases of one instance, so any of them may be passed and
     * identity comparisons between them hold.
     */
    public static final Action EMPTY_ACTION = Functions.EMPTY_ACTION;
    public static final Action ON_COMPLETE = EMPTY_ACTION;
    public static final Action NO_OP_ACTION = EMPTY_ACTION;
    public static final Action onComplete = EMPTY_ACTION;

    public static final Consumer<Object> EMPTY_CONSUMER = Functions.emptyConsumer();
    public static final Consumer<Object> ON_SUBSCRIBE = EMPTY_CONSUMER;
    public static final Consumer<Object> NO_OP_CONSUMER = EMPTY_CONSUMER;
    public static final Consumer<Object> onSubscribe = EMPTY_CONSUMER;

    /**
     * This wraps the error in OnErrorNotImplementedException and passes it to
     * RxJavaPlugins.onError.
     */
    public static final Consumer<Throwable> ON_ERROR = Functions.ON_ERROR_MISSING;
    public static final Consumer<Throwable> DEFAULT_ERROR_CONSUMER = ON_ERROR;

    private ActionConstants() {
    }
}
