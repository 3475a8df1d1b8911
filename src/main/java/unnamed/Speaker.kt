/*
 * Mutable holder for a speaker's name, short description, bio and image URL.
 */
package unnamed

class Speaker(
    var name: String,
    var shortDescription: String,
    var bio: String,
    var imgUrl: String
)
