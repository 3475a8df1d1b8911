package unnamed

import java.util.Date

/**
 * Source of liturgy screen states, saints and settings; by-date lookups take the liturgy name
 * together with the date.
 */
interface LiturgyRepository3 {

    fun getLiturgy(): p92<ScreenState>

    fun getLiturgyByDate(liturgyName: String, date: Date): p92<ScreenState>

    fun getSaints(): p92<Saint>

    fun getSettings(): vl

}
