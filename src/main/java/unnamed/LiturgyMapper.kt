package unnamed

object LiturgyMapper {

    /**
     * Order and size match the input list.
     */
    fun mapLiturgies(list: List<Liturgy>): List<DailyItem> {
        return list.map(::mapLiturgy)
    }

    fun mapLiturgy(liturgy: Liturgy): DailyItem {
        return with(liturgy) {
            DailyItem(
                    key = key,
                    reads = reads.map(::mapRead),
                    saint = mapSaint(saint),
                    summary = mapSummary(summary),
                    countdown = mapReference(reference),
                    date = date,
                    color = color,
                    gospelTitle = gospelTitle,
                    author = author,
                    authorDescription = authorDescription,
                    dateDescription = dateDescription
            )
        }
    }

    fun mapRead(read: ReadItem): ReadReference {
        return ReadReference(read.title, read.read)
    }

    /**
     * A null reference still yields a card, with every field as an empty string.
     */
    fun mapReference(reference: Reference?): HomeCardItem {
        return with(reference) {
            HomeCardItem(
                    mainTitle = this?.mainTitle ?: "",
                    date = this?.date ?: "",
                    entryTitle = this?.entryTitle ?: "",
                    entryDescription = this?.entryDescription ?: ""
            )
        }
    }

    /**
     * Assumes a non-null saint, unlike the summary and reference mappers.
     */
    fun mapSaint(saint: SaintRecord): Saint{
        return with(saint){
            Saint(
                    name = name,
                    description = description,
                    imageUrl = imageUrl,
                    soundUrl = soundUrl
            )
        }
    }

    /**
     * A null summary maps to an Author whose title and description are empty.
     */
    fun mapSummary(summary: TitleDescription?): Author {
        return Author(
                title = summary?.title ?: "",
                description = summary?.description ?: ""
        )
    }
}
