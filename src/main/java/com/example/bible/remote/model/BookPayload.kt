/*
 * A book with abbreviation, name and chapter list, which toMap turns into a map keyed by the
 * property names.
 */
package com.example.bible.remote.model

import unnamed.Exclude

class BookPayload {
  var abbrev : String=""
  var name : String=""
  var chapters : ArrayList<ChapterPayload> = ArrayList()

  @Exclude
  fun toMap(): Map<String, Any> {
    val result = HashMap<String, Any>()
    result["abbrev"] = abbrev
    result["name"] = name
    result["chapters"] = chapters
    return result
  }
}
