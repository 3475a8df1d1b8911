package unnamed

// The local prayer data source over the prayers DAO.
typealias PrayerDataSource = PrayerRepository3
