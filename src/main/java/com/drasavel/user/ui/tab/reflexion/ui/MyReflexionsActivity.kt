/*
 * Shows the user's reflexions in a sticky-header list driven by a ReflexionPresenter, which calls
 * back into this activity to show loading, results, the empty state, errors and removals. onCreate
 * attaches the view, builds the adapter over the shared `reflexions` list and asks the presenter
 * to load, and onDestroy detaches it again. A delete goes from a click, through a confirmation
 * dialog, to the presenter, and then back through removeReflexion. A reload clears the list and
 * builds a new adapter before loading again, because results are appended to the list and never
 * replace it.
 */
package com.drasavel.user.ui.tab.reflexion.ui

import android.animation.LayoutTransition
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.drasavel.R
import org.koin.android.ext.android.inject
import unnamed.BaseActivity
import unnamed.ItemClickSupport
import unnamed.MarginItemDecoration
import unnamed.ReflexionView
import unnamed.Reflexion
import unnamed.ReflexionPresenter
import unnamed.ReflexionsAdapter
import unnamed.Styles
import unnamed.ViewIds

/**
 * Lists the user's reflexions. Tapping a Reflexion entry asks whether to delete it. Creating or
 * editing opens CreateReflexionActivity with request code 817, and a RESULT_OK return rebuilds the
 * whole list.
 */
class MyReflexionsActivity : BaseActivity(), ReflexionView, ReflexionsAdapter.Listener,
    ItemClickSupport.OnItemClickListener {

    /**
     * Holds only the most recent dialog from showLoading and stays null until the first call, so
     * hideLoading can dismiss only that one.
     */
    private var progressDialog: ProgressDialog? = null
    private var adapter: ReflexionsAdapter? = null
    /**
     * The adapter is built on this same list instance, so every change here must be followed by an
     * adapter notify. Entries that are not Reflexion are ignored on click.
     */
    private val reflexions = ArrayList<Any>()
    /**
     * The extra is read once, on first access, and is false when the launching intent lacks it.
     */
    private val openCreation: Boolean by lazy {
        intent.getBooleanExtra("EXTRA_OPEN_CREATION", false)
    }
    private val presenter: ReflexionPresenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reflexions)

        // The view is attached before loadReflexions so the presenter's callbacks have a target.
        presenter.attachView(this)
        setupClickListeners()
        resetAdapter()
        presenter.loadReflexions()

        // The creation screen opens only after loading has started, and a RESULT_OK from it later
        // triggers a full reload.
        if (shouldOpenCreation()) {
            startActivityForResult(
                CreateReflexionActivity.createIntent(this),
                817
            )
        }
    }

    /**
     * Appends the new entries to the end of the list instead of replacing it, then scrolls to
     * upToIndex.
     */
    override fun showReflexions(reflexions: List<Any>, upToIndex: Int) {
        findViewById<RecyclerView>(ViewIds.reflexions_list)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds.empty)?.visibility = View.GONE
        findViewById<ImageView>(ViewIds.btnCreate)?.visibility = View.VISIBLE

        this.reflexions.addAll(reflexions)
        adapter?.apply {
            // The list already includes the new entries here, so for example 3 old and 2 new give
            // 5 − 2 = 3, and positions 3 and 4 are reported as inserted.
            val firstPos = this@MyReflexionsActivity.reflexions.size - reflexions.size
            notifyItemRangeInserted(firstPos, reflexions.size)
        }

        findViewById<RecyclerView>(ViewIds.reflexions_list)?.scrollToPosition(upToIndex)
    }

    override fun showEmptyState() {
        findViewById<RecyclerView>(ViewIds.reflexions_list)?.visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.empty)?.visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.btnCreate)?.visibility = View.GONE
    }

    override fun showError(throwable: Throwable) {
        val errorMessage = getString(R.string.error_connection)
        Toast.makeText(this@MyReflexionsActivity, errorMessage, Toast.LENGTH_SHORT).show()
        hideLoading()
    }

    override fun hideLoading() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    override fun showLoading() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading))
    }

    override fun removeReflexion(position: Int) {
        // The position must still match the list; the presenter then receives the remaining
        // entries to decide on the empty state.
        reflexions.removeAt(position)
        adapter?.notifyItemRemoved(position)
        presenter.showEmptyIfNoReflexions(reflexions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 817 is the request code used when opening the creation or edit screen
        if (resultCode == Activity.RESULT_OK && requestCode == 817) {
            reload()
        }
    }

    override fun onEditReflexion(reflexion: Reflexion) {
        startActivityForResult(
            CreateReflexionActivity.createIntent(this, reflexion),
            817
        )
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onItemClick(position: Int) {
        // NO_POSITION is ruled out before the list is indexed.
        if (position != RecyclerView.NO_POSITION && reflexions[position] is Reflexion) {
            showDeleteConfirmation(position, (reflexions[position] as Reflexion))
        }
    }

    /**
     * The position is captured when the dialog opens and is handed to the presenter together with
     * the item only if the user confirms.
     */
    private fun showDeleteConfirmation(position: Int, reflex: Reflexion) {
        val builder = AlertDialog.Builder(this, Styles.AlertDialogTheme)
        builder.setMessage(R.string.delete_reflexion)
        builder.setPositiveButton(R.string.yes) { _, _ ->
            presenter.deleteReflexion(reflex, position)
        }
        builder.setNegativeButton(R.string.not, null).show()
    }

    private fun resetAdapter() {
        // Enables CHANGING transitions on the root so that layout size changes inside it are
        // animated.
        findViewById<FrameLayout>(ViewIds.root)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        reflexions.clear()
        // Each reset gives a new adapter over the same, now empty, list instance.
        adapter = ReflexionsAdapter(reflexions, this@MyReflexionsActivity)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val rv: RecyclerView = findViewById(ViewIds.reflexions_list)
        // The sticky layout manager takes the adapter itself, and elevateHeaders raises the stuck
        // headers.
        val layoutManager = StickyLayoutManager(rv.context, adapter).apply {
            elevateHeaders(true)
        }
        // resetAdapter runs again on every reload, so this check stops margin decorations from
        // stacking.
        if (findViewById<RecyclerView>(ViewIds.reflexions_list).itemDecorationCount <= 0) {
            rv.addItemDecoration(
                MarginItemDecoration(
                    rv.context,
                    R.dimen.fab_margin
                )
            )
        }
        rv.layoutManager = layoutManager
        rv.adapter = adapter
        // Routes item clicks to onItemClick with adapter positions.
        ItemClickSupport.attach(rv, this)
    }

    /**
     * Clearing comes first because showReflexions only appends, so loading without it would
     * duplicate every entry.
     */
    private fun reload() {
        resetAdapter()
        presenter.loadReflexions()
    }

    private fun setupClickListeners() {
        // Both create buttons, the one in the list and the one in the empty state, open the same
        // creation screen under request code 817.
        getActionButtons().forEach { actionButton ->
            actionButton.setOnClickListener {
                startActivityForResult(
                    CreateReflexionActivity.createIntent(this),
                    817
                )
            }
        }

        findViewById<ImageView>(ViewIds.action_back).setOnClickListener { finish() }
    }

    private fun getActionButtons(): Array<ImageView> {
        return arrayOf(
            findViewById(ViewIds.btnCreate),
            findViewById(ViewIds.btnCreateEmpty)
        )
    }

    private fun shouldOpenCreation(): Boolean {
        return openCreation
    }

    companion object Launcher {
        /**
         * With the default false the list opens without launching the creation screen.
         */
        fun createIntent(from: Context, openCreation: Boolean = false): Intent {
            return Intent(from, MyReflexionsActivity::class.java)
                .putExtra("EXTRA_OPEN_CREATION", openCreation)
        }
    }
}
