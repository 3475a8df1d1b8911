package unnamed

import com.teltenix.novena.entity.Novena
import com.teltenix.novena.entity.NovenaDay
import com.teltenix.novena.entity.NovenaDayRead

object NovenaMapper {

    /**
     * Each day's position in the list becomes its time, so reordering days in the DTO changes
     * which index each day gets.
     */
    fun toNovena(novena: NovenaDto) = Novena(
        name = novena.name,
        days = novena.days.mapIndexed { index, novenasDay -> toNovenaDay(novenasDay, index) },
        count = novena.count
    )

    fun toNovenaDay(novenasDay: TextsState, index: Int) = NovenaDay(
        read = novenasDay.texts.map { toNovenaDayRead(it) },
        isExpanded = novenasDay.isExpanded,
        time = index,
    )

    /**
     * Maps the DTO's isDone flag onto isRead.
     */
    fun toNovenaDayRead(payload: NovenaDayReadDto) = NovenaDayRead(
        text = payload.text,
        isRead = payload.isDone,
    )

    fun toNovenas(list: List<NovenaDto>) = list.map { toNovena(it) }
}
