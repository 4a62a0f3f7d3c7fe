/*
 * Base fragment that links a page view model's navigation requests to the component's navigation
 * service and provides the dialog, progress and permission services from the lateinit component.
 * The subscription is registered in a CompositeDisposable that is replaced on each
 * initializeViewModel call and disposed in onDestroy.
 */
package at.privatra.sdk.ui.presentation.views

import at.privatra.sdk.ui.injection.BCUIComponent
import at.privatra.sdk.ui.presentation.viewmodles.BCUIPageViewModel
import at.privatra.sdk.ui.presentation.viewservices.BCUIIDialogService
import at.privatra.sdk.ui.presentation.viewservices.BCUIIProgressService
import at.privatra.sdk.ui.presentation.viewservices.BCUIPermissionService
import io.reactivex.disposables.CompositeDisposable

abstract class BCUIPageFragment : BCUIPermissionFragment() {

    lateinit var component: BCUIComponent
    /**
     * A var, because initializeViewModel swaps in a new container each time it runs.
     */
    var disposables = CompositeDisposable()

    val dialogService: BCUIIDialogService
        get() {
            return component.dialogService()
        }

    override fun getPermissionService(): BCUIPermissionService {
        return component.permissionService()
    }

    val progressService: BCUIIProgressService
        get() {
            return component.progressService()
        }

    fun initializeViewModel(viewModel: BCUIPageViewModel) {
        with(disposables) {
            // Disposing the old container also disposes the navigation service object that an
            // earlier call added to it.
            dispose()
            clear()
        }
        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // needed before the navigation service is added again.
        disposables = CompositeDisposable()

        component.navigationService().subscribeViewRequest(
            viewModel.navigationRequest
        )

        // The navigation service is registered as a Disposable, so onDestroy ends it together with
        // the fragment.
        disposables.add(component.navigationService())
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    // Removes cached views when fragment view is destroyed
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
