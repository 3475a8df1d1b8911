/*
 * Stores novenas through a Room DAO, keeps each novena's prayer progress across reloads and
 * reports progress changes on the RxBus. Each operation reads the DAO stream once with
 * firstOrError. Writes happen as side effects inside doOnSuccess, so nothing is written until the
 * returned Completable is subscribed.
 */
package unnamed

import com.teltenix.novena.entity.Novena
import io.reactivex.Completable
import io.reactivex.Single

class NovenaRepositoryImpl(
    private val novenaDao: NovenaRoomDao,
    private val rxBus: RxBus,
    private val appPref: AppPreferences
) : NovenaListRepository {

    override fun insertNovenas(listNovenas: List<Novena>): Completable {
        return novenaDao.getAllNovenas()
            .firstOrError()
            .doOnSuccess { listSaved ->
                applySavedProgress(listNovenas, listSaved)
            }
            .ignoreElement()
    }

    /**
     * Each incoming novena takes the prayer count and day flags of the last saved entry with the
     * same name. Day flags are copied by position, so saved day i sets new day i. With nothing
     * saved, the list is inserted unchanged.
     */
    private fun applySavedProgress(
        listNovenas: List<Novena>,
        listSaved: List<NovenaDto>
    ) {
        if (listSaved.isNotEmpty()) {
            listNovenas.forEach { novena ->
                listSaved.findLast { it.name == novena.name }?.let {
                    novena.quantityPrayers = it.quantityPrayers
                    novena.days.forEachIndexed { index, novenaDay ->
                        novenaDay.done = it.days[index].isExpanded
                    }
                }
            }
        }

        val listDto = NovenaToDtoMapper.map(listNovenas)
        novenaDao.insertAll(listDto)
    }

    /**
     * The stored list is written back without the given novenas, matched by name.
     */
    override fun deleteNovenas(listNovenas: List<Novena>): Completable {
        return novenaDao.getAllNovenas()
            .firstOrError()
            .doOnSuccess {
                replaceNovenasAsIs(listNovenas, it)
            }
            .ignoreElement()
    }

    private fun replaceNovenasAsIs(
        listNovenas: List<Novena>,
        listSaved: List<NovenaDto>
    ) {
        val dto = NovenaToDtoMapper.map(listNovenas)
        // Matching compares names only, and the stored list is rewritten as a whole rather than
        // deleted from row by row.
        novenaDao.replaceAll(listSaved.filter { saved -> dto.none { it.name == saved.name } })
    }

    override fun getNovenas(): Single<List<Novena>> {
        return novenaDao.getAllNovenas()
            .firstOrError()
            .map { listSaved ->
                listSaved.toNovenaList()
            }
    }

    private fun List<NovenaDto>.toNovenaList(): List<Novena> {
        return NovenaMapper.toNovenas(this)
    }

    override fun searchNovenas(name: String): Single<List<Novena>> {
        return novenaDao.getNovena(name)
            .firstOrError()
            .map { listSaved ->
                listSaved.toNovenaListByName()
            }
    }

    private fun List<NovenaDto>.toNovenaListByName(): List<Novena> {
        return NovenaMapper.toNovenas(this)
    }

    override fun saveProgress(novena: Novena, day: Int): Completable {
        return novenaDao.getNovena(novena.name)
            .firstOrError()
            .doOnSuccess { listSaved ->
                markDayDone(day, listSaved)
            }
            .ignoreElement()
    }

    /**
     * Only the first stored entry for the name is updated, and an empty result does nothing.
     */
    private fun markDayDone(day: Int, listSavedList: List<NovenaDto>) {
        listSavedList.firstOrNull()?.let { novenaDTO ->
            novenaDTO.days[day].isExpanded = true

            val done = novenaDTO.days.count { it.isExpanded }
            // Nine done days complete a round. For example, with days 0 to 7 already marked,
            // marking day 8 gives a count of 9, so quantityPrayers goes from 2 to 3 and all days
            // are cleared.
            if (done == 9) {
                val quantity = novenaDTO.quantityPrayers + 1
                novenaDTO.quantityPrayers = quantity
                novenaDTO.days.forEach { it.isExpanded = false }
            }

            novenaDao.update(novenaDTO)

            val novena = NovenaMapper.toNovena(novenaDTO)
            // Both events are posted only after the DAO update call, first the rebuilt novena and
            // then a separate change notice.
            rxBus.post(Holder(novena))
            rxBus.post(NovenaChanged())
        }
    }
}
