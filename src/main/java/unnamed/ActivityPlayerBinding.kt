/*
 * Wraps an activity_player root and looks up its five views once, when built. inflate creates the
 * root without a parent, and bind wraps an existing view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.drasavel.R

/**
 * The player screen's views (layout activity_player). The button toggles the player.
 */
class ActivityPlayerBinding private constructor(val root: View) {

    val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    val txtTime: TextView = root.findViewById(R.id.txtTime)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val progressBar2: ProgressBar = root.findViewById(R.id.progressBar2)
    val btnAudioo: ImageView = root.findViewById(R.id.btnAudioo)

    /**
     * Only stored here; nothing in this class reads it.
     */
    var lifecycleOwner: LifecycleOwner? = null

    var player: SongStatusViewModel? = null
        set(value) {
            // Each assignment replaces the button's click listener, so a tap toggles the player
            // set most recently. Setting null leaves a listener that does nothing.
            field = value
            btnAudioo.setOnClickListener { value?.toggle() }
        }

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPlayerBinding =
            bind(inflater.inflate(R.layout.activity_player, null, false))

        fun bind(view: View): ActivityPlayerBinding = ActivityPlayerBinding(view)
    }
}
