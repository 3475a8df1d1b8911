/*
 * A sealed result with exactly two singleton cases, a win or a loss.
 */
package unnamed

sealed class Outcome {
  object Win : Outcome()
  object Loss : Outcome()
}
