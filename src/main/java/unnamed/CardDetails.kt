package unnamed

/**
 * The remember card as Liturgy.db stores it.
 */
class CardDetails(
    val imgUrl: String,
    val icon: String,
    val title: String,
    val text: String
)
