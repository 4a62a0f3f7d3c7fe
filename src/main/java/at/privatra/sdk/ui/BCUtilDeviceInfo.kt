/*
 * Builds a one-line summary of the host app, this SDK and the Android device. Sections are joined
 * by " | ", and the device name follows a comma. App name, scheme and version make up the first
 * section, and Build fields supply the rest.
 */
package at.privatra.sdk.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import at.privatra.sdk.token.BCLog
import at.privatra.sdk.ui.business.BCUIIRepository

internal object BCUtilDeviceInfo {

	@Suppress("DEPRECATION")
	fun getDeviceInfo(context: Context, appScheme: String? = null): String {
		val deviceInfo = StringBuilder()

		val appInfo = context.applicationInfo
		val stringId = appInfo.labelRes
		// A labelRes of 0 means the label has no string resource, so the raw non-localized label
		// is used.
		val appName = if (stringId == 0) {
			appInfo.nonLocalizedLabel.toString()
		} else {
			context.getString(stringId)
		}

		val packageManager = context.packageManager
		var versionName: String? = null
		var versionCode = 0
		// If the lookup fails, versionName stays null and versionCode stays 0, which gives text
		// such as "null#0".
		try {
			val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
			versionName = packageManager.getPackageInfo(context.packageName, 0).versionName
			versionCode = packageInfo.versionCode
		} catch (e: PackageManager.NameNotFoundException) {
			BCLog.e("BCUtilDeviceInfo", "Failed to get app version name and/or code.")
		}

		// Fall back to the scheme of the configured repository, or an empty one if it is not available
		val scheme = appScheme ?: try {
			BCUIIRepository.COMPANION.getInstance()!!.appScheme
		} catch (e: Exception) {
			""
		}

		val appVersion = "$appName ($scheme) $versionName#$versionCode"

		deviceInfo
			.append(appVersion)
			.append(" | ")
			.append("BCSDK 5.2.8#50208")
			.append(" | ")
			.append("Android ${Build.VERSION.RELEASE}#build${Build.ID}")
			.append(", ")

		// Append the device info
		val manufacturer = Build.MANUFACTURER
		val model = Build.MODEL
		// For manufacturer "Google" and model "Pixel 7" the result is "Google Pixel 7". Pipes
		// become spaces so the text cannot add extra separators.
		val deviceInfoStr = if (model.contains(manufacturer)) {
			model[0].uppercaseChar() + model.substring(1).replace(Regex("\\|"), " ")
		} else {
			"$manufacturer $model".replace(Regex("\\|"), " ")
		}

		deviceInfo.append(deviceInfoStr)

		return deviceInfo.toString()
	}

}
