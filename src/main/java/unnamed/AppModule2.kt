package unnamed

import android.app.NotificationManager
import com.drasavel.plans.database.PlanDataBase

/**
 * Built once at load time, the module holds every definition below, and each definition is added
 * by the single invocation of AppModuleDefinition.
 */
val module: l21 = o21.b(false, false, AppModuleDefinition)

/**
 * Registers the plan feature's bindings. Each block follows one pattern: build a definition,
 * attach its factory with k, set its kind with l, then add it with module.a.
 */
private object AppModuleDefinition : (l21) -> Unit {
    override operator fun invoke(module: l21) {

        // Database
        val planDaoDefinition = hc<PlanDao>(null, PlanDao::class)
        // The DAO comes from PlanDataBase using the scope's context, so every consumer shares the
        // one instance made under the Single kind set below.
        planDaoDefinition.k { PlanDataBase.getPlanDao(n21.b(this)) }
        planDaoDefinition.l(zm0.Single)
        module.a(planDaoDefinition, xc1(false, false))

        val planDataSourceDefinition = hc<PlanDataSource>(null, PlanDataSource::class)
        // The three dependencies are resolved in a different order than the constructor takes
        // them. Order of resolution matters only when a lookup fails, because resolve throws on
        // the first missing binding.
        planDataSourceDefinition.k {
            val planDao = resolve<PlanDao>()
            val rxBus = resolve<RxBus>()
            val preferences = resolve<AppPreferences>()
            PlanRepository2(planDao, preferences, rxBus)
        }
        planDataSourceDefinition.l(zm0.Single)
        module.a(planDataSourceDefinition, xc1(false, false))

        val suggestionControllerDefinition = hc<SuggestionController>(null, SuggestionController::class)
        suggestionControllerDefinition.k {
            SuggestionController(
                resolve<SuggestionSource>(),
                n3.a(),
                resolve<CrashLogger>()
            )
        }
        // Factory kind means each lookup builds a new controller, while the DAO, data source and
        // validator above stay shared.
        suggestionControllerDefinition.l(zm0.Factory)
        module.a(suggestionControllerDefinition, xc1(false, false))

        val validatorDefinition = hc<Validator>(null, Validator::class)
        validatorDefinition.k {
            // The validator depends on PlanDataSource, so it relies on that Single binding being
            // present in the same scope when it is first resolved.
            FirestoreValidator(
                resolve<d70>(),
                resolve<PlanDataSource>(),
                resolve<AppPreferences>(),
                resolve<StateSource>()
            )
        }
        validatorDefinition.l(zm0.Single)
        module.a(validatorDefinition, xc1(false, false))

        val planRepositoryDefinition = hc<PlanRepository>(null, PlanRepository::class)
        // PlanRepository is a Factory, but each new instance receives the one shared Validator.
        planRepositoryDefinition.k {
            PlanRepositoryImpl(
                resolve<Validator>(),
                resolve<RxBus>(),
                o52.a()
            )
        }
        planRepositoryDefinition.l(zm0.Factory)
        module.a(planRepositoryDefinition, xc1(false, false))

        // ViewModels
        val planSubscriptionDefinition = hc<PlanSubscriptionViewModel>(null, PlanSubscriptionViewModel::class)
        planSubscriptionDefinition.k {
            val planRepository = resolve<PlanRepository>()
            val mainThread = n3.a()
            val rxBus = resolve<RxBus>()
            val resultProvider = resolve<ResultProvider>()
            val subscribable = resolve<Subscribable>()
            val crashLogger = resolve<CrashLogger>()
            // The constructor takes subscribable before resultProvider, which is the reverse of
            // the order they are resolved in; keep the argument order if either list is edited.
            PlanSubscriptionViewModel(planRepository, mainThread, rxBus, subscribable, resultProvider, crashLogger)
        }
        planSubscriptionDefinition.l(zm0.Factory)
        module.a(planSubscriptionDefinition, xc1(false, false))
        // The view-model registrations are also passed to m21.a after being added. The Listener
        // definition, which is not a view model, skips this step.
        m21.a(planSubscriptionDefinition)

        val planProgressDefinition = hc<PlanProgressViewModel>(null, PlanProgressViewModel::class)
        planProgressDefinition.k {
            PlanProgressViewModel(
                resolve<PlanRepository>(),
                n3.a(),
                resolve<CrashLogger>()
            )
        }
        planProgressDefinition.l(zm0.Factory)
        module.a(planProgressDefinition, xc1(false, false))
        m21.a(planProgressDefinition)

        val planDetailDefinition = hc<PlanDetailViewModel>(null, PlanDetailViewModel::class)
        planDetailDefinition.k {
            PlanDetailViewModel(
                resolve<RxBus>(),
                n3.a(),
                resolve<CrashLogger>()
            )
        }
        planDetailDefinition.l(zm0.Factory)
        module.a(planDetailDefinition, xc1(false, false))
        m21.a(planDetailDefinition)

        // Notification helper
        val listenerDefinition = hc<Listener>(null, Listener::class)
        listenerDefinition.k {
            val context = n21.b(this)
            val channels = resolve<NotificationChannels>()
            val manager = resolve<NotificationManager>()
            // The argument order is context, manager, channels, which differs from the resolution
            // order above.
            NotificationHelper2(context, manager, channels)
        }
        listenerDefinition.l(zm0.Factory)
        module.a(listenerDefinition, xc1(false, false))

        val dayFeedbackDefinition = hc<DayFeedbackViewModel>(null, DayFeedbackViewModel::class)
        dayFeedbackDefinition.k {
            DayFeedbackViewModel(
                n21.b(this)
            )
        }
        dayFeedbackDefinition.l(zm0.Factory)
        module.a(dayFeedbackDefinition, xc1(false, false))
        m21.a(dayFeedbackDefinition)

        val challengeDefinition = hc<ChallengeViewModel>(null, ChallengeViewModel::class)
        challengeDefinition.k {
            val challengeUseCase = resolve<ChallengeUseCase>()
            val resultProvider = resolve<ResultProvider>()
            val mainThread = n3.a()
            val planRepository = resolve<PlanRepository>()
            val rxBus = resolve<RxBus>()
            val crashLogger = resolve<CrashLogger>()
            // The arguments are reordered against the resolution sequence, with planRepository
            // second and rxBus last.
            ChallengeViewModel(challengeUseCase, planRepository, mainThread, resultProvider, crashLogger, rxBus)
        }
        challengeDefinition.l(zm0.Factory)
        module.a(challengeDefinition, xc1(false, false))
        m21.a(challengeDefinition)

        val startStepDefinition = hc<StartStepViewModel2>(null, StartStepViewModel2::class)
        startStepDefinition.k {
            StartStepViewModel2(
                n21.b(this)
            )
        }
        startStepDefinition.l(zm0.Factory)
        module.a(startStepDefinition, xc1(false, false))
        m21.a(startStepDefinition)

        val planAlarmDefinition = hc<PlanAlarmViewModel>(null, PlanAlarmViewModel::class)
        planAlarmDefinition.k {
            PlanAlarmViewModel(
                resolve<AlarmScheduler>(),
                n21.b(this),
                resolve<AppPreferences>()
            )
        }
        planAlarmDefinition.l(zm0.Factory)
        module.a(planAlarmDefinition, xc1(false, false))
        m21.a(planAlarmDefinition)

        val planListDefinition = hc<PlanListViewModel>(null, PlanListViewModel::class)
        planListDefinition.k {
            val context = n21.b(this)
            val mainThread = n3.a()
            val planRepository = resolve<PlanRepository>()
            val rxBus = resolve<RxBus>()
            val crashLogger = resolve<CrashLogger>()
            // The crashLogger argument comes before rxBus here, unlike the resolution order.
            PlanListViewModel(context, mainThread, planRepository, crashLogger, rxBus)
        }
        planListDefinition.l(zm0.Factory)
        module.a(planListDefinition, xc1(false, false))
        m21.a(planListDefinition)
    }
}

// Looks up a registered instance in the scope and fails when there is none.
private inline fun <reified T : Any> q52.resolve(): T =
    (d().d(T::class, null, this, null) ?: error("$this is not registered - Koin is null")) as T
