package unnamed

// The reader's lookup result: the prayer to show, or none (Hidden closes the reader).
typealias PrayerNameState = PrayerResult
typealias PrayerListItem = PrayerResult
