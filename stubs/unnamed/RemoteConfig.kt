// The tree's name for Firebase Remote Config's client (stand-in in com/google/firebase/remoteconfig).
package unnamed

typealias RemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig
