/*
 * Top-level defaults created once when the file loads: several enum constants, plus one default
 * request, network config and logger instance.
 */
package unnamed

val DEFAULT_ALL: o51 = o51.ALL
val GLOBAL_OFF: o51 = o51.GLOBAL_OFF
val NORMAL: hm1 = hm1.NORMAL
val NONE: q10 = q10.NONE
val NONE_STATUS: ad2 = ad2.NONE
val ASC: SortOrder = SortOrder.ASC
val UPDATE_ACCORDINGLY: l10 = l10.UPDATE_ACCORDINGLY
val defaultRequest: pz<*, *> = ah0()
val defaultNetworkConfig: a60 = q40()
val defaultLogger: cv0 = b50(false, "fetch2")
