package unnamed

/**
 * Delegate map that also takes a delegate under the name of its Steps kind.
 */
@Suppress("unused")
class DelegateRegistry<T : ListItem> : DelegateMap<AdapterDelegate>() {
    operator fun set(stepName: String, delegate: AdapterDelegate) {
        // Steps.valueOf throws IllegalArgumentException for a name no Steps value has.
        put(Steps.valueOf(stepName).viewType, delegate)
    }
}
