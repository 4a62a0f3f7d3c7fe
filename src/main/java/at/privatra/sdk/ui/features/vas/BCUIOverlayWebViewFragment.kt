/*
 * Shows a web page inside a bottom sheet and connects the page's callbacks to the host app. The
 * URL, title, minimum height and options come from the arguments bundle built by createInstance.
 * onCreate builds the view model and subscribes to its close and back triggers. onViewCreated
 * binds the view model's canGoBack, title and isLoading streams to the header widgets, installs
 * the page callback object and starts the load. Many page callbacks are passed on to an optional
 * listener. Every subscription goes into one CompositeDisposable that is disposed in onDestroy.
 */
package at.privatra.sdk.ui.features.vas

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import at.privatra.sdk.core.BCDisplayUtil
import at.privatra.sdk.ui.BCWidgetWebViewPWA
import at.privatra.sdk.ui.BCWidgetWebViewPWA.BCWebViewNavigationPWA
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.injection.BCUIComponent
import at.privatra.sdk.ui.injection.BCUIViewModelFactory
import at.privatra.sdk.ui.presentation.viewservices.BCUIIDialogService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class BCUIOverlayWebViewFragment : BottomSheetDialogFragment() {

    /**
     * Receives the page callbacks passed on from the web view; it stays null until
     * registerListener is called, and each forward uses a safe call, so callbacks arriving without
     * a listener are dropped.
     */
    private var listener: BCWebViewNavigationPWA? = null
    private lateinit var viewModel: BCUIOverlayWebViewViewModel

    private lateinit var component: BCUIComponent

    /**
     * Looks up the service from the component on every access; the component is lateinit and set
     * in onCreate, so reading this earlier throws.
     */
    val dialogService: BCUIIDialogService
        get() = component.dialogService()

    /**
     * Holds every subscription made in onCreate and onViewCreated so that onDestroy can release
     * them together.
     */
    var disposables = CompositeDisposable()

    private fun updateTitle() {
        // Pushes the web view's current page title into the title relay, whose subscriber in
        // onViewCreated writes it to the header text.
        viewModel.title.accept(requireView().findViewById<BCWidgetWebViewPWA>(R.id.webview).getTitle())
    }

    fun load(url: String, title: String? = null, options: String? = null) {
        // Calls requireView, so this only works between onCreateView and the destruction of the
        // view.
        requireView().findViewById<BCWidgetWebViewPWA>(R.id.webview).loadUrl(url)
    }



    /**
     * Makes the container that holds the inflated layout transparent, so only the layout's own
     * background is drawn inside the sheet.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A disposed CompositeDisposable also disposes anything added to it later, so a fresh
        // container must replace it before new subscriptions are added.
        disposables.dispose()
        disposables.clear()
        disposables = CompositeDisposable()

        component = BCUIComponent.get(this)



        // The view model is scoped to this fragment and built through a factory that wraps the
        // component.
        viewModel =
            ViewModelProviders.of(
                this,
                BCUIViewModelFactory(component)
            ).get(BCUIOverlayWebViewViewModel::class.java)

        // Routing
        val navigationService = component.navigationService()
        navigationService.subscribeViewRequest(viewModel.navigationRequest)
        // The navigation service is added as a disposable, so it is disposed together with this
        // fragment's subscriptions.
        disposables.add(component.navigationService())

        // Show and navigate
        disposables.add(viewModel.closeTrigger
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Dismissing with state loss allowed keeps the dismissal from throwing if the
                // fragment state has already been saved.
                dismissAllowingStateLoss()
            })

        disposables.add(viewModel.backTrigger
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // navigateBack reports whether the web view had a page to go back to; if it did,
                // the header title is refreshed, and if not, the sheet closes.
                if (requireView().findViewById<BCWidgetWebViewPWA>(R.id.webview).navigateBack()) {
                    updateTitle()
                } else {
                    dismissAllowingStateLoss()
                }
            })
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // The hardware back key follows the same rule as backTrigger: step back inside the page
        // history, or close the sheet at its first page.
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                if (requireView().findViewById<BCWidgetWebViewPWA>(R.id.webview).navigateBack()) {
                    updateTitle()
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
        // Only the header buttons, the back key or the page itself can close the sheet; taps
        // outside it are ignored.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.privatra_sdk_ui_fragment_overlay_webview, group, false)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Loading the blank page replaces the current page when the sheet closes.
        requireView().findViewById<BCWidgetWebViewPWA>(R.id.webview).loadUrl(BCWidgetWebViewPWA.ABOUT_BLANK)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val bottomSheetLayoutParams = bottomSheet.layoutParams
                if (bottomSheetLayoutParams != null) {
                    // Lets the sheet's height follow its content instead of the height set by the
                    // sheet layout.
                    bottomSheetLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                val behavior = BottomSheetBehavior.from(bottomSheet)
                val view = view
                if (view != null) {
                    val vto = view.viewTreeObserver
                    if (vto != null) {
                        // Let the sheet open at the full height of the laid-out content
                        vto.addOnGlobalLayoutListener {
                            // This listener is never removed, so it runs on every layout pass and
                            // the peek height keeps following later changes in content size.
                            behavior.peekHeight = view.height
                        }
                    }
                }
            }
        }
    }

    // region: View handling

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This first click handler is replaced as soon as canGoBack emits.
        with(requireView().findViewById<ImageButton>(R.id.backButton)) {
            setOnClickListener {
                viewModel.backTrigger.accept(Unit)
            }
        }
        disposables.add(viewModel.canGoBack
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { canGoBack ->
                requireView().findViewById<ImageButton>(R.id.backButton)?.apply {
                    // For example, when canGoBack emits true the button shows the dark chevron and
                    // sends backTrigger; when it emits false it shows the close icon and sends
                    // closeTrigger.
                    setImageResource(
                        if (canGoBack) R.drawable.privatra_sdk_ui_back_chevron_dark
                        else R.drawable.privatra_sdk_ui_close
                    )
                    setOnClickListener {
                        if (canGoBack) viewModel.backTrigger.accept(Unit)
                        else viewModel.closeTrigger.accept(Unit)
                    }
                }
            })

        disposables.add(viewModel.title
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { titleString ->
                requireView().findViewById<AppCompatTextView>(R.id.title)?.apply {
                    text = titleString
                }
            })

        with(requireView().findViewById<ImageButton>(R.id.closeButton)) {
            setOnClickListener {
                viewModel.closeTrigger.accept(Unit)
            }
        }

        disposables.add(viewModel.isLoading
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { show ->
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.apply {
                    // The progress bar is hidden with GONE, not INVISIBLE, so it leaves no empty
                    // space when a load has finished.
                    visibility = if (show) VISIBLE else GONE
                }
            })

        val height: Int
        val options: String?
        val bundle = arguments
        if (bundle != null) {
            // Missing URL or title keys fall back to empty strings.
            viewModel.url.accept(bundle.getString(EXTRA_URL, ""))
            viewModel.title.accept(bundle.getString(EXTRA_TITLE, ""))
            options = bundle.getString(EXTRA_OPTIONS)
            // getInt returns 0 when the key is absent, although createInstance always stores it;
            // without any arguments the minimum height is the full display height instead.
            height = bundle.getInt(EXTRA_HEIGHT)
        } else {
            options = null
            height = BCDisplayUtil.getDisplayHeight(requireContext())
        }
        (view as ConstraintLayout).minHeight = height

        requireView().findViewById<BCWidgetWebViewPWA>(R.id.webview).setupWebView(object : BCWebViewNavigationPWA {
            override fun onError(code: Int) {
            }

            override fun onPageStarted() {
            }

            override fun onPageFinished() {
                val webView = requireView().findViewById<BCWidgetWebViewPWA>(R.id.webview)

                webView.visibility = View.VISIBLE

                // Clears the loading state, which hides the progress bar through the isLoading
                // subscription.
                viewModel.isLoading.accept(false)

                updateTitle()
            }

            override fun onRequestLoyaltyId() {
                // If no loyalty data exists, the page receives the four-character text "null".
                requireView().findViewById<BCWidgetWebViewPWA>(R.id.webview).sendLoyaltyId(viewModel.loyaltyData ?: "null")
            }

            override fun onInitiatePayment(
                url: String?,
                newTab: Boolean
            ) {
                // The payment URL is always passed on with newTab set to true, and the sheet then
                // closes.
                listener?.onInitiatePayment(url, true)
                dismissAllowingStateLoss()
            }

            // Reports that payment is not possible when no listener is registered.
            override fun onCanPay() = listener?.onCanPay() ?: false

            override fun onLoadInternal(url: String?) {
                listener?.onLoadInternal(url)
            }

            override fun onFocused() {

            }

            override fun onPlaySound(url: String?) {
                listener?.onPlaySound(url)
            }

            override fun onShareString(string: String?) {
                listener?.onShareString(string)
            }

            override fun onOpenOverlayWebView(url: String?, title: String?, height: Float, options: String?) {
            }

            override fun onCloseMiniApp() {
                dismissAllowingStateLoss()
            }

            override fun onRefreshed() {
                updateTitle()
            }

            override fun onStartOnboarding() {
                listener?.onStartOnboarding()
            }

            override fun onRequestLocationPermission() {
                listener?.onRequestLocationPermission()
            }

            override fun onVibrate() {
                listener?.onVibrate()
            }

            override fun onOpenScanner() {
                // The scanner request is passed on first, then the sheet closes.
                listener?.onOpenScanner()
                dismissAllowingStateLoss()
            }

            override fun onMinimizeWebview() {
                dismissAllowingStateLoss()
            }

        })
        // Loads the URL stored in the url relay from the arguments, or an empty string if the
        // relay holds no value.
        load(viewModel.url.value ?: "")
        // Options are sent to the web view only after the load has started, and only if the
        // arguments contained them.
        options?.let { requireView().findViewById<BCWidgetWebViewPWA>(R.id.webview).sendOptions(it) }
    }


    // endregion

    companion object {

        /**
         * Stores all four values in the arguments bundle, so the fragment can read them again in
         * onViewCreated after being recreated.
         */
        fun createInstance(url: String, title: String?, height: Int, options: String?): BCUIOverlayWebViewFragment {
            val fragment = BCUIOverlayWebViewFragment()

            val args = Bundle(4)
            args.putString(EXTRA_URL, url)
            args.putString(EXTRA_TITLE, title)
            args.putInt(EXTRA_HEIGHT, height)
            args.putString(EXTRA_OPTIONS, options)

            fragment.arguments = args

            return fragment
        }

        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_HEIGHT = "EXTRA_HEIGHT"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_OPTIONS = "EXTRA_OPTIONS"
    }

    fun registerListener(listener: BCWidgetWebViewPWA.BCWebViewNavigationPWA) {
        // Replaces any earlier listener; only one listener receives the callbacks at a time.
        this.listener = listener
    }

    fun setLocation(location: Location) {
        // Passes the location to the loaded page; it needs the view to exist, like every other web
        // view access here.
        requireView().findViewById<BCWidgetWebViewPWA>(R.id.webview).sendLocation(location)
    }


    fun unregisterListener() {
        listener = null
    }
}
