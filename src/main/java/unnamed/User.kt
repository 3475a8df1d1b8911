package unnamed

/**
 * The billing keys as the subscription document stores them (originalJson, signature).
 */
data class User(val originalJson: String, val signature: String)
