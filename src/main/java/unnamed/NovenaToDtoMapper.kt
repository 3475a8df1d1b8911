package unnamed

import com.teltenix.novena.entity.Novena

/**
 * Novenas as they are stored in Novenas.db; a done day is stored as an expanded day.
 */
object NovenaToDtoMapper {

    /**
     * Days become a new mutable list, so the DTO's day list can change without touching the
     * entity.
     */
    fun map(novena: Novena) = NovenaDto(
        name = novena.name,
        days = novena.days.map { day ->
            TextsState(day.texts.map { NovenaDayReadDto(it.title, it.read) }, day.done)
        }.toMutableList(),
        quantityPrayers = novena.quantityPrayers
    )

    fun map(novenas: List<Novena>) = novenas.map { map(it) }
}
