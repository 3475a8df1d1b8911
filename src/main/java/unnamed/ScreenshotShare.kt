package unnamed

/**
 * The feedback screens' name for ShareHelper.
 */
typealias ScreenshotShare = ShareHelper
