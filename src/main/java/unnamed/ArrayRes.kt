package unnamed

import com.drasavel.R

/**
 * String array resource ids under the names the novena start step uses.
 */
object ArrayRes {
    /**
     * This is the id of a string array; read the phrases with getStringArray.
     */
    val defaultStartPhrases = R.array.novena_default_start_phrases
}
