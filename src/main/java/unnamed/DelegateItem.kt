package unnamed

// The row type the delegates bind, under its other name.
typealias DelegateItem = ListItem
