package unnamed

import com.drasavel.prayers.backend.PrayerPayload

object PrayerMapper {

    fun toPrayerItem(prayer: PrayerPayload) : Prayer {
        // Field order must match the Prayer constructor; the last two values always start at 0 and
        // false.
        return with(prayer) {
            Prayer(
                name,
                main_category,
                category,
                read,
                sound_url,
                0,
                false
            )
        }
    }

    /**
     * Order is kept; an empty list gives an empty list.
     */
    fun toPrayerItems(list: List<PrayerPayload>) : List<Prayer> {
        return list.map { toPrayerItem(it) }
    }

    // The form PrayersRepository calls it by.
    val instance: PrayerMapper
        get() = this

    /**
     * Prayers to stored rows: the progress is the position, completed the played flag.
     */
    fun toEntities(list: List<Prayer>) : List<AudioTrack> {
        return list.map {
            with(it) { AudioTrack(name, mainCategory, category, read, soundUrl, completed, progress) }
        }
    }

}
