package app.viewmodel

/** A stored push notification, shown on the main screen. */
data class NotificationInfo(val title: String, val message: String, val image: String)
