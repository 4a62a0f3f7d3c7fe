package at.privatra.sdk.ui.business.entities

import at.privatra.sdk.token.BCNotificationType

/**
 * Represents a notification.
 *
 * @property identifier The unique identifier of the notification. Default value = 0L
 * @property title The title of the notification.
 * @property message The message/description of the notification.
 * @property isError Defines if the notification is an error.
 * @property notificationType The enum of the notification.
 */
internal data class BCUINotification(
	val identifier: Long = 0L,
	val title: String,
	val message: String,
	val isError: Boolean,
	val notificationType: BCNotificationType

)
