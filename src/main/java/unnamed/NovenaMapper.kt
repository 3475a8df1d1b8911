package unnamed

import com.teltenix.novena.entity.Novena
import com.teltenix.novena.entity.NovenaDay
import com.teltenix.novena.entity.NovenaDayRead

object NovenaMapper {

    /**
     * Each day's index in the list becomes its position, so reordering days in the DTO changes
     * which position each day gets.
     */
    fun toNovena(novena: NovenaDto) = Novena(
        name = novena.name,
        days = novena.days.mapIndexed { index, novenasDay -> toNovenaDay(novenasDay, index) },
        quantityPrayers = novena.quantityPrayers
    )

    fun toNovenaDay(novenasDay: TextsState, index: Int) = NovenaDay(
        texts = novenasDay.texts.map { toNovenaDayRead(it) },
        done = novenasDay.isExpanded,
        position = index,
    )

    /**
     * Copies the title and the text.
     */
    fun toNovenaDayRead(payload: NovenaDayReadDto) = NovenaDayRead(
        title = payload.title,
        read = payload.read,
    )

    fun toNovenas(list: List<NovenaDto>) = list.map { toNovena(it) }
}
