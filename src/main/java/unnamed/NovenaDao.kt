package unnamed

import com.teltenix.novena.entity.Novena

interface NovenaDao {
    fun getAll(): vl

    /**
     * Stores the novena together with its day number.
     */
    fun insert(novena: Novena, day: Int): vl

    fun getFavorites(): p92<List<Novena>>

    fun search(id: String): p92<List<Novena>>
}
