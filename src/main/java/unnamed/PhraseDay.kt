package unnamed

// The verse of the day: title is the passage key, read its text.
typealias PhraseDay = Identifiable
