/*
 * Builds an AlertDialog from DialogOptions: message, cancelability and positive button are always
 * set, while title, custom view, neutral and negative buttons depend on the options. Each button
 * writes to PreferencesHelper first and then reports its Result to the optional callback.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

object DialogFactory {
    @JvmStatic
    fun createDialog(context: Context, options: DialogOptions): Dialog {
        val builder = AlertDialogs.builder(context)
        builder.setMessage(options.getMessage(context))

        if (options.hasTitle()) {
            builder.setTitle(options.getTitle(context))
        }

        builder.setCancelable(options.isCancelable())

        options.getView()?.let {
            builder.setView(it)
        }

        // Read once, so all three button handlers share the same callback; a null callback means
        // clicks only touch preferences.
        val callback = options.getCallback()

        builder.setPositiveButton(options.getPositiveText(context)) { dialog, which ->
            onPositiveClick(context, callback, dialog, which)
        }

        if (options.hasNeutralButton()) {
            builder.setNeutralButton(options.getNeutralText(context)) { dialog, which ->
                onNeutralClick(context, callback, dialog, which)
            }
        }

        if (options.hasNegativeButton()) {
            builder.setNegativeButton(options.getNegativeText(context)) { dialog, which ->
                onNegativeClick(context, callback, dialog, which)
            }
        }

        return builder.create()
    }

    private fun onPositiveClick(
        context: Context,
        callback: DialogCallback?,
        dialog: DialogInterface?,
        which: Int
    ) {
        // The flag is written before the callback runs, so the callback sees the updated
        // preference; positive and negative write the same value.
        PreferencesHelper.setFlag(context, false)
        callback?.onResult(DialogCallback.Result.Positive)
    }

    private fun onNeutralClick(
        context: Context,
        callback: DialogCallback?,
        dialog: DialogInterface?,
        which: Int
    ) {
        // The neutral choice calls PreferencesHelper.clear instead of setting the flag, then
        // reports Neutral.
        PreferencesHelper.clear(context)
        callback?.onResult(DialogCallback.Result.Neutral)
    }

    private fun onNegativeClick(
        context: Context,
        callback: DialogCallback?,
        dialog: DialogInterface?,
        which: Int
    ) {
        PreferencesHelper.setFlag(
            context, false
        )
        callback?.onResult(DialogCallback.Result.Negative)
    }
}
