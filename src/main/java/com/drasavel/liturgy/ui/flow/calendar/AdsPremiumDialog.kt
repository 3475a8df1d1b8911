package com.drasavel.liturgy.ui.flow.calendar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.drasavel.ads.AdsPremiumView
import unnamed.IdleState
import unnamed.LiturgyViewModel
import unnamed.OpenVideo
import unnamed.ResourceIds
import unnamed.ThemeIds
import unnamed.ViewIds

class AdsPremiumDialog : DialogFragment() {

    //INJECTS
    // Shared with the hosting activity's view model store
    private val viewModel: LiturgyViewModel by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the dedicated dialog theme. Both the title and the inflated premium view are set
        // before the dialog is returned.
        return Dialog(this@AdsPremiumDialog.context!!, ThemeIds.adsPremiumDialog).apply {
            val inflater = LayoutInflater
                .from(this@AdsPremiumDialog.context!!)
            val contentView: View = inflater.inflate(ResourceIds.adsPremiumDialog, null,false)
            this.setTitle(null)
            this.setContentView(contentView)
            bindListeners(contentView)
            show()
        }
    }

    private fun bindListeners(contentView: View) {

        // Premium click: sets IdleState on the activity-shared view model, so the host reacts
        // after this dialog is gone.
        contentView
          .findViewById<AdsPremiumView>(ViewIds.adsPremiumView)
          .onPremiumClickListener = { viewModel.updateState(IdleState); dismiss() }

        // Ad click: OpenVideo, the rewarded video. Either choice closes the dialog, so the
        // host sees exactly one state change per tap; here it closes first, so the calendar the
        // reward opens is not taken down with it.
        contentView
          .findViewById<AdsPremiumView>(ViewIds.adsPremiumView)
          .onAdClickListener = { dismiss(); viewModel.updateState(OpenVideo) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
