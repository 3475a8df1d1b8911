package unnamed

// Registers the app's singletons, factories and view models in the given module.
object KoinModuleDefinitions : (l21) -> Unit {
    /**
     * Registration order does not decide resolution: each definition looks up its dependencies
     * only when it is first created.
     */
    override fun invoke(module: l21) {
        val databaseDefinition = DatabaseDefinition
        val definitionFactory = ew.a
        val single = zm0.Single

        // Bound to the single kind, so the database source is created once and shared by every
        // bean that asks for it.
        val databaseBean = hc<DatabaseSource>(null, DatabaseSource::class)
        databaseBean.k(databaseDefinition)
        databaseBean.l(single)
        module.a(databaseBean, xc1(false, false))

        val daoDefinition = DaoDefinition

        // Also single, so every DaoImpl resolution hands back the same instance over the same
        // shared database source.
        val daoBean = hc<Dao>(null, Dao::class)
        daoBean.k(daoDefinition)
        daoBean.l(single)
        module.a(daoBean, xc1(false, false))

        val syncUseCaseDefinition = SyncUseCaseDefinition
        val factory = zm0.Factory

        // Factory kind: each lookup builds a new SyncService, so no sync state carries over
        // between callers.
        val syncUseCaseBean = hc<SyncUseCase>(null, SyncUseCase::class)
        syncUseCaseBean.k(syncUseCaseDefinition)
        syncUseCaseBean.l(factory)
        module.a(syncUseCaseBean, xc1(false, false, 1, null))

        val trampolineServiceDefinition = TrampolineServiceDefinition

        // WorkerQueue is built by TrampolineServiceDefinition, so it depends on SyncUseCase and
        // each lookup makes a fresh one.
        val workerQueueBean = hc<WorkerQueue>(null, WorkerQueue::class)
        workerQueueBean.k(trampolineServiceDefinition)
        workerQueueBean.l(factory)
        module.a(workerQueueBean, xc1(false, false, 1, null))

        val repositoryDefinition = RepositoryDefinition

        // Factory kind: each lookup returns a new repository over the shared preferences.
        val repositoryBean = hc<DataRepository>(null, DataRepository::class)
        repositoryBean.k(repositoryDefinition)
        repositoryBean.l(factory)
        module.a(repositoryBean, xc1(false, false, 1, null))

        val interactorDefinition = InteractorDefinition

        // Each Interactor gets its own WorkerQueue, because WorkerQueue is itself registered as a
        // factory.
        val interactorBean = hc<Interactor>(null, Interactor::class)
        interactorBean.k(interactorDefinition)
        interactorBean.l(factory)
        module.a(interactorBean, xc1(false, false, 1, null))

        val configProviderDefinition = ConfigProviderDefinition

        val configProviderBean = hc<ConfigProvider>(null, ConfigProvider::class)
        configProviderBean.k(configProviderDefinition)
        configProviderBean.l(factory)
        module.a(configProviderBean, xc1(false, false, 1, null))

        val calendarRepositoryDefinition = CalendarRepositoryDefinition

        val calendarRepositoryBean = hc<CalendarRepository>(null, CalendarRepository::class)
        calendarRepositoryBean.k(calendarRepositoryDefinition)
        calendarRepositoryBean.l(factory)
        module.a(calendarRepositoryBean, xc1(false, false, 1, null))

        val mainPresenterDefinition = MainPresenterDefinition

        // Factory kind, so every request builds a new presenter along with its factory-scoped
        // dependency chain.
        val mainPresenterBean = hc<MainPresenter>(null, MainPresenter::class)
        mainPresenterBean.k(mainPresenterDefinition)
        mainPresenterBean.l(factory)
        module.a(mainPresenterBean, xc1(false, false, 1, null))
        // Passed to m21.a after registration, the same step every view model bean below takes.
        m21.a(mainPresenterBean)

        val contextViewModelDefinition = ContextViewModelDefinition

        val contextViewModelBean = hc<ContextViewModel>(null, ContextViewModel::class)
        contextViewModelBean.k(contextViewModelDefinition)
        contextViewModelBean.l(factory)
        module.a(contextViewModelBean, xc1(false, false, 1, null))
        m21.a(contextViewModelBean)

        val mainViewModelDefinition = MainViewModelDefinition

        val mainViewModelBean = hc<MainViewModel>(null, MainViewModel::class)
        mainViewModelBean.k(mainViewModelDefinition)
        mainViewModelBean.l(factory)
        module.a(mainViewModelBean, xc1(false, false, 1, null))
        m21.a(mainViewModelBean)

        val emptyViewModelDefinition = EmptyViewModelDefinition

        // Registered like the other view models even though its constructor takes no dependencies.
        val emptyViewModelBean = hc<EmptyViewModel>(null, EmptyViewModel::class)
        emptyViewModelBean.k(emptyViewModelDefinition)
        emptyViewModelBean.l(factory)
        module.a(emptyViewModelBean, xc1(false, false, 1, null))
        m21.a(emptyViewModelBean)

        val settingsViewModelDefinition = SettingsViewModelDefinition

        val settingsViewModelBean = hc<SettingsViewModel>(null, SettingsViewModel::class)
        settingsViewModelBean.k(settingsViewModelDefinition)
        settingsViewModelBean.l(factory)
        module.a(settingsViewModelBean, xc1(false, false, 1, null))
        m21.a(settingsViewModelBean)

        val scheduledViewModelDefinition = ScheduledViewModelDefinition

        val scheduledViewModelBean = hc<ScheduledViewModel>(null, ScheduledViewModel::class)
        scheduledViewModelBean.k(scheduledViewModelDefinition)
        scheduledViewModelBean.l(factory)
        module.a(scheduledViewModelBean, xc1(false, false, 1, null))
        m21.a(scheduledViewModelBean)

        val notificationServiceDefinition = NotificationServiceDefinition

        // Single kind, unlike its neighbours, so one notification service is shared.
        val notificationServiceBean = hc<NotificationService>(null, NotificationService::class)
        notificationServiceBean.k(notificationServiceDefinition)
        notificationServiceBean.l(single)
        module.a(notificationServiceBean, xc1(false, false))

        val schedulerViewModelDefinition = SchedulerViewModelDefinition

        val schedulerViewModelBean = hc<SchedulerViewModel>(null, SchedulerViewModel::class)
        schedulerViewModelBean.k(schedulerViewModelDefinition)
        schedulerViewModelBean.l(factory)
        module.a(schedulerViewModelBean, xc1(false, false, 1, null))
        m21.a(schedulerViewModelBean)

        val threadedViewModelDefinition = ThreadedViewModelDefinition

        val threadedViewModelBean = hc<ThreadedViewModel>(null, ThreadedViewModel::class)
        threadedViewModelBean.k(threadedViewModelDefinition)
        threadedViewModelBean.l(factory)
        module.a(threadedViewModelBean, xc1(false, false, 1, null))
        m21.a(threadedViewModelBean)
    }
}
