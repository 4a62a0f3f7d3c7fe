/*
 * Shared state and logic for transaction screens: it loads and caches the authorization devices,
 * picks a default device, and relays WebSocket transaction events to the view through LiveData.
 * confirmTransaction either reposts the cached devices or fetches them from the repository,
 * showing progress while the request runs, and results land in onDevicesLoaded or onDevicesError.
 * connectWebsocket registers this model as listener. After that, onEvent drives a counted progress
 * indicator and forwards only events whose id matches transactionId, which subclasses set when
 * they submit. onCleared unregisters, disconnects and disposes pending requests.
 */
package app.viewmodel;

import org.apache.commons.lang3.StringUtils;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.CompositeDisposable;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.services.backend.WebSocketService;
import at.melnemex.mbanking.services.backend.model.WebSocketDisconnectedEvent;
import at.melnemex.mbanking.services.backend.websocket.model.AbstractWebSocketEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketConnectedEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;

import app.repository.BankingService;

import accounts.AccountFinder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.functions.Function;

import app.resource.Resource;

/**
 * Subclasses supply the submit step and must store the server's transaction reference in
 * transactionId so that onEvent can match later socket events.
 */
public abstract class BaseTransactionViewModel extends ViewModel implements TransactionContract, WebSocketService.WebSocketListener {
    public static final Logger log = LoggerFactory.getLogger(BaseTransactionViewModel.class);

    public BankingService repository;
    public AccountFinder sessionStore;
    /**
     * Returned by isAuthorizationRequired; nothing in this class sets it, while TransferViewModel
     * does.
     */
    public boolean inProgress = false;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Id of the transaction in flight; onEvent forwards a transaction event only when its id
     * equals this value, and while it is null only events whose id is also null pass, since
     * StringUtils.equals treats two nulls as equal.
     */
    public String transactionId = null;
    public WebSocketService webSocketService;

    /**
     * Carries the transaction reference on a successful submit and the submit error otherwise,
     * exposed through getErrorLiveData.
     */
    public MutableLiveData<Resource<String>> messages = new MutableLiveData<>();
    public MutableLiveData<Resource<AbstractTransactionResult>> transactionResults = new MutableLiveData<>();
    /**
     * Number of showProgress calls not yet balanced by hideProgress; the indicator is visible only
     * while this is above zero.
     */
    public AtomicInteger progressCounter = new AtomicInteger(0);
    public ObservableField<Integer> progressVisibility = new ObservableField<>(View.GONE);
    /**
     * Cache of the last loaded list; null means not loaded yet, which makes confirmTransaction go
     * to the repository.
     */
    public List<AuthorizationDevice> devices = null;
    /**
     * Set by onDevicesLoaded or selectDevice, and stays null until one of them runs with a device.
     */
    public AuthorizationDevice selectedDevice = null;

    public MutableLiveData<Resource<List<AuthorizationDevice>>> devicesLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<WebSocketTransactionResponseEvent>> transactionEvents = new MutableLiveData<>();

    public BaseTransactionViewModel(BankingService repository, AccountFinder sessionStore, WebSocketService webSocketService) {
        this.repository = repository;
        this.webSocketService = webSocketService;
        this.sessionStore = sessionStore;
    }

    @Override
    public MutableLiveData<Resource<List<AuthorizationDevice>>> getDevicesLiveData() {
        return devicesLiveData;
    }

    @Override
    public ObservableField<Integer> getSelectedDeviceIndex() {
        return progressVisibility;
    }

    @Override
    public MutableLiveData<Resource<WebSocketTransactionResponseEvent>> getWebsocketEventLiveData() {
        return transactionEvents;
    }

    @Override
    public AuthorizationDevice getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * Counting lets overlapping requests and socket events share one indicator: after show, show,
     * hide the count is 1 and the view stays VISIBLE; the second hide brings it to 0 and GONE.
     * Extra hides push the count below zero, and then the same number of shows is needed before it
     * turns visible again.
     */
    public void hideProgress() {
        int newVisibility = progressCounter.decrementAndGet() > 0 ? View.VISIBLE : View.GONE;
        progressVisibility.set(newVisibility);
    }

    public void showProgress() {
        int newVisibility = progressCounter.incrementAndGet() > 0 ? View.VISIBLE : View.GONE;
        progressVisibility.set(newVisibility);
    }

    /**
     * Only the error is posted and the device cache is not touched.
     */
    public void onDevicesError(Throwable error) {
        devicesLiveData.postValue(Resource.error(error));
    }

    /**
     * Caches the list and picks the default selection: the first device, replaced by the first one
     * flagged isDefaultDevice. For [A, B(default), C(default)] the choice is B; for [A, B] it is
     * A.
     */
    public void onDevicesLoaded(List<AuthorizationDevice> devices) {
        // store device list in field cache
        this.devices = devices;

        // On null or empty input the previous selection is kept, yet success is still posted with
        // that null or empty list.
        if (devices != null && !devices.isEmpty()) {
            // select the first device by default
            selectedDevice = devices.get(0);
            // if one of the devices has isDefaultDevice flag then prefer this as default
            for (AuthorizationDevice device : devices) {
                if (device.isDefaultDevice()) {
                    selectedDevice = device;
                    break;
                }
            }
        }
        devicesLiveData.postValue(Resource.success(devices));
    }

    /**
     * The listener is added before connecting so that events raised during connection set-up can
     * already reach onEvent.
     */
    @Override
    public void connectWebsocket() {
        webSocketService.addWebSocketListener(this);
        webSocketService.connectWebsocket();
    }

    @Override
    public void selectDevice(AuthorizationDevice selectedDevice) {
        this.selectedDevice = selectedDevice;
    }

    @Override
    public MutableLiveData<Resource<String>> getErrorLiveData() {
        return messages;
    }

    @Override
    public MutableLiveData<Resource<AbstractTransactionResult>> getTransactionResultLiveData() {
        return transactionResults;
    }

    /**
     * Undoes connectWebsocket and cancels every subscription held in disposables; once disposed,
     * the composite disposes anything added to it later at once.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        webSocketService.removeWebSocketListener(this);
        webSocketService.disconnectWebsocket();
        disposables.dispose();
    }

    // retry handler for the device request: IO errors are mapped to a new item, all other errors are passed on
    public static ObservableSource ignoreIoErrors(Observable result) throws Exception {
        // IOExceptions become a null item, which RxJava refuses (just(null) throws), so they reach
        // onDevicesError as well; any other error is re-emitted and reaches onDevicesError.
        return result.flatMap((Function<Throwable, ObservableSource>) e -> {
            if (e instanceof IOException) {
                return Observable.just(null);
            } else return Observable.error(e);
        }, false, Integer.MAX_VALUE);
    }

    /**
     * Dispatch uses isAssignableFrom, so subclasses of each event class take the same branch;
     * events of any other type are dropped.
     */
    @Override
    public void onEvent(final AbstractWebSocketEvent event) {
        if (WebSocketConnectedEvent.class.isAssignableFrom(event.getClass())) {
            // connection events need no handling
        } else if (WebSocketDisconnectedEvent.class.isAssignableFrom(event.getClass())) {
            // disconnection events need no handling
        } else if (WebSocketTransactionResponseEvent.class.isAssignableFrom(event.getClass())) {
            // Device activation events bypass both the progress counter and the transaction id
            // filter.
            final WebSocketTransactionResponseEvent e = (WebSocketTransactionResponseEvent) event;
            // device activation events are always forwarded
            if (WebsocketNotificationType.DEVICE_ACTIVATION.equals(e.getType())) {
                transactionEvents.postValue(Resource.success(e));
                return;
            }

            // Progress changes for every transaction event, including events of other
            // transactions, before the id filter runs; an in-progress event followed by a
            // result-ready event leaves the counter where it started.
            if (WebsocketNotificationType.TRANSACTION_INPROGRESS.equals(e.getType())) {
                this.showProgress();
            } else if (WebsocketNotificationType.TRANSACTION_RESULT_READY.equals(e.getType())) {
                this.hideProgress();
            }

            // only forward events that belong to the current transaction
            if (StringUtils.equals(transactionId, e.getTransactionId())) {
                transactionEvents.postValue(Resource.success(e));
            } else {
                e.getTransactionId();
            }
        }
    }

    /**
     * Reposting the cached list, even an empty one, wakes observers without a network call; only a
     * null cache starts a request.
     */
    @Override
    public void confirmTransaction() {
        if (devices != null) {
            // device list cached so we just reload that instead of reloading devices collection
            devicesLiveData.postValue(Resource.success(devices));
        } else {
            Observable<List<AuthorizationDevice>> devicesRequest = repository.fetchAuthorizationDevices();
            Function<Observable<Throwable>, ObservableSource<?>> retryHandler = BaseTransactionViewModel::ignoreIoErrors;
            // Throws NullPointerException with this message if the handler reference is null.
            ObjectHelper.requireNonNull(retryHandler, "handler is null");
            // Progress is shown on subscribe and hidden in doFinally, which runs on success, error
            // or disposal, so the counter stays balanced.
            disposables.add(devicesRequest.retryWhen(retryHandler)
                .doOnSubscribe(iDisposable -> showProgress())
                .doFinally(() -> hideProgress())
                .subscribe(this::onDevicesLoaded, this::onDevicesError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
    }

    @Override
    public List<AuthorizationDevice> getDevices() {
        return devices;
    }

    /**
     * Returns inProgress, which TransferViewModel sets once a transfer request stream ends.
     */
    @Override
    public boolean isAuthorizationRequired() {
        return inProgress;
    }
}
