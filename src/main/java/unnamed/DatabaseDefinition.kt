/*
 * Koin definition that gets the DatabaseSource from LiturgyDataBase.buildDao with Koin's Android
 * context; as a single bean it is built once.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import org.koin.android.ext.koin.androidContext

import com.drasavel.liturgy.database.source.LiturgyDataBase

object DatabaseDefinition : (Scope, DefinitionParameters) -> DatabaseSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DatabaseSource =
        LiturgyDataBase.buildDao(scope.androidContext())
}
