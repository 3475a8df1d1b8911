package unnamed

// One page of the liturgy reader: a reading's title and text.
typealias Read = ReadReference
