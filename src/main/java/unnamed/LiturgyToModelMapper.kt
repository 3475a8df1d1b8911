/*
 * Converts a DailyItem and its nested parts into a LiturgyModel, with one function per nested
 * type, all called from mapLiturgy. Nullable author and card inputs become empty strings rather
 * than nulls, while saint and reads must be present.
 */
package unnamed

import com.drasavel.liturgy.database.source.LiturgyModel

internal object LiturgyToModelMapper {

    /**
     * A null author, or a null title or description on it, yields an empty string in that field.
     */
    fun mapSourceInfo(sourceEntity: Author?): TitleDescription {
        sourceEntity?.let {
            return TitleDescription(
                title = it.title.orEmpty(),
                description = it.description.orEmpty()
            )
        } ?: return TitleDescription("", "")
    }

    fun mapLiturgy(liturgy: DailyItem): LiturgyModel {
        return LiturgyModel(
            color = liturgy.color,
            date = liturgy.date,
            novenaSuggestion = liturgy.suggestionNovena,
            prayerSuggestion = liturgy.suggestionPrayer,
            suggestionPlan = liturgy.suggestionPlan,
            suggestionSubPlan = liturgy.suggestionSubPlan,
            description = mapDetails(liturgy.prayer),
            speaker = mapSaint(liturgy.saint),
            source = mapSourceInfo(liturgy.liturgy),
            items = liturgy.reads.map { mapRead(it) },
            timestamp = liturgy.dateTime
        )
    }

    fun mapRead(read: ReadReference): ReadItem {
        return ReadItem(
            title = read.title,
            read = read.read
        )
    }

    /**
     * A null card gives a CardDetails with all four fields empty; titleCard fills icon and
     * subTitleCard fills title.
     */
    fun mapDetails(card: HomeCardItem?): CardDetails {
        return CardDetails(
            imgUrl = card?.iconUrl.orEmpty(),
            icon = card?.titleCard.orEmpty(),
            title = card?.subTitleCard.orEmpty(),
            text = card?.description.orEmpty()
        )
    }


    fun mapSaint(saint: Saint): Speaker {
        return Speaker(
            name = saint.name,
            shortDescription = saint.shortDescription,
            bio = saint.bio,
            imgUrl = saint.imgUrl
        )
    }
}
