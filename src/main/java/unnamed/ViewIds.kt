package unnamed

import com.drasavel.R

/**
 * View ids under the names the code uses.
 */
object ViewIds {
    val menu_items_container = R.id.menu_items_container
    val TEXT = R.id.text
    val splashTitle = R.id.splashTitle

    // my reflexions
    val root = R.id.root
    val reflexions_list = R.id.reflexions_list
    val empty = R.id.empty
    val btnCreate = R.id.btnCreate
    val btnCreateEmpty = R.id.btnCreateEmpty
    val action_back = R.id.action_back
    val imgClose = R.id.imgClose
    val tvDate = R.id.tvDate
    val tvSave = R.id.tvSave
    val etReflexion = R.id.etReflexion
    val btnFirst = R.id.btnFirst
    val btnPsalm = R.id.btnPsalm
    val btnSecond = R.id.btnSecond
    val btnGospel = R.id.btnGospel
}
