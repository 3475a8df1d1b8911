/*
 * Copies Terco entities from the chaplet library into the app's TercoData, converting nested items
 * and steps with the sibling mappers. Each field is copied one to one, so a field added to both
 * types must also be added here.
 */
package unnamed

import com.teltenix.chaplet.entity.Terco
import com.teltenix.chaplet.entity.TercoItem
import com.teltenix.chaplet.entity.TercoStepItem

object TercoToDataMapper {

    fun mapTerco(terco: Terco): TercoData = TercoData(
        name = terco.name,
        imgBackground = terco.imgBackground,
        imgShadow = terco.imgShadow,
        soundUrl = terco.soundUrl,
        quantityPrayers = terco.quantityPrayers,
        items = terco.items.map { mapTercoItem(it) },
        misteriesPositions = terco.misteriesPositions,
        dayOne = terco.dayOne,
        dayTwo = terco.dayTwo,
        dayWeekOne = terco.dayWeekOne,
        dayWeekTwo = terco.dayWeekTwo,
        steps = terco.steps.map { mapTercoStepItem(it) },
        lastStepPosition = terco.lastStepPosition,
        numSteps = terco.numSteps
    )

    /**
     * Only title, read and positions are carried into a ReadingEntry.
     */
    fun mapTercoItem(item: TercoItem): ReadingEntry = ReadingEntry(
        title = item.title,
        read = item.read,
        positions = item.positions
    )

    fun mapTercoStepItem(item: TercoStepItem): TercoStepData = TercoStepData(
        startPosition = item.startPosition,
        endPosition = item.endPosition,
        numSteps = item.numSteps
    )

    /**
     * Keeps the list order, and an empty list maps to an empty list.
     */
    fun mapTercoList(list: List<Terco>) = list.map { terco -> mapTerco(terco) }
}
