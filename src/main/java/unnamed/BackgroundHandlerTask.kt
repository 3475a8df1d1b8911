package unnamed

import android.os.AsyncTask

internal class BackgroundHandlerTask(val handler: ValueProvider<UnitValue>) :
    AsyncTask<Void, Void, Void>() {
    /**
     * provide runs on the AsyncTask worker thread, and its result is ignored.
     */
    override fun doInBackground(vararg params: Void?): Void? {
        handler.provide()
        return null
    }
}
