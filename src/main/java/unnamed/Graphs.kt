package unnamed

import com.drasavel.R

/**
 * Navigation graph ids under the names the code uses (kept in res/xml: aapt1 has no navigation type).
 */
object Graphs {
    /**
     * The liturgy detail graph, referenced through its R.xml id.
     */
    val graph_liturgy_detail = R.xml.graph_liturgy_detail
}
