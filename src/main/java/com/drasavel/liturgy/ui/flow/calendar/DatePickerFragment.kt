/*
 * Shows a date picker that allows only the last three months up to today. It sends the chosen day
 * to the shared liturgy view model as both a yyyy-MM-dd string and a parsed Date.
 */
package com.drasavel.liturgy.ui.flow.calendar

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import unnamed.LiturgyViewModel

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    //INJECTS
    // Shared with the hosting activity's view model store
    private val viewModel: LiturgyViewModel by sharedViewModel()

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val dayS = if (day < 10) "0$day" else "" + day
        // The picker's month is zero-based, so one is added before padding; for example, a picked
        // 2 becomes "03".
        val monthS = if (month + 1 < 10) "0" + (month + 1) else "" + (month + 1)
        // The day is unpadded here, but the dd pattern still parses "5-03-2024" as the fifth,
        // because the dashes separate the fields.
        val date: Date = SimpleDateFormat("dd-MM-yyyy").parse("$day-$monthS-$year")

        val fineDate: String = "$year-$monthS-$dayS"
        viewModel.loadLiturgy(fineDate, date)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

// Create a new instance of DatePickerDialog and return it
        val dialog = DatePickerDialog(context!!, this, year, month, day)
        // Today is the latest day allowed; the earliest is read only after c is moved back three
        // months, so the maximum must be set first.
        dialog.datePicker.maxDate = c.time.time
        c.add(Calendar.MONTH, -3)
        dialog.datePicker.minDate = c.time.time

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
