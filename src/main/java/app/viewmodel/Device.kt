package app.viewmodel

/** This device as it is registered with the backend. */
data class Device(
    val uuid: String,
    val name: String,
    val model: String,
    val brand: String,
    val os: String,
    val os_version: String,
    val app_version: String,
    val type: String,
    val authenticate: Boolean,
)
