package unnamed

import com.teltenix.novena.entity.Novena

class NovenaRepositoryImpl(
    private val novenaDao: NovenaRoomDao,
    private val rxBus: RxBus,
    private val appPref: AppPreferences
) : NovenaRepository3 {

    /**
     * Reads the stored novenas first so saved progress can be carried onto the incoming list
     * before it is written back.
     */
    override fun insertNovenas(listNovenas: List<Novena>): vl {
        return novenaDao.getAllNovenas()
            .e()
            .j { listSaved ->
                applySavedProgress(listNovenas, listSaved)
            }
            .p()
    }

    private fun applySavedProgress(
        listNovenas: List<Novena>,
        listSaved: List<NovenaDto>
    ) {
        // When nothing is stored the incoming list is inserted as given.
        if (listSaved.isNotEmpty()) {
            listNovenas.forEach { novena ->
                listSaved.findLast { it.name == novena.name }?.let {
                    novena.quantityPrayers = it.quantityPrayers
                    // Assumes the stored entry has at least as many days as the novena; a shorter
                    // stored list throws on index.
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
     * Despite its name this inserts the given list without merging saved progress; the stored list
     * is read but not used.
     */
    override fun deleteNovenas(listNovenas: List<Novena>): vl {
        return novenaDao.getAllNovenas()
            .e()
            .j {
                replaceNovenasAsIs(listNovenas, it)
            }
            .p()
    }

    private fun replaceNovenasAsIs(
        listNovenas: List<Novena>,
        listSaved: List<NovenaDto>
    ) {
        val dto = NovenaToDtoMapper.map(listNovenas)
        novenaDao.insertAll(dto)
    }

    override fun getNovenas(): p92<List<Novena>> {
        return novenaDao.getAllNovenas()
            .e()
            .r { listSaved ->
                listSaved.toNovenaList()
            }
    }

    private fun List<NovenaDto>.toNovenaList(): List<Novena> {
        return DtoToNovenaMapper.map(this)
    }

    override fun searchNovenas(name: String): p92<List<Novena>> {
        return novenaDao.getNovena(name)
            .e()
            .r { listSaved ->
                listSaved.toNovenaListByName()
            }
    }

    private fun List<NovenaDto>.toNovenaListByName(): List<Novena> {
        return DtoToNovenaMapper.map(this)
    }

    override fun saveProgress(novena: Novena, day: Int): vl {
        return novenaDao.getNovena(novena.name)
            .e()
            .j { listSaved ->
                markDayDone(day, listSaved)
            }
            .p()
    }

    /**
     * Only the first stored match is updated; an empty result does nothing and posts no events.
     */
    private fun markDayDone(day: Int, listSavedList: List<NovenaDto>) {
        val novenaI = listSavedList.s()
        novenaI?.let { novenaDTO ->
            novenaDTO.days[day].isExpanded = true

            val done = novenaDTO.days.count { it.isExpanded }
            // Nine completed days count as one finished novena: the prayer count goes up by one
            // and all days are cleared, e.g. 8 done plus this day gives 9, count 2 becomes 3.
            if (done == 9) {
                val quantity = novenaDTO.quantityPrayers + 1
                novenaDTO.quantityPrayers = quantity
                novenaDTO.days.forEach { it.isExpanded = false }
            }

            novenaDao.update(novenaDTO)

            val novena = DtoToNovenaMapper.map(novenaDTO)
            // Posts the updated novena and then a change signal so listeners can refresh.
            rxBus.post(Holder(novena))
            rxBus.post(NovenaChanged())
        }
    }
}
