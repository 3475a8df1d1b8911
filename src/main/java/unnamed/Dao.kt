package unnamed

// The liturgy store that SyncService writes through.
typealias Dao = LiturgyRepository
