package unnamed

interface TextSink {
    /**
     * Takes a push message's title and text and the type and name of the content it opens.
     */
    fun write(title: String, message: String, type: String, contentName: String)
}
