package app.viewmodel

/** What the dialog shows: a title and a message. */
data class ErrorState(val title: String?, val message: String?)
