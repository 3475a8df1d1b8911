package unnamed

import com.drasavel.prayers.backend.PrayerPayload

object PrayerMapper {

    fun toPrayerItem(prayer: PrayerPayload) : Short2 {
        // Field order must match the Short2 constructor; the last two values always start at 0 and
        // false.
        return with(prayer) {
            Short2(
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
    fun toPrayerItems(list: List<PrayerPayload>) : List<Short2> {
        return list.map { toPrayerItem(it) }
    }

}
