package unnamed

import android.os.Binder

/**
 * What AudioService hands to the components that bind to it.
 */
class AudioBinder : Binder()
