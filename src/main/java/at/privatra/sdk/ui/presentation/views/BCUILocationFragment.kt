/*
 * Gets one device location for a subclass and delivers it through setLocation, using the
 * repository's stored location whenever a real fix can't be had. requestLocationPermission asks
 * for coarse location through the component's permission service and, once it is granted and
 * location services are on, calls requestLocation. requestLocation tries the fused client's last
 * known location and, if that is null, starts high-accuracy updates whose callback delivers one
 * result and unregisters itself. component is lateinit, so it must be set before any service
 * getter or request runs. Updates still pending are removed in onPause.
 */
package at.privatra.sdk.ui.presentation.views

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.business.BCUIIRepository
import at.privatra.sdk.ui.injection.BCUIComponent
import at.privatra.sdk.ui.presentation.extensions.isGooglePlayServicesAvailable
import at.privatra.sdk.ui.presentation.viewservices.BCUIIDialogService
import at.privatra.sdk.ui.presentation.viewservices.BCUILocationService
import at.privatra.sdk.ui.presentation.viewservices.BCUIPermissionService
import at.privatra.sdk.ui.presentation.viewservices.permission.BCUIPermissionResultHandler
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

abstract class BCUILocationFragment : BCUIPermissionFragment() {

    lateinit var component: BCUIComponent
    /**
     * Stays null when Play Services is unavailable in onCreate, and every use goes through a safe
     * call, so location requests then do nothing.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    abstract fun setLocation(location: Location?)

    val dialogService: BCUIIDialogService
        get() {
            return component.dialogService()
        }

    override fun getPermissionService(): BCUIPermissionService {
        return component.permissionService()
    }

    val repository: BCUIIRepository
        get() {
            return component.uiRepository()
        }

    /**
     * One-shot callback: both paths below remove it from the client, so at most one location or
     * one fallback comes out of each update request.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            // Once the provider reports no location, updates stop and the repository's location is
            // delivered in place of a fix.
            if (!locationAvailability.isLocationAvailable) {
                fusedLocationClient?.removeLocationUpdates(this)
                refreshLocation()
            } else {
                super.onLocationAvailability(locationAvailability)
            }
        }

        override fun onLocationResult(locationResult: LocationResult?) {
            // Takes the newest entry, for example index 2 when three locations arrive; a null or
            // empty result delivers null to setLocation.
            val location = if (locationResult != null && locationResult.locations.size != 0) {
                locationResult.locations[locationResult.locations.size - 1]
            } else {
                null
            }

            setLocation(location)
            fusedLocationClient?.removeLocationUpdates(this)
        }
    }

    private fun refreshLocation() {
        // The shared fallback: the repository's stored location goes to setLocation.
        setLocation(repository.getLocationData())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (requireContext().isGooglePlayServicesAvailable()) {
            // activity!! needs the fragment attached at onCreate; the client is built only when
            // Play Services is present.
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)
        }
    }

    override fun onPause() {
        super.onPause()

        if (requireContext().isGooglePlayServicesAvailable()) {
            fusedLocationClient?.removeLocationUpdates(locationCallback)
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocation() {
        // When the repository says to override location data, its stored value is delivered
        // without checking permission or providers.
        if (repository.getOverrideLocationData()) {
            refreshLocation()
        } else {
            val locationPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )

            val locationProvider = BCUILocationService().isLocationServiceEnabled(requireContext())

            // A real fix is tried only when coarse location is granted and a location provider is
            // enabled.
            if (locationPermission == PackageManager.PERMISSION_GRANTED && locationProvider) {
                if (requireContext().isGooglePlayServicesAvailable()) {
                    fusedLocationClient?.lastLocation
                        ?.addOnSuccessListener(requireActivity()) { location: Location? ->
                            if (location != null) {
                                setLocation(location)
                            } else {
                                val request = LocationRequest().apply {
                                    // Updates every 5000 ms, at most every 2000 ms, but the
                                    // callback unregisters after its first result, so only the
                                    // first fix is used.
                                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                                    interval = 5000L
                                    fastestInterval = 2000L
                                }

                                //noinspection MissingPermission
                                fusedLocationClient?.requestLocationUpdates(
                                    request,
                                    locationCallback,
                                    Looper.myLooper()
                                )
                            }
                        }
                } else {
                    // Without Play Services there is no fused client, so the repository location
                    // is delivered.
                    refreshLocation()
                }
            } else {
                // fall back to the repository location unless the permission rationale can still be shown
                var shouldOpenLocationServicePane = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) && locationProvider
                // When the rationale can still be shown and the provider is on, setLocation is not
                // called at all on this path.
                if (!shouldOpenLocationServicePane) {
                    refreshLocation()
                }
            }
        }
    }

    fun requestLocationPermission() {
        BCUILocationService().isLocationPermissionDeclared(
            requireContext()
        )
        // Same override check as requestLocation: no permission dialog is shown when the
        // repository location is forced.
        if (repository.getOverrideLocationData()) {
            refreshLocation()
        } else {
            val appName = getApplicationName(context!!)

            // The title takes the app name once and the message takes it twice, matching the two
            // format calls.
            val permissionTitle = getString(
                R.string.privatra_sdk_ui_permission_request_coarse_location_title
            ).format(appName)

            val permissionSubtitle = getString(
                R.string.privatra_sdk_ui_permission_request_coarse_location_message_webview
            ).format(appName, appName)

            getPermissionService().requestPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                object : BCUIPermissionResultHandler {
                    override fun granted() {
                        // check if location services has been turned off in android settings
                        if (BCUILocationService().isLocationServiceEnabled(requireContext())) {
                            requestLocation()
                        } else {
                            // Opening settings does not call setLocation, while cancelling
                            // delivers the repository location.
                            dialogService.showSystemAlert(
                                -1,
                                getString(
                                    R.string.privatra_sdk_ui_permission_activate_location_title
                                ),
                                getString(
                                    R.string.privatra_sdk_ui_permission_activate_location_message
                                ).format(getApplicationName(requireContext())),
                                getString(R.string.privatra_sdk_ui_permission_dialog_open_settings),
                                DialogInterface.OnClickListener { _, _ ->
                                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                },
                                getString(R.string.privatra_sdk_ui_permission_dialog_cancel),
                                DialogInterface.OnClickListener { _, _ ->
                                    refreshLocation()
                                }
                            )
                        }
                    }

                    // Both a denial and a permission left not granted fall back to the repository
                    // location, so a result still reaches setLocation.
                    override fun denied() {
                        refreshLocation()
                    }

                    override fun notGranted() {
                        refreshLocation()
                    }
                },
                permissionTitle,
                permissionSubtitle,
                permissionTitle,
                permissionSubtitle
            )
        }
    }

    // Removes cached views when fragment view is destroyed
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
