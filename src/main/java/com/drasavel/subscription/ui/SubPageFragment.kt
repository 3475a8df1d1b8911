package com.drasavel.subscription.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.drasavel.R
import com.drasavel.tools.BaseFragment
import com.drasavel.widgets.SanctusTextView

class SubPageFragment: BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are filled here rather than in onCreateView because the layout is only inflated
        // there and returned.
        view.findViewById<SanctusTextView>(R.id.title).apply {
            text = title
            textSize = titleSize.toFloat()
        }
        view.findViewById<SanctusTextView>(R.id.message).apply {
            text = message
        }
        view.findViewById<ImageView>(R.id.image).setImageResource(imageResId)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = layoutInflater.inflate(R.layout.fragment_sub_page, container, false)

    /**
     * Arguments are read lazily on first access; reading any of these before arguments are set
     * throws on the !! assertion.
     *
     * A missing "ARGS_IMG_ID" reads as 0, which is not a valid drawable resource for
     * setImageResource.
     */
    val imageResId: Int by lazy { arguments!!.getInt("ARGS_IMG_ID") }

    val message: String? by lazy { arguments!!.getString("ARGS_MESSAGE") }

    val title: String? by lazy { arguments!!.getString("ARGS_TITLE") }

    /**
     * A missing "ARGS_TITLE_SIZE" reads as 0, giving a zero text size on the title.
     */
    val titleSize: Int by lazy { arguments!!.getInt("ARGS_TITLE_SIZE") }

    companion object
}
