/*
 * Source of force-update states, exposed as an Observable stream.
 */
package unnamed

interface StateSource {
    fun observeState(): Observable<ForceUpdateConfig.ForceUpdate>
}
