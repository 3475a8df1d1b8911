package unnamed

// The challenge phrase formatter under its other name.
typealias PhraseFormatter = ChallengeTextFormatter
