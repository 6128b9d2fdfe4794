package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import model.TextItem
import text.repo.TextsController
import text.repo.TextsRepository

/** The screen's texts, loaded from the texts repository. */
class TextsViewModel(
    val textsController: TextsController,
    @JvmField val textsSource: TextsRepository,
) : ViewModel() {
    @JvmField val texts = c0_2<TextItem?>().apply { value = textsSource.load() }
}
