/*
 * Converts stored liturgy models into DailyItem view objects. mapLiturgies sends each model
 * through mapLiturgy, which copies the date, timestamp, color and suggestion fields and hands the
 * reads, speaker, source and description to the smaller mappers below.
 */
package unnamed

import com.drasavel.liturgy.database.source.LiturgyModel

object LiturgyMapper {

    fun mapLiturgies(list: List<LiturgyModel>): List<DailyItem> {
        // Keeps list order and length, so an empty list gives an empty list.
        return list.map(::mapLiturgy)
    }

    fun mapLiturgy(liturgy: LiturgyModel): DailyItem {
        return with(liturgy) {
            DailyItem(
                    date = date,
                    reads = items.map(::mapRead),
                    saint = mapSaint(speaker),
                    liturgy = mapSummary(source),
                    prayer = mapReference(description),
                    dateTime = timestamp,
                    color = color,
                    suggestionNovena = novenaSuggestion,
                    suggestionPrayer = prayerSuggestion,
                    suggestionPlan = suggestionPlan,
                    suggestionSubPlan = suggestionSubPlan
            )
        }
    }

    fun mapRead(read: ReadItem): ReadReference {
        return ReadReference(read.title, read.read)
    }

    /**
     * A null card yields a HomeCardItem whose four fields are all empty strings, and a null field
     * on a present card blanks only that field. Fields are renamed on the way: imgUrl goes to
     * iconUrl, icon to titleCard and title to subTitleCard.
     */
    fun mapReference(reference: CardDetails?): HomeCardItem {
        return with(reference) {
            HomeCardItem(
                    iconUrl = this?.imgUrl ?: "",
                    titleCard = this?.icon ?: "",
                    subTitleCard = this?.title ?: "",
                    description = this?.text ?: ""
            )
        }
    }

    /**
     * Takes a non-null Speaker and copies its four fields unchanged.
     */
    fun mapSaint(saint: Speaker): Saint{
        return with(saint){
            Saint(
                    name = name,
                    shortDescription = shortDescription,
                    bio = bio,
                    imgUrl = imgUrl
            )
        }
    }

    /**
     * A null summary, or a null title or description, becomes an empty string, so Author never
     * receives null.
     */
    fun mapSummary(summary: TitleDescription?): Author {
        return Author(
                title = summary?.title ?: "",
                description = summary?.description ?: ""
        )
    }
}
