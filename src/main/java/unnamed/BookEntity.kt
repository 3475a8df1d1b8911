package unnamed

// A Bible book row of Bible.db.
typealias BookEntity = Entity
