package unnamed

// The avatars' DAO under the name the store module gives it.
typealias AvatarsDataSource = AvatarDao
