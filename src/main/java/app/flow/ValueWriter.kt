package app.flow

/** Writes a new value to where it is kept. */
fun interface ValueWriter {
    /**
     * A fun interface, so a lambda can serve as the writer.
     */
    suspend fun write(value: Any?)
}
