/*
 * Declares one call that fetches content for a given last chapter.
 */
package unnamed

interface ContentFetcher {
    fun fetchContent(lastChapter: String): p92<Content>
}
