package unnamed

/**
 * The Novenas.db DAO under the name the Koin module gives it.
 */
typealias NovenaDataSource = NovenaRoomDao
