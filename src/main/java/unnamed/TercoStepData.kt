package unnamed

/**
 * One step range of a stored terco: start and end position and its number of steps.
 */
class TercoStepData(val startPosition: Int, val endPosition: Int, val numSteps: Int)
