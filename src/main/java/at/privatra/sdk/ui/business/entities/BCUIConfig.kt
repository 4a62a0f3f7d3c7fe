/*
 * Holds the settings a host app passes to the SDK UI. The app scheme, main callback and SDK host
 * are required, the environment defaults to PRODUCTION, and the other callbacks and extras default
 * to null.
 */
package at.privatra.sdk.ui.business.entities

data class BCUIConfig(
	val appScheme: String,
	val callback: BCUIIMainFragmentCallback,
	val sdkHost: String,
	val environment: BCUIEnvironment = BCUIEnvironment.PRODUCTION,
	val urlScheme: String? = null,
	val paymentCallback: BCUIIMainFragmentPaymentCallback? = null,
	val extendedCallback: BCUIIMainFragmentExtendedCallback? = null,
	val extendedWebViewCallback: BCUIIMainFragmentExtendedWebViewCallback? = null,
	val stateCallback: BCUIIMainFragmentStateCallback? = null,
	val optionals: BCUIConfigOptionals? = null,
	val cardMenuCallback: BCUIMainFragmentCardMenu? = null,
	val customCardMenuItems: BCUIMainFragmentCardMenuCustomItems? = null
)
