/*
 * Mutable holder whose phrases list can be replaced after construction.
 */
package unnamed

class PhraseHolder(var phrases: List<Phrase>)
