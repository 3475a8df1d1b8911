/*
 * Declares a keyed lookup combined with deferred-value and one-argument-function contracts, plus a
 * builder type.
 */
package unnamed

interface KeyedMapping<T, V> : Deferred<V>, OneArgFunction<T, V> {
  fun get(key: T) : V
  fun builder(): MappingBuilder<T, V>
  
  interface MappingBuilder<T, V> : VarargCallable, Invokable, OneArgFunction<T, V> {

  }
}
