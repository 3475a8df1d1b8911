package com.drasavel.liturgy.backend

import unnamed.Exclude

/**
 * Groups a liturgy's readings, saint, commentary, remember card, colour and suggestion strings,
 * each with a default value, and exposes them as a string-keyed map.
 */
class LiturgyPayload {
 var reads: ArrayList<ReadPayload> = arrayListOf()
 var saint: SaintPayload = SaintPayload()
 var comentary: ComentaryPayload = ComentaryPayload()
 var remember: RememberPayload = RememberPayload()
 var color: String = "#bed390"
 var suggestionNovena: String = ""
 var suggestionPrayer: String = ""
 var suggestionPlan: String = ""
 var suggestionSubPlan: String = ""

 @Exclude
 fun toMap(): Map<String, Any> = hashMapOf(
  "reads" to reads,
  "saint" to saint,
  "comentary" to comentary,
  "color" to color,
  "remember" to remember,
  "suggestionNovena" to suggestionNovena,
  "suggestionPrayer" to suggestionPrayer,
  "suggestionPlan" to suggestionPlan,
  "suggestionSubPlan" to suggestionSubPlan
 )
}
