/*
 * Lets code in this package name Koin's KoinComponent interface without importing it.
 */
package unnamed

typealias KoinComponent = org.koin.core.component.KoinComponent
