package unnamed

// The avatars-changed event under the name the store listens for.
typealias ChangeAvatarEvent = AvatarsChangedEvent
