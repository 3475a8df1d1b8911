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
            terco.name,
            terco.imgBackground,
            terco.imgShadow,
            terco.soundUrl,
            terco.quantityPrayers,
            terco.items.map { toTercoItem(it) },
            terco.misteriesPositions,
            terco.steps.map { toTercoStepItem(it) }.toCollection(ArrayList()),
            terco.lastStepPosition,
            terco.numSteps,
            terco.dayOne,
            terco.dayTwo,
            terco.dayWeekOne,
            terco.dayWeekTwo,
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
            startPosition = item.startPosition,
            endPosition = item.endPosition,
            numSteps = item.numSteps,
        )
    }

    /**
     * Keeps input order; an empty list gives an empty list.
     */
    fun toTercoList(list: List<TercoData>): List<Terco> {
        return list.map { toTerco(it) }
    }
}
