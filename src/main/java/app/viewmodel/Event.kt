package app.viewmodel

/** A one-shot value posted through LiveData: the first consume() takes it, later ones get null. */
class Event<out T>(private val content: T) {
    var handled = false
        private set

    fun consume(): T? {
        if (handled) return null
        // Set before returning, so a second observer of the same event gets null.
        handled = true
        return content
    }
}
