package app.test.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Coroutine body that publishes the installed apps to the view model's list.
internal class LoadAppsListCoroutine(private val viewModel: AppListViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    /**
     * Each call fetches the installed apps again, so nothing is cached here.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Unit
        = viewModel.appList.postValue(viewModel.getInstalledApps())
}
