// Stands in for AdMob's ad request as the tree imports it (ads can't be served here); the local
// RewardedVideoAd takes it and needs nothing in it.
package unnamed

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
