package unnamed

import com.teltenix.chaplet.entity.Terco

internal class TercoRepositoryImpl(
        private val tercoDao: TercoDao,
        private val appPref: AppPreferences,
        private val rxBus: RxBus) : TercoRepositoryContract {

    override fun addPrayer(terco: Terco): Completable =
            tercoDao.getTerco(terco.name)
                    .firstOrError()
                    .doOnSuccess { list ->
                        list.firstOrNull()?.let {
                            val quantity = it.quantityPrayers + 1
                            it.quantityPrayers = quantity
                            tercoDao.addTerco(it)
                        }
                    }
                    .ignoreElement()

    override fun getAllTercos(): Single<List<Terco>> =
            tercoDao.getAllTercos()
                    .firstOrError()
                    .map { TercoDataBaseToTerco.map(it) }

    override fun getTercoByDay(day: Int): Single<List<Terco>> =
            tercoDao.getTercoByDay(day)
                    .firstOrError()
                    .map { TercoDataBaseToTerco.map(it) }

    override fun saveTercos(tercos: List<Terco>): Completable =
            tercoDao.getAllTercos()
                    .firstOrError()
                    .doOnSuccess { savedTercos ->
                        // carry over the prayer counts already stored for tercos with the same name
                        if (savedTercos.isNotEmpty()) {
                            tercos.forEach { terco ->
                                val savedTerco = savedTercos.findLast { it.name.equals(terco.name) }
                                savedTerco?.let { terco.quantityPrayers = it.quantityPrayers }
                            }
                        }

                        tercoDao.replaceAll(TercoMapper.toList(tercos))
                    }
                    .ignoreElement()

    override fun insertTercos(tercos: List<Terco>): Completable =
            tercoDao.getAllTercos()
                    .firstOrError()
                    .doOnSuccess { list ->
                        if (list.isEmpty()) {
                            tercoDao.insertAll(TercoMapper.toList(tercos))
                        }
                    }
                    .ignoreElement()
}
