/*
 * Registers the app's Koin dependency graph: storage, repositories, view models and a reminder
 * listener, each built by a private function object whose invoke pulls its arguments from the
 * scope. Data moves up a chain: the Room-backed NovenaRoomDao feeds NovenaRepositoryImpl, which
 * feeds NovenaDaoImpl, which feeds the NovenaStateStore that several view models reach through
 * NovenaRepository. Those three lower links are singletons, NovenaRepository and ReminderListener
 * are factories, and the rest are view-model definitions. No definition reads its
 * DefinitionParameters, and types such as RxBus, AppPreferences and CrashLogger are resolved from
 * the container without being declared here.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import com.teltenix.novena.database.source.NovenaDataBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.dsl.module

object NovenaModule {


    /**
     * createdAtStart and override are both false, so nothing is built at startup and a second
     * definition for a type already bound is rejected instead of replacing it.
     */
    val appModule = module(false, false, NovenaModule.AppModuleDefinition)

    /**
     * Named function object used as the module lambda; Koin passes in the Module being filled, and
     * invoke registers every definition on it.
     */
    private object AppModuleDefinition : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            module.defineDependencies()
        }

        private fun Module.defineDependencies() {
            // Single: the database access object is built once per container and shared by every
            // dependant.
            single<NovenaRoomDao>(definition = DatabaseDefinition)

            // Must resolve after NovenaRoomDao is bindable, since its definition asks the scope
            // for that source.
            single<NovenaListRepository>(definition = PlanRepositoryDefinition)

            // Depends on NovenaListRepository above; a missing binding for any of its four arguments
            // fails only when first requested, not at module load.
            single<NovenaDao>(definition = SyncDefinition)

            // Factory: each get<NovenaRepository>() builds a new NovenaStateStore, though all of
            // them wrap the same singleton NovenaDao.
            factory<NovenaRepository>(definition = PlanRepositoryFactoryDefinition)

            viewModel<NovenaViewModel>(definition = NovenaViewModelDefinition)

            viewModel<AppApplication>(definition = ReminderFactoryDefinition)

            viewModel<FeedbackViewModel>(definition = ContextFactoryDefinition)

            viewModel<NovenaFlowViewModel>(definition = ScheduleViewModelDefinition)

            viewModel<NovenaStartStepViewModel>(definition = SettingsFactoryDefinition)

            viewModel<NovenaAlarmViewModel>(definition = ReminderViewModelDefinition)

            viewModel<NovenaDaysViewModel>(definition = PlanViewModelDefinition)

            // Plain lambda instead of a definition object, since NovenaReadViewModel takes no
            // constructor arguments.
            viewModel { NovenaReadViewModel() }

            // Factory: every request gets a new NotificationFactory typed as ReminderListener.
            factory<ReminderListener>(definition = NotificationFactoryDefinition)
        }

        private object ReminderViewModelDefinition :
            Function2<Scope, DefinitionParameters, NovenaAlarmViewModel> {
            override fun invoke(
                definition: Scope,
                parameters: DefinitionParameters
            ): NovenaAlarmViewModel {
                // Resolves Context with a plain get, where sibling definitions call
                // androidContext().
                return NovenaAlarmViewModel(
                    definition.get<AlarmScheduler>(),
                    definition.get<Context>(),
                    definition.get<AppPreferences>()
                )
            }
        }

        private object PlanViewModelDefinition :
            Function2<Scope, DefinitionParameters, NovenaDaysViewModel> {
            override fun invoke(definition: Scope, parameters: DefinitionParameters): NovenaDaysViewModel {
                return NovenaDaysViewModel(
                    definition.androidContext(),
                    definition.get<RxBus>(),
                    AndroidSchedulers.mainThread(),
                    definition.get<NovenaRepository>(),
                    definition.get<CrashLogger>()
                )
            }
        }

        private object NotificationFactoryDefinition :
            Function2<Scope, DefinitionParameters, ReminderListener> {
            override fun invoke(
                definition: Scope,
                parameters: DefinitionParameters
            ): ReminderListener {
                return NotificationFactory(
                    definition.androidContext(),
                    definition.get<NotificationManager>(),
                    definition.get<NotificationChannels>()
                )

            }
        }

        private object DatabaseDefinition: Function2<Scope, DefinitionParameters, NovenaRoomDao> {
            override fun invoke(definition: Scope, parameters: DefinitionParameters ): NovenaRoomDao {
                // Runs once because the definition is a single, and receives the container's
                // Android context.
                return NovenaDataBase.createNovenaDao(definition.androidContext())
            }

        }

        private object PlanRepositoryDefinition: Function2<Scope, DefinitionParameters, NovenaListRepository> {
            override fun invoke(definition: Scope, parameters: DefinitionParameters ): NovenaListRepository {
                // Bound to the NovenaListRepository interface; consumers never see the implementation
                // type.
                return NovenaRepositoryImpl(
                    definition.get<NovenaRoomDao>(),
                    definition.get<RxBus>(),
                    definition.get<AppPreferences>()
                )
            }

        }


        // Builds the object that the NovenaRepository factory wraps, pairing the Firestore client
        // with the singleton NovenaListRepository.
        private object SyncDefinition: Function2<Scope, DefinitionParameters, NovenaDao> {
            override fun invoke(definition: Scope, parameters: DefinitionParameters ): NovenaDao {
                return NovenaDaoImpl(
                    definition.get<FirebaseFirestore>(),
                    definition.get<NovenaListRepository>(),
                    definition.get<AppPreferences>(),
                    definition.get<StateSource>()
                )
            }

        }

        private object PlanRepositoryFactoryDefinition: Function2<Scope, DefinitionParameters, NovenaRepository> {
            override fun invoke(definition: Scope, parameters: DefinitionParameters ): NovenaRepository {
                return NovenaStateStore(
                    definition.get<NovenaDao>(),
                    Schedulers.trampoline()
                )
            }

        }

        private object NovenaViewModelDefinition: Function2<Scope, DefinitionParameters, NovenaViewModel> {
            override fun invoke(definition: Scope, parameters: DefinitionParameters ): NovenaViewModel {
                return NovenaViewModel(
                    definition.get<NovenaRepository>(),
                    AndroidSchedulers.mainThread(),
                    definition.get<CrashLogger>(),
                )
            }

        }


        private object ReminderFactoryDefinition: Function2<Scope, DefinitionParameters, AppApplication> {
            override fun invoke(definition: Scope, parameters: DefinitionParameters ): AppApplication {
                // Created with the no-argument constructor; nothing is resolved from the scope.
                return AppApplication()
            }

        }

        private object ContextFactoryDefinition: Function2<Scope, DefinitionParameters, FeedbackViewModel> {
            override fun invoke(definition: Scope, parameters: DefinitionParameters ): FeedbackViewModel {
                return FeedbackViewModel(definition.androidContext());
            }

        }

        private object ScheduleViewModelDefinition: Function2<Scope, DefinitionParameters, NovenaFlowViewModel> {
            override fun invoke(definition: Scope, parameters: DefinitionParameters ): NovenaFlowViewModel {
                val challengeUseCase = definition.get<ChallengeUseCase>()
                val scheduler = AndroidSchedulers.mainThread()
                val repository = definition.get<NovenaRepository>()
                val adsUseCase = definition.get<AdsUseCase>()
                val rxBus = definition.get<RxBus>()
                val crashLogs = definition.get<CrashLogger>()
                // The locals are gathered in one order but passed positionally in the
                // constructor's order, with scheduler third after repository; keep that order when
                // adding arguments.
                return NovenaFlowViewModel(
                    challengeUseCase,
                    repository,
                    scheduler,
                    adsUseCase,
                    crashLogs,
                    rxBus)
            }

        }

        private object SettingsFactoryDefinition: Function2<Scope, DefinitionParameters, NovenaStartStepViewModel> {
            override fun invoke(definition: Scope, parameters: DefinitionParameters ): NovenaStartStepViewModel {
                return NovenaStartStepViewModel(definition.androidContext());
            }

        }


    }
}
