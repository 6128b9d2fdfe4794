/*
 * Keeps the login screen's username, password and uuid in step with the credentials that
 * UserRepository stores. Each field is read from the repository once, when the ViewModel is built.
 * Each setter writes the change back to the repository first and then updates the matching
 * LiveData for observers.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import user.UserRepository

class LoginViewModel(private val userRepository: UserRepository) : ViewModel() {
    private val lazyUsername = lazy {
        MutableLiveData(
            userRepository.getCredentials().username
        )
    }

    private val lazyPassword = lazy {
        MutableLiveData(
            userRepository.getCredentials().password
        )
    }

    private val lazyUuid = lazy {
        MutableLiveData(
            userRepository.getCredentials().uuid
        )
    }

    /**
     * Reading the lazy's value here runs it while the ViewModel is built, so getCredentials is
     * called once for each of the three fields at construction.
     */
    val username: LiveData<String> = lazyUsername.value as LiveData<String>

    val password: LiveData<String> = lazyPassword.value as LiveData<String>

    val uuid: LiveData<String> = lazyUuid.value as LiveData<String>

    /**
     * Reads the stored credentials, strips spaces (for example "jo hn" becomes "john") and saves.
     * The LiveData changes only after the save returns. If getCredentials or saveCredentials
     * throws, the exception is only printed and observers keep the old value. Assigning
     * LiveData.value must happen on the main thread.
     */
    fun setUsername(username: String) {
        try {
            val storedUserInfo = userRepository.getCredentials()
            storedUserInfo.username = username.replace(" ", "")
            userRepository.saveCredentials(storedUserInfo)
            lazyUsername.value.value = storedUserInfo.username
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same read, strip, save, then publish order as setUsername, applied to the
     * password.
     */
    fun setPassword(password: String) {
        try {
            val storedUserInfo = userRepository.getCredentials()
            storedUserInfo.password = password.replace(" ", "")
            userRepository.saveCredentials(storedUserInfo)
            lazyPassword.value.value = storedUserInfo.password
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same read, strip, save, then publish order as setUsername, applied to the uuid.
     */
    fun setUuid(uuid: String) {
        try {
            val storedUserInfo = userRepository.getCredentials()
            storedUserInfo.uuid = uuid.replace(" ", "")
            userRepository.saveCredentials(storedUserInfo)
            lazyUuid.value.value = storedUserInfo.uuid
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
