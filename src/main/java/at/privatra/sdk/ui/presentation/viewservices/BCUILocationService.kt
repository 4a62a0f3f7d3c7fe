/*
 * Checks the SDK's location prerequisites: whether the host app's manifest requests coarse
 * location, and whether both location providers are switched on.
 */
package at.privatra.sdk.ui.presentation.viewservices

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import at.privatra.sdk.token.BCLog

class BCUILocationService {
    /**
     * Returns true only when the requested-permission list contains ACCESS_COARSE_LOCATION. In
     * every other case, including a failed package lookup or a null list, it logs and throws, so
     * it never returns false.
     */
    fun isLocationPermissionDeclared(context: Context): Boolean {
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS
            )
            val permissions = packageInfo?.requestedPermissions
            permissions?.forEach {
                if (it == android.Manifest.permission.ACCESS_COARSE_LOCATION) {
                    return true
                }
            }
        } catch (e: Exception) {
            // ignored, treated as not declared
        }
        val message =
            "Privatra SDK needs LOCATION permission: Declare ${android.Manifest.permission.ACCESS_COARSE_LOCATION} in app manifest."
        BCLog.e("BCUILocationService", message)
        throw RuntimeException(message)
    }

    fun isLocationServiceEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Both GPS and network providers must be enabled, so with only GPS on the result is false.
        return gpsEnabled && networkEnabled
    }
}
