package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.viewmodel.Event
import appconfig.LocalAppConfigRepository
import appconfig.RemoteAppConfigRepository
import model.Preferences

/** The app's remote-controlled preferences (APP_* settings). */
class AppConfigViewModel(
    @JvmField val preferencesSource: LocalAppConfigRepository,
    val remoteAppConfigRepository: RemoteAppConfigRepository,
) : ViewModel() {
    /**
     * Set through value when the view model is made, so it must be made on the main thread;
     * observers see the stored config before any remote fetch.
     */
    @JvmField val preferences = MutableLiveData<Preferences?>().apply { value = preferencesSource.getConfig() }

    /** Set when an assist request is made while assist is off. */
    @JvmField val fallbackEvent = MutableLiveData<Event<Any?>?>()
}
