package com.drasavel.liturgy.backend

import unnamed.Exclude

/**
 * Holds a saint's name, short description, bio and image URL, exposed under snake_case keys that
 * match the properties.
 */
class SaintPayload {
 var name = ""
 var short_description = ""
 var bio = ""
 var img_url = ""

 @Exclude
 fun toMap(): Map<String, Any> = hashMapOf(
  "name" to name,
  "short_description" to short_description,
  "bio" to bio,
  "img_url" to img_url
 )
}
