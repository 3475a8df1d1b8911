/*
 * Builds the app's DailyItem for one day from a liturgy store payload, copying each field one to
 * one under the app's names and types.
 */
package unnamed

import com.drasavel.liturgy.backend.LiturgyPayload
import java.util.Date

/**
 * Store document of one day -> DailyItem.
 */
object PayloadMapper {

    /**
     * The document name goes into date and the Date into dateTime; the reads keep their order; the
     * saint, the commentary and the remember card become Saint, Author and HomeCardItem; the
     * colour and the four suggestions pass through unchanged.
     */
    fun mapLiturgy(payload: LiturgyPayload, document: String, date: Date): DailyItem =
        DailyItem(
            date = document,
            reads = payload.reads.map { ReadReference(it.title, it.read) },
            saint = Saint(
                name = payload.saint.name,
                shortDescription = payload.saint.short_description,
                bio = payload.saint.bio,
                imgUrl = payload.saint.img_url
            ),
            liturgy = Author(payload.comentary.title, payload.comentary.description),
            prayer = HomeCardItem(
                iconUrl = payload.remember.iconUrl,
                titleCard = payload.remember.titleCard,
                subTitleCard = payload.remember.subTitleCard,
                description = payload.remember.description
            ),
            dateTime = date,
            color = payload.color,
            suggestionNovena = payload.suggestionNovena,
            suggestionPrayer = payload.suggestionPrayer,
            suggestionPlan = payload.suggestionPlan,
            suggestionSubPlan = payload.suggestionSubPlan
        )
}
