/*
 * Shows a reading-settings dialog whose controls are backed by a ThemeViewModel. onCreateDialog
 * inflates the layout into a plain themed Dialog, wires two font buttons to the view model and
 * registers observers on three LiveData streams. Each observer acts only when contentIfNotHandled
 * is non-null: a theme event dismisses the dialog, a size event sets the day/night switch, and a
 * font event opens the subscription screen and then dismisses.
 */
package com.drasavel.widgets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.drasavel.subscription.ui.SubscriptionActivity
import unnamed.Layouts
import unnamed.SettingsViewIds
import unnamed.Styles
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ThemeViewModel

class ReadSettingsDialog : DialogFragment() {

    private val viewModel: ThemeViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle ?): Dialog {

        val context = requireContext()
        val dialog = Dialog(context, Styles.SettingsDialogTheme)
        LayoutInflater.from(context)
          .inflate(Layouts.dialog_read_settings, null, false).also {
            dialog.setTitle(null)
            dialog.setContentView(it)
            setupViews(it)
          }
        dialog.show()
        return dialog
    }

    private fun setupViews(dialogView: View) {
        observeViewModel(dialogView)
        dialogView.findViewById<ImageView>(SettingsViewIds.action_font).setOnClickListener {
            viewModel.setNormalFont()
        }
        dialogView.findViewById<ImageView>(SettingsViewIds.action_font_2).setOnClickListener {
            viewModel.setBigFont()
        }
    }

    private fun observeViewModel(dialogView: View) {
        // The light theme is requested every time the views are set up, before any observer is
        // registered.
        viewModel.setLightTheme()
        // The fragment is the lifecycle owner, so these observers stop when it is destroyed.
        viewModel.themeLive.observe(this, Observer {
            it.contentIfNotHandled?.let {
                dismiss()
            }
        })
        viewModel.sizeLive.observe(this, Observer {
            it.contentIfNotHandled?.let {
                val view = dialogView.findViewById<Switch>(SettingsViewIds.day_night)
                // The checked state is set before the listener is attached, so this assignment
                // does not call setNightTheme.
                view.isChecked = it;
                view.setOnCheckedChangeListener { _, isOnViewChecked -> viewModel.setNightTheme(isOnViewChecked) }
            }
        })
        viewModel.fontLive.observe(this, Observer {
            it.contentIfNotHandled?.let {
                startActivity(SubscriptionActivity.createIntent(requireContext()))
                dismiss()
            }
        })
    }
}
