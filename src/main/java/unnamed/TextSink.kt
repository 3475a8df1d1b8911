package unnamed

interface TextSink {
    /**
     * Takes four strings; their meaning is set by the implementations.
     */
    fun write(arg1: String, arg2: String, arg3: String, arg4: String)
}
