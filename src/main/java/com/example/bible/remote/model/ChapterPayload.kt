/*
 * One chapter as a list of text strings, which toMap puts under the key texts.
 */
package com.example.bible.remote.model

import unnamed.Exclude

class ChapterPayload {
  var texts: ArrayList<String> = ArrayList()

  @Exclude
  fun toMap(): Map<String, Any> {
    val result = HashMap<String, Any>()
    result["texts"] = texts
    return result
  }
}
