package com.drasavel.liturgy.backend

import unnamed.Exclude

/**
 * Holds one reading's title and text, mapped under matching keys.
 */
class ReadPayload {
 var title: String = ""
 var read: String = ""

 @Exclude
 fun toMap(): Map<String, Any> = hashMapOf(
  "title" to title,
  "read" to read
 )
}
