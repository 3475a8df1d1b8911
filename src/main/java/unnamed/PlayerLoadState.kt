package unnamed

// The loader state the read tools show is the controller's progress state.
typealias PlayerLoadState = PermissionState
