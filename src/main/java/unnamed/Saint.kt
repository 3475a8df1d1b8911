package unnamed

// The saint of the day as the screens name it.
typealias Saint = Saint2
