/*
 * Declares novena sync plus lookup by id, optionally for a given date.
 */
package unnamed

import java.util.Date

interface NovenaRepository2 {

    fun sync(): vl

    fun getNovena(id: String): p92<NovenaContent>

    fun getNovenaByDate(id: String, date: Date): p92<NovenaContent>

}
