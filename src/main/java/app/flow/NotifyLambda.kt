package app.flow

/** A cached value with its hash and the version it was written under. */
data class NotifyLambda(val hashCode: Int, val version: Int, val value: Any?)
