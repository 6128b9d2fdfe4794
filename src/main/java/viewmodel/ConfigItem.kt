package viewmodel

/** One entry of the config list: its position, name and protocol. */
class ConfigItem(private val id: Long, private val name: String?, private val mode: String?) {
    /**
     * The id is the item's position in the loaded list, so it changes when the list does.
     */
    fun id(): Long = id

    fun name(): String? = name

    fun mode(): String? = mode
}
