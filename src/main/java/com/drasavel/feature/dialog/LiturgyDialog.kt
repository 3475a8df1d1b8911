/*
 * Shows a dialog with a title and body text passed through its arguments Bundle. newInstance
 * stores both strings, and the lazy properties read them back on first access. onViewCreated
 * writes them into two text views and wires a close icon to dismiss the dialog.
 */
package com.drasavel.feature.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.drasavel.R
import com.teltenix.sanctustextview.SanctusTextView
import unnamed.LiturgyIds

class LiturgyDialog : DialogFragment() {

    /**
     * The dialog body, which newInstance stores under the "url" key.
     */
    private val text by lazy { arguments!!.getString("url") }
    /**
     * Lazy reads require the arguments to be set before first access, and arguments!! throws if
     * the fragment was created without newInstance.
     */
    private val title by lazy { arguments!!.getString("title") }

    companion object FACTORY {
        fun newInstance(
            title: String,
            text: String
        ): LiturgyDialog {
            val bundle = Bundle()
            bundle.putString("url", text)
            bundle.putString("title", title)
            return LiturgyDialog().apply { this.arguments = bundle }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe-call chain makes this a no-op whenever no dialog or window exists yet.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_liturgy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SanctusTextView>(LiturgyIds.textTitle).text = title
        requireView().findViewById<SanctusTextView>(LiturgyIds.textContent).text = text
        requireView().findViewById<ImageView>(LiturgyIds.popup_close).setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
