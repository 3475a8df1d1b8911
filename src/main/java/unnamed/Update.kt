package unnamed

/**
 * Whether content is fetched again from the server (Win) or read from the local store.
 */
enum class Update {
    Empty,
    NotUpdate,
    Win
}
