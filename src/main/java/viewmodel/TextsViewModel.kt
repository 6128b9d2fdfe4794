package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import model.TextItem
import text.repo.TextsController
import text.repo.TextsRepository

/** The screen's texts, loaded from the texts repository. */
class TextsViewModel(
    val textsController: TextsController,
    @JvmField val textsSource: TextsRepository,
) : ViewModel() {
    /**
     * Loaded once at creation and set through value, so creation must be on the main thread.
     */
    @JvmField val texts = MutableLiveData<TextItem?>().apply { value = textsSource.load() }
}
