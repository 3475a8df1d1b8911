/*
 * Registers the app's dependency graph with Koin: each nested object is a definition function that
 * takes a Scope, ignores its DefinitionParameters, and builds one dependency, pulling its own
 * inputs from the scope by type. invoke attaches these functions to a Module as singles, factories
 * or view models, and that choice decides whether a request gets a cached object, a new one, or
 * one tied to a ViewModel owner. Singles are built lazily by default, so the order of calls in
 * invoke does not matter: an object's inputs are built when it is first requested. Firestore feeds
 * SubscriptionRepository, then ReflexionStream, then ChallengeViewModel; ReflexDao feeds
 * SongRepository, which ReflexionPresenter and Session both use.
 */
package unnamed

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import com.drasavel.user.ui.tab.reflexion.infrastructure.AppDataBase
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definitions of the app's dependencies, registered in [invoke].
 */
object ModuleDefinitions : (Module) -> Unit {

	/**
	 * Ignores the scope and parameters; the client comes from the library's static getInstance
	 * call, not from anything in the container.
	 */
	object ServiceFactoryDefinition : Function2<Scope, DefinitionParameters, FirebaseFirestore> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): FirebaseFirestore {
			return FirebaseFirestore.getInstance()
		}
	}

	object ConfigurationDefinition : Function2<Scope, DefinitionParameters, Configuration> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): Configuration {
			// Configuration is built from the Android context handed to Koin at startup and, as a
			// single, is created once on first request.
			return ConfigurationFactory.create(scope.androidContext())
		}
	}

	object DatabaseDefinition : Function2<Scope, DefinitionParameters, ReflexDao> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): ReflexDao {
			// Registered as a single, so every consumer, including RepositoryDefinition, receives
			// the same DAO object.
			return AppDataBase.buildReflexionDao(scope.androidContext())
		}
	}

	object AnalyticsDefinition : Function2<Scope, DefinitionParameters, FirebaseAnalyticsApp> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): FirebaseAnalyticsApp {
			// Wraps the FirebaseAnalytics instance obtained for the Koin Android context so
			// consumers depend on FirebaseAnalyticsApp rather than the library class.
			return FirebaseAnalyticsApp(FirebaseAnalytics.getInstance(scope.androidContext()))
		}
	}

	/**
	 * Koin keys this definition by its declared return type, SongRepository, so consumers must
	 * request SongRepository; asking for ReflexionRepositoryImpl would not match this binding.
	 */
	object RepositoryDefinition : Function2<Scope, DefinitionParameters, SongRepository> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): SongRepository {

			// The DAO and analytics wrapper come from singles registered in invoke, so the
			// repository shares them with every other consumer.
			val reflexDao: ReflexDao = scope.get()

			val appPreferences: AppPreferences = scope.get()

			val firebaseAnalyticsApp: FirebaseAnalyticsApp = scope.get()

			return ReflexionRepositoryImpl(
				reflexDao,
				appPreferences,
				firebaseAnalyticsApp
			)
		}
	}

	/**
	 * Registered under the concrete ReflexionPresenter type as a single, so one presenter wraps
	 * the single SongRepository for the app's lifetime.
	 */
	object UseCaseDefinition : Function2<Scope, DefinitionParameters, ReflexionPresenter> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): ReflexionPresenter {

			val songRepository: SongRepository = scope.get()

			return ReflexionPresenter(songRepository)
		}
	}

	object SessionDefinition : Function2<Scope, DefinitionParameters, Session> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): Session {

			val songRepository: SongRepository = scope.get()

			// ChallengeUseCase is resolved by type from the container; resolution fails at this
			// point if no definition for it is loaded.
			val challengeUseCase: ChallengeUseCase = scope.get()

			return Session(songRepository, challengeUseCase)
		}
	}

	object AlarmManagerDefinition : Function2<Scope, DefinitionParameters, AlarmManager> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): AlarmManager {

			val context: Context = scope.androidContext()

			// getSystemService returns a nullable platform object, and the cast throws if it is
			// null or not an AlarmManager.
			return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
		}
	}

	object NotificationManagerDefinition : Function2<Scope, DefinitionParameters, NotificationManager> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationManager {

			val context = scope.androidContext()

			return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		}
	}

	object ServiceWrapperDefinition : Function2<Scope, DefinitionParameters, SubscriptionRepository> {
		/**
		 * Bound as SubscriptionRepository; because it is a single, the Firestore factory runs for
		 * it only once, at the first SubscriptionRepository request.
		 */
		override fun invoke(scope: Scope, parameters: DefinitionParameters): SubscriptionRepository {

			val firestore: FirebaseFirestore = scope.get()

			return FirestoreSubscriptionSource(firestore)
		}
	}

	/**
	 * Built on the SubscriptionRepository single, so every ReflexionStream consumer sees the same
	 * stream over the same Firestore source.
	 */
	object ServiceWithDispatcherDefinition : Function2<Scope, DefinitionParameters, ReflexionStream> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): ReflexionStream {

			val subscriptionRepository: SubscriptionRepository = scope.get()

			// The trampoline scheduler is passed each time this single is built; since it is a single,
			// that happens once.
			return ReflexionStreamImpl(subscriptionRepository, Schedulers.trampoline())
		}
	}

	/**
	 * A viewModel definition: Koin creates one ChallengeViewModel per ViewModelStoreOwner and
	 * keeps it across configuration changes of that owner.
	 */
	object MainViewModelDefinition : Function2<Scope, DefinitionParameters, ChallengeViewModel> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): ChallengeViewModel {

			val remote: ReflexionStream = scope.get()

			// The main thread scheduler is taken directly rather than resolved from the container, so tests cannot
			// swap it through Koin.
			val mainThread = AndroidSchedulers.mainThread()

			val challengeUseCase: ChallengeUseCase = scope.get()

			val subscriptionUseCase: SubscriptionUseCase = scope.get()

			val rxBus: RxBus = scope.get()

			// CrashLogger is registered as a factory in invoke, so this view model receives its
			// own EmptyErrorHandler instance.
			val crashLogger: CrashLogger = scope.get()

			// Arguments are positional: rxBus goes before subscriptionUseCase here although they
			// are fetched in the other order, so keep this call matched to the constructor when
			// changing either.
			return ChallengeViewModel(remote, mainThread, challengeUseCase, rxBus, subscriptionUseCase, crashLogger)
		}
	}

	/**
	 * Gathers eleven dependencies; apart from the main thread scheduler and the Android context,
	 * each is resolved by type, and a missing definition for any of them makes the view model fail
	 * to build.
	 */
	object ReminderViewModelDefinition : Function2<Scope, DefinitionParameters, UserViewModel> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): UserViewModel {

			val mainThread = AndroidSchedulers.mainThread()

			val appPreferences: AppPreferences = scope.get()

			val rxBus: RxBus = scope.get()

			val planRepository: PlanRepository = scope.get()

			val storeViewModel: ViewModelSource = scope.get()

			val router: Router = scope.get()

			val liturgyRepository: LiturgyUseCase = scope.get()

			val dayCounterStore: DayCounterStore = scope.get()

			val storeUseCase: StoreUseCase = scope.get()

			// This is the Context given to Koin at startup, not the owner that requested the view
			// model.
			val androidContext = scope.androidContext()

			val crashLogger: CrashLogger = scope.get()


			// Positional order differs from resolution order, with rxBus passed second to last, so
			// edits must follow the constructor signature.
			return UserViewModel(
				appPreferences,
				mainThread,
				planRepository,
				storeViewModel,
				router,
				liturgyRepository,
				dayCounterStore,
				storeUseCase,
				rxBus,
				androidContext,
				crashLogger
			)
		}
	}

	/**
	 * Like the other view models, its main thread scheduler is taken directly while its use case
	 * and logger come from the container.
	 */
	object ContextViewModelDefinition : Function2<Scope, DefinitionParameters, JourneyViewModel> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): JourneyViewModel {

			val activitiesUseCase: ActivitiesUseCase = scope.get()

			val androidContext: Context = scope.androidContext()

			val mainThread = AndroidSchedulers.mainThread()

			val crashLogger: CrashLogger = scope.get()


			return JourneyViewModel(activitiesUseCase, androidContext, mainThread, crashLogger)
		}
	}

	/**
	 * Takes no scheduler, unlike the other view models here; only the language use case and
	 * preferences are resolved.
	 */
	object LanguageViewModelDefinition : Function2<Scope, DefinitionParameters, LanguageViewModel> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): LanguageViewModel {

			val setLanguageUseCase: SetLanguageUseCase = scope.get()

			val appPreferences: AppPreferences = scope.get()

			return LanguageViewModel(setLanguageUseCase, appPreferences)
		}
	}

	/**
	 * This is a single, so every IntentFactory request returns the same AppIntentFactory.
	 */
	object StubProviderDefinition : Function2<Scope, DefinitionParameters, IntentFactory> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): IntentFactory {
			return AppIntentFactory()
		}
	}

	/**
	 * Returns a new EmptyErrorHandler on every call; registered as a factory, so each CrashLogger
	 * request gets a distinct object.
	 */
	object DefaultFactoryDefinition : Function2<Scope, DefinitionParameters, CrashLogger> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): CrashLogger {
			return EmptyErrorHandler()
		}
	}

	/**
	 * Binds TextSink to NotificationHelper, combining the Koin Application with the
	 * NotificationManager single and container-resolved channels and preferences.
	 */
	object NotificationHelperDefinition : Function2<Scope, DefinitionParameters, TextSink> {
		override fun invoke(scope: Scope, parameters: DefinitionParameters): TextSink {

			// androidApplication requires the Context given to Koin at startup to be an
			// Application.
			val application = scope.androidApplication()

			val notificationChannels: NotificationChannels = scope.get()

			val notificationManager: NotificationManager = scope.get()

			val appPreferences: AppPreferences = scope.get()

			return NotificationHelper(
				application,
				notificationManager,
				notificationChannels,
				appPreferences
			)
		}
	}

	override fun invoke(module: Module) {
		// The factory gives a new FirebaseFirestore on every request, so each ServiceWrapperDefinition
		// resolution gets its own instance.
		module.factory(definition = ServiceFactoryDefinition)
		// Each single from here to ServiceWithDispatcherDefinition is created on first request and
		// then reused for the life of the container.
		module.single(definition = ConfigurationDefinition)
		module.single(definition = DatabaseDefinition)
		module.single(definition = AnalyticsDefinition)
		module.single(definition = RepositoryDefinition)
		module.single(definition = UseCaseDefinition)
		module.single(definition = SessionDefinition)
		module.single(definition = AlarmManagerDefinition)
		module.single(definition = NotificationManagerDefinition)
		module.single(definition = ServiceWrapperDefinition)
		module.single(definition = ServiceWithDispatcherDefinition)
		// These four view model definitions produce one instance per ViewModelStoreOwner instead
		// of one per app.
		module.viewModel(definition = MainViewModelDefinition)
		module.viewModel(definition = ReminderViewModelDefinition)
		module.viewModel(definition = ContextViewModelDefinition)
		module.viewModel(definition = LanguageViewModelDefinition)
		module.single(definition = StubProviderDefinition)
		// As a factory, every CrashLogger request, including each view model's, builds a new
		// handler.
		module.factory(definition = DefaultFactoryDefinition)
		// The factory builds a new NotificationHelper for each TextSink request, but the manager
		// and preferences it receives are resolved from the container.
		module.factory(definition = NotificationHelperDefinition)
	}

}
