package unnamed

/**
 * code is the integer each error is known by; fromCode maps it back. Codes 12 and 18 belong to no
 * entry.
 */
enum class DownloadError(val code: Int) {

    /**
     * Fallback that fromCode returns for -1 and for any code it has no case for.
     */
    UNKNOWN(-1),

    /**
     * No error
     */
    NONE(0),
    
    /**
     * If file could not be created while downloading
     */
    FILE_NOT_CREATED(1),

    /**
     * If server timed out or socket timed out
     */
    CONNECTION_TIMED_OUT(2),

    /**
     * If unknown host
     */
    UNKNOWN_HOST(3),

    /**
     * If http 404
     */
    HTTP_NOT_FOUND(4),

    /**
     * If the app does not have write permission to save the download data
     */
    WRITE_PERMISSION_DENIED(5),

    /**
     * If no space available to write the data
     */
    NO_STORAGE_SPACE(6),

    /**
     * If there is no network connection
     */
    NO_NETWORK_CONNECTION(7),

    /**
     * If empty response is sent from the server
     */
    EMPTY_RESPONSE_FROM_SERVER(8),

    /**
     * If the request is already in the queue
     */
    REQUEST_ALREADY_EXIST(9),

    /**
     * If the download was not found
     */
    DOWNLOAD_NOT_FOUND(10),

    /**
     * if there is some error in the database while querying
     */
    FETCH_DATABASE_ERROR(11),

    REQUEST_WITH_ID_ALREADY_EXIST(13),

    REQUEST_WITH_FILE_PATH_ALREADY_EXIST(14),

    REQUEST_NOT_SUCCESSFUL(15),

    UNKNOWN_IO_ERROR(16),

    FILE_NOT_FOUND(17),

    /**
     * If the file server url is invalid
     */
    FETCH_FILE_SERVER_URL_INVALID(19),

    INVALID_CONTENT_HASH(20),

    FAILED_TO_UPDATE_REQUEST(21),

    FAILED_TO_ADD_COMPLETED_DOWNLOAD(22),

    /**
     * If the response from the file server is invalid
     */
    FETCH_FILE_SERVER_INVALID_RESPONSE(23),

    REQUEST_DOES_NOT_EXIST(24),

    /**
     * If enqueue request failed
     */
    ENQUEUE_NOT_SUCCESSFUL(25),

    /**
     * If downloaded file was not added to completed downloads
     */
    COMPLETED_NOT_ADDED_SUCCESSFULLY(26),

    /**
     * If the enqueued requests are not distinct
     */
    ENQUEUED_REQUESTS_ARE_NOT_DISTINCT(27),
    FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE(28),
    FAILED_TO_RENAME_FILE(29),
    FILE_ALLOCATION_FAILED(30);

    /**
     * Each entry is one shared instance, so throwable and callback set here are seen by every
     * holder of that entry and stay until overwritten.
     */
    var throwable: Throwable? = null
    var callback: com.tonyodev.fetch2core.Downloader.Response? = null

    companion object {
        /**
         * Never throws: any code without a case, including negatives and gaps, gives UNKNOWN.
         */
        fun fromCode(code: Int): DownloadError = when (code) {
            0 -> NONE
            1 -> FILE_NOT_CREATED
            2 -> CONNECTION_TIMED_OUT
            3 -> UNKNOWN_HOST
            4 -> HTTP_NOT_FOUND
            5 -> WRITE_PERMISSION_DENIED
            6 -> NO_STORAGE_SPACE
            7 -> NO_NETWORK_CONNECTION
            8 -> EMPTY_RESPONSE_FROM_SERVER
            9 -> REQUEST_ALREADY_EXIST
            10 -> DOWNLOAD_NOT_FOUND
            11 -> FETCH_DATABASE_ERROR
            13 -> REQUEST_WITH_ID_ALREADY_EXIST
            14 -> REQUEST_WITH_FILE_PATH_ALREADY_EXIST
            15 -> REQUEST_NOT_SUCCESSFUL
            16 -> UNKNOWN_IO_ERROR
            17 -> FILE_NOT_FOUND
            19 -> FETCH_FILE_SERVER_URL_INVALID
            20 -> INVALID_CONTENT_HASH
            21 -> FAILED_TO_UPDATE_REQUEST
            22 -> FAILED_TO_ADD_COMPLETED_DOWNLOAD
            23 -> FETCH_FILE_SERVER_INVALID_RESPONSE
            24 -> REQUEST_DOES_NOT_EXIST
            25 -> ENQUEUE_NOT_SUCCESSFUL
            -1 -> UNKNOWN
            26 -> COMPLETED_NOT_ADDED_SUCCESSFULLY
            27 -> ENQUEUED_REQUESTS_ARE_NOT_DISTINCT
            28 -> FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE
            29 -> FAILED_TO_RENAME_FILE
            30 -> FILE_ALLOCATION_FAILED
            else -> UNKNOWN
        }
    }
}
