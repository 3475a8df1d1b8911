/*
 * Converts rosary data into the Terco entity from two sources: the local TercoData with
 * ReadingEntry and TercoStepData, and the backend payloads. Each source has its own overloads of
 * toTerco, toTercoItem and toTercoStepItem, and Kotlin picks the overload from the argument type.
 * Each Terco is built by copying fields positionally, mapping nested items and steps one by one.
 */
package unnamed

import com.teltenix.chaplet.backend.ItemPayload
import com.teltenix.chaplet.backend.StepPayload
import com.teltenix.chaplet.backend.TercoItemPayload
import com.teltenix.chaplet.entity.Terco
import com.teltenix.chaplet.entity.TercoItem
import com.teltenix.chaplet.entity.TercoStepItem

object TercoMapper {

    /**
     * The arguments are positional, so their order must match Terco's constructor. Steps are
     * collected into a new ArrayList, while items stay a plain List.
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
     * Maps each element through toTerco(TercoData), so the output has the same size and order as
     * the input.
     */
    fun toTercoList(list: List<TercoData>): List<Terco> {
        return list.map { toTerco(it) }
    }

    /**
     * The rosaries of the tercos-{lang}-v2/tercos document; counts start at 0.
     */
    fun map(list: List<TercoItemPayload>): List<Terco> {
        // The element type selects toTerco(TercoItemPayload), so the payload path applies to every
        // entry.
        return list.map { toTerco(it) }
    }

    /**
     * Same positional layout as toTerco(TercoData), except that the fifth argument is always 0
     * rather than a quantity read from the source.
     */
    fun toTerco(payload: TercoItemPayload): Terco {
        return Terco(
            payload.name,
            payload.img_background,
            payload.img_shadow,
            payload.sound_url,
            0,
            payload.items.map { toTercoItem(it) },
            payload.misteriesPositions,
            payload.steps.map { toTercoStepItem(it) }.toCollection(ArrayList()),
            payload.lastStepPosition,
            payload.numSteps,
            payload.dayOne,
            payload.dayTwo,
            payload.dayWeekOne,
            payload.dayWeekTwo,
        )
    }

    /**
     * Mirrors toTercoItem(ReadingEntry) field for field for the backend item type.
     */
    fun toTercoItem(item: ItemPayload): TercoItem {
        return TercoItem(
            title = item.title,
            read = item.read,
            positions = item.positions,
        )
    }

    /**
     * Mirrors toTercoStepItem(TercoStepData) for the backend step type, copying the start, end and
     * step count unchanged.
     */
    fun toTercoStepItem(item: StepPayload): TercoStepItem {
        return TercoStepItem(
            startPosition = item.startPosition,
            endPosition = item.endPosition,
            numSteps = item.numSteps,
        )
    }
}
