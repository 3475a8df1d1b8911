package unnamed

import com.drasavel.liturgy.database.source.LiturgyDataBase

object DatabaseDefinition : (q52, hw) -> DatabaseSource {
    override fun invoke(scope: q52, parameters: hw): DatabaseSource =
        LiturgyDataBase.getInstance(n21.b(scope))
}
