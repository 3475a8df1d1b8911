package unnamed

import android.os.AsyncTask

internal class BackgroundHandlerTask(val handler: () -> Unit) :
    AsyncTask<Void, Void, Void>() {
    /**
     * The handler runs on the AsyncTask worker thread.
     */
    override fun doInBackground(vararg params: Void?): Void? {
        handler()
        return null
    }
}
