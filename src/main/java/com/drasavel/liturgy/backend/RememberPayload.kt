package com.drasavel.liturgy.backend

import unnamed.Exclude

/**
 * Holds a remember card's title, subtitle, description and icon URL, all empty by default, and
 * mirrors them into a map keyed by property name.
 */
class RememberPayload {
 var titleCard: String = ""
 var subTitleCard: String = ""
 var description: String = ""
 var iconUrl: String = ""

 @Exclude
 fun toMap(): Map<String, Any> = hashMapOf(
  "titleCard" to titleCard,
  "subTitleCard" to subTitleCard,
  "description" to description,
  "iconUrl" to iconUrl
 )
}
