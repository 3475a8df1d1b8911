package unnamed

// The reader's lookup result: the prayer to show, or none (Hidden closes the reader). Its members
// are reached through PrayerResult.
typealias PrayerNameState = PrayerResult
typealias PrayerListItem = PrayerResult
