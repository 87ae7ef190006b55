package app.test.viewmodel

// Coroutine body that publishes the installed apps to the view model's list.
internal class LoadAppsListCoroutine(private val viewModel: AppListViewModel) {

    /**
     * Each call fetches the installed apps again, so nothing is cached here.
     */
    operator fun invoke(): Unit
        = viewModel.appList.a(viewModel.getInstalledApps())
}
