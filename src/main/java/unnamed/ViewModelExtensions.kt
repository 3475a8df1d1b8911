package unnamed

/**
 * Marks this bean definition as a view model.
 */
fun hc<*>.markAsViewModel() {
    // Stores the flag under the key "isViewModel" as true.
    g().b("isViewModel", true)
}
