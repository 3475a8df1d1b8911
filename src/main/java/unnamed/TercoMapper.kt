package unnamed

import com.teltenix.chaplet.entity.Terco
import com.teltenix.chaplet.entity.TercoItem
import com.teltenix.chaplet.entity.TercoStepItem

object TercoMapper {

    /**
     * Arguments are positional, so their order must match the Terco constructor; only items and
     * steps are converted, the rest pass through unchanged.
     */
    fun toTerco(terco: TercoData): Terco {
        return Terco(
            terco.title,
            terco.description,
            terco.summary,
            terco.category,
            terco.level,
            terco.items.map { toTercoItem(it) },
            terco.ints,
            terco.steps.map { toTercoStepItem(it) }.toMutableList(),
            terco.position,
            terco.count,
            terco.startText,
            terco.endText,
            terco.startValue,
            terco.endValue,
        )
    }

    /**
     * Copies title, read and positions one to one.
     */
    fun toTercoItem(item: ReadingEntry): TercoItem {
        return TercoItem(
            title = item.title,
            read = item.read,
            positions = item.positions,
        )
    }

    fun toTercoStepItem(item: TercoStepData): TercoStepItem {
        return TercoStepItem(
            title = item.title,
            number = item.number,
            subtitle = item.subtitle,
        )
    }

    /**
     * Keeps input order; an empty list gives an empty list.
     */
    fun toTercoList(list: List<TercoData>): List<Terco> {
        return list.map { toTerco(it) }
    }
}
