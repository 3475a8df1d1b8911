/*
 * ToggleBaseAdapter specialised for DelayedTask items, passing false to the base constructor and
 * adding no members.
 */
package unnamed

class ToggleAdapter:ToggleBaseAdapter<DelayedTask>(false){

}
