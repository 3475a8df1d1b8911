package unnamed

// The row TitlePrayerDelegate draws is the list's first, placeholder row.
typealias TitlePrayer = ButtonItem
