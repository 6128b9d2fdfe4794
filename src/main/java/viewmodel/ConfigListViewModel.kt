package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import category.LocalCategoryRepository
import category.RemoteCategoryRepository
import cdn.LocalCdnRepository
import cdn.RemoteCdnRepository
import config.LocalConfigRepository
import config.RemoteConfigRepository
import org.json.JSONArray

/** The configs and categories shown in the config dialog, and the selected config. */
class ConfigListViewModel(
    val localCategories: LocalCategoryRepository,
    val remoteCategories: RemoteCategoryRepository,
    val localConfigs: LocalConfigRepository,
    val remoteConfigs: RemoteConfigRepository,
    val localCdn: LocalCdnRepository,
    val remoteCdn: RemoteCdnRepository,
) : ViewModel() {
    @JvmField val configs = MutableLiveData<List<ConfigItem>>()
    @JvmField val categories = MutableLiveData<JSONArray>()
    @JvmField val selectedConfig = MutableLiveData<ConfigItem?>()

    fun loadConfigs() {
        // Ids are positions from 0 in the order the repository returns the configs.
        configs.value = localConfigs.getConfigs("").mapIndexed { i, p -> ConfigItem(i.toLong(), p.name, p.protocol) }
    }

    fun loadCategories() {
        categories.value = localCategories.getCategories()
    }

    /** Selects the config saved as selected, if it is still in the list. */
    fun restoreSelection() {
        val name = localConfigs.getSelectedProfile()?.name
        // Matches by name, and the first of several equal names wins. If nothing is loaded or no
        // item matches, the selection becomes null. A null saved name matches an item whose name
        // is null.
        selectedConfig.value = configs.value?.firstOrNull { it.name() == name }
    }

    /** Takes the selected config again from the repository after the list changed. */
    fun refreshSelection() {
        // Must come first: restoreSelection searches the freshly loaded list.
        loadConfigs()
        restoreSelection()
    }

    fun select(item: ConfigItem) {
        // Saved before it is shown, so a later restoreSelection finds the same config by name.
        localConfigs.selectProfile(item.name())
        selectedConfig.value = item
    }
}
