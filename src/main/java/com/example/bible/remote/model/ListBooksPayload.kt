/*
 * Holds the book list and exposes it through toMap under the key listBooks.
 */
package com.example.bible.remote.model

import unnamed.Exclude

class ListBooksPayload {
  var listBooks: ArrayList<BookPayload> = ArrayList()

  @Exclude
  fun toMap(): Map<String, Any> {
    val result = HashMap<String, Any>()
    result["listBooks"] = listBooks
    return result
  }
}
