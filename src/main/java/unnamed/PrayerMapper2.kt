/*
 * Converts Prayer records into AudioTrack values field by field, either one at a time or for a
 * whole list in order.
 */
package unnamed

object PrayerMapper2 {

    fun mapPrayer(prayer: Prayer): AudioTrack =
        AudioTrack(
            imgUrl = prayer.imgUrl,
            uid = prayer.uid,
            category = prayer.category,
            text = prayer.text,
            name = prayer.name,
            url = prayer.url
        )

    fun mapPrayers(list: List<Prayer>): List<AudioTrack> =
        list.map(::mapPrayer)
}
