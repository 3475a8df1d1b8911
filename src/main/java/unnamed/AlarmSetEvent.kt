package unnamed

/**
 * Posted on the RxBus when the daily liturgy reminder is set (true) or turned off (false).
 */
class AlarmSetEvent(val isSet: Boolean)
