/*
 * Lets the user write or edit a reflexion on the day's readings and save it through a presenter
 * that answers via the ProgressListener callbacks. initData reads an optional Reflexion from the
 * intent, attaches this activity to the presenter and sets it up with that reflexion and the
 * calendar's time, and onDestroy detaches it. Saving is reached from the save text or from the
 * dialog shown on back or close. The presenter can also push a loaded reflexion, a date label or a
 * level-up event, which opens the level-up screen and closes this one.
 */
package com.drasavel.user.ui.tab.reflexion.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.drasavel.R
import com.drasavel.challenges.ui.detail.ChallengeLevelUpActivity
import com.drasavel.feature.dialog.LiturgyDialog
import com.teltenix.sanctusbutton.SanctusShadowButton
import com.teltenix.sanctustextview.SanctusTextView
import java.util.Calendar
import org.koin.android.ext.android.inject
import unnamed.BaseActivity
import unnamed.GameEvent
import unnamed.ProgressListener
import unnamed.Reflexion
import unnamed.ReflexionPresenter
import unnamed.Styles
import unnamed.ViewIds
import unnamed.passage
import unnamed.text

class CreateReflexionActivity : BaseActivity(), ProgressListener {

    companion object {

        /**
         * With the default null, a null extra is stored, which initData reads back as no
         * reflexion.
         */
        fun createIntent(context: Context, reflex: Reflexion? = null): Intent {
            val intent = Intent(context, CreateReflexionActivity::class.java)
            intent.putExtra("reflex", reflex)
            return intent
        }
    }

    /**
     * Created in onComplete and dismissed in hideProgress; it stays null until the first
     * onComplete.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * This class never changes the calendar, so setup and both save paths get the same instant,
     * taken when the activity was created.
     */
    private val calendar = Calendar.getInstance()
    private var reflexion: Reflexion? = null

    // The presenter is resolved on first use.
    private val presenter: ReflexionPresenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reflexion)

        initData()
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    /**
     * Since super is not called, back never closes the screen directly and always goes through the
     * save dialog.
     */
    override fun onBackPressed() {
        showSaveDialog()
    }

    private fun initData() {
        // The as? cast gives null when the extra is missing or of another type, and that null then
        // reaches the presenter and the reading buttons.
        reflexion = intent.getSerializableExtra("reflex") as? Reflexion

        presenter.attach(this)
        presenter.setup(reflexion, calendar.time)

        // The second-reading button is GONE unless hasSecond() is true, so its click handler can
        // only run when the presenter reports a second reading.
        findViewById<SanctusShadowButton>(ViewIds.btnSecond)
                .visibility = if (presenter.hasSecond()) View.VISIBLE else View.GONE

        setupListeners()
    }

    private fun setupListeners() {
        val saveNewReflexionView = findViewById<SanctusTextView>(ViewIds.tvSave)
        saveNewReflexionView.setOnClickListener(this::onReflexionSave)

        val closeImageView = findViewById<ImageView>(ViewIds.imgClose)
        closeImageView.setOnClickListener(this::onSaveClick)

        val firstButton = findViewById<SanctusShadowButton>(ViewIds.btnFirst)
        firstButton.setOnClickListener(this::onFirstClick)

        val psalmButton = findViewById<SanctusShadowButton>(ViewIds.btnPsalm)
        psalmButton.setOnClickListener(this::onPsalmClick)

        val secondButton = findViewById<SanctusShadowButton>(ViewIds.btnSecond)
        secondButton.setOnClickListener(this::onSecondClick)

        val gospelButton = findViewById<SanctusShadowButton>(ViewIds.btnGospel)
        gospelButton.setOnClickListener(this::onGospelClick)
    }

    private fun onReflexionSave(view: View) {
        val description = findViewById<EditText>(ViewIds.etReflexion).text.toString()
        presenter.save(reflexion, description, calendar.time)
    }

    private fun onSaveClick(view: View) {
        showSaveDialog()
    }

    private fun onFirstClick(view: View) {
        // While a reflexion is loaded, its passage() is shown; the presenter's reading text is
        // used only when reflexion is null, and the psalm, second and gospel handlers follow the
        // same rule.
        val liturgyText = reflexion?.passage() ?: presenter.firstText()
        showLiturgyDialog(getString(R.string.first), liturgyText)
    }

    private fun onPsalmClick(view: View) {
        val liturgyText = reflexion?.passage() ?: presenter.psalmText()
        showLiturgyDialog(getString(R.string.psalm), liturgyText)
    }

    private fun onSecondClick(view: View) {
        val liturgyText = reflexion?.passage() ?: presenter.secondText()
        showLiturgyDialog(getString(R.string.second), liturgyText)
    }

    private fun onGospelClick(view: View) {
        val liturgyText = reflexion?.passage() ?: presenter.gospelText()
        showLiturgyDialog(getString(R.string.gospel), liturgyText)
    }

    private fun showSaveDialog() {
        // The positive button, labelled no, finishes without saving, and the negative one,
        // labelled save, saves the current text.
        AlertDialog.Builder(this, Styles.alertDialog)
                .setMessage(R.string.question_save)
                .setPositiveButton(R.string.no, this::onSaveCancelled)
                .setNegativeButton(R.string.save, this::onSaveConfirmed)
                .show()
    }

    private fun showLiturgyDialog(title: String, description: String) {
        LiturgyDialog.FACTORY
                .newInstance(title, description)
                .show(supportFragmentManager, "show")
    }

    private fun onSaveCancelled(dialog: DialogInterface, id: Int) {
        finishWithResult()
    }

    private fun onSaveConfirmed(dialog: DialogInterface, id: Int) {
        // In this class the screen then closes only if the presenter calls onSuccess or onAction.
        presenter.save(reflexion, findViewById<EditText>(ViewIds.etReflexion).text.toString(), calendar.time)
    }

    private fun finishWithResult() {
        // RESULT_OK is set on every exit path here, including leaving without saving.
        setResult(RESULT_OK)
        finish()
    }

    override fun onSuccess() {
        val successMessage = getString(R.string.success_message)
        Toast.makeText(this, successMessage, Toast.LENGTH_SHORT).show()

        finishWithResult()
    }

    /**
     * Any failure shows the connection-error text, whatever the throwable, and the screen stays
     * open.
     */
    override fun onFailure(throwable: Throwable) {
        val connectionError = getString(R.string.error_connection)
        Toast.makeText(this, connectionError, Toast.LENGTH_SHORT).show()
    }

    override fun hideProgress() {
        // This is a no-op before the first onComplete, or when the dialog is already dismissed.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun onComplete() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading))
    }

    override fun onEvent(event: Reflexion) {
        // The stored reflexion is used by later saves and reading buttons, and its text replaces
        // the editor's contents.
        reflexion = event

        val textView = findViewById<EditText>(ViewIds.etReflexion)
        textView.setText(reflexion?.text())
    }

    override fun onAction(event: GameEvent.LevelUp) {
        val intent = ChallengeLevelUpActivity.Launcher.createIntent(
                this,
                event.newLevel,
                event.coins,
                event.challengesRules
        )
        // The level-up screen opens first, and then this one finishes with RESULT_OK.
        startActivity(intent)
        finishWithResult()
    }

    override fun onMessage(event: String) {
        // The presenter's message becomes the date label's text.
        findViewById<SanctusTextView>(ViewIds.tvDate).text = event
    }
}
