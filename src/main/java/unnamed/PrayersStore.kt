package unnamed

// The prayer repository (remote and local) as the module binds it.
typealias PrayersStore = PrayerRepository4
