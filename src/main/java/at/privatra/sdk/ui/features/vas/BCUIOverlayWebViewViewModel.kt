package at.privatra.sdk.ui.features.vas

import android.app.Application
import at.privatra.sdk.ui.business.BCUIIRepository
import at.privatra.sdk.ui.presentation.extensions.toJSONString
import at.privatra.sdk.ui.presentation.viewmodles.BCUIPageViewModel
import at.privatra.sdk.ui.presentation.viewservices.BCUINetworkObserver
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

/**
 * State of the overlay web view sheet: its URL and title, whether it loads or can go back, and the
 * close and back requests of its buttons.
 */
internal class BCUIOverlayWebViewViewModel(
    private val application: Application,
    private val repository: BCUIIRepository,
    private val networkObserver: BCUINetworkObserver
) : BCUIPageViewModel() {

    /**
     * Empty until a URL is set; a BehaviorRelay replays its last value to each new subscriber.
     */
    val url: BehaviorRelay<String> = BehaviorRelay.createDefault("")
    val title: BehaviorRelay<String> = BehaviorRelay.createDefault("")
    /**
     * Starts true: the first page counts as loading until told otherwise.
     */
    val isLoading: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true)
    val canGoBack: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    /**
     * Publish relays hold no value: a close or back request reaches only subscribers present at
     * that moment.
     */
    val closeTrigger: PublishRelay<Unit> = PublishRelay.create()
    val backTrigger: PublishRelay<Unit> = PublishRelay.create()

    /**
     * The loyalty entries the page gets, as JSON; null when the host set none.
     */
    val loyaltyData: String?
        get() = repository.loyaltyData?.toJSONString()
}
