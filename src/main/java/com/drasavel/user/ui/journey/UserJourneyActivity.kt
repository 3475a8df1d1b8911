/*
 * Shows the user's journey as a list made of four kinds of row, loaded by the view model and
 * handed to one composite adapter. onCreate builds the adapter and recycler view before it
 * subscribes to the view model, so journeys and errors always find genericAdapter assigned. Errors
 * come back two ways: the view model's error events are shown lightly inside the adapter, and the
 * adapter's own error signal starts a reload. Clicks on the title-prayer row open a share sheet
 * with an invite text.
 */
package com.drasavel.user.ui.journey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.CompositeAdapter
import unnamed.DelegateMap
import unnamed.JourneyDelegate
import unnamed.JourneyViewModel
import unnamed.ListItem
import unnamed.ShareUtils
import unnamed.SingleEvent
import unnamed.TitleDelegate
import unnamed.TitleItem
import unnamed.TitlePrayerAdapter
import unnamed.TitlePrayerItem
import unnamed.ViewIds
import unnamed.YearJourneyDelegate

class UserJourneyActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, UserJourneyActivity::class.java)
        }
    }

    /**
     * Assigned only in setupAdapter; because it is lateinit, any use before that call throws.
     */
    private lateinit var genericAdapter: CompositeAdapter

    // Resolved on first use.
    private val viewModel: JourneyViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_user_journey)

        // This must run before observeViewModel, since showJourneys and showError both use
        // genericAdapter.
        setupAdapter()
        observeViewModel()

        findViewById<ImageView>(ViewIds.imgBack).setOnClickListener(this::onBackClick)
    }

    private fun setupAdapter() {
        val delegates = DelegateMap()
        val titlePrayerAdapter = TitlePrayerAdapter()

        // The emitted value is ignored, so every emission opens the share sheet.
        titlePrayerAdapter.clickEvents.observe(this, this::onShareClick)

        val journeyDelegate = JourneyDelegate()
        val yearDelegate = YearJourneyDelegate()
        val titleDelegate = TitleDelegate()

        // Each delegate is registered under a layout id: TitlePrayerItem and TitleItem supply
        // their own, and the other two use layout resources directly.
        delegates.add(TitlePrayerItem.layoutId(), titlePrayerAdapter)
        delegates.add(R.layout.item_journey_delegate, journeyDelegate)
        delegates.add(R.layout.item_year_journey_delegate, yearDelegate)
        delegates.add(TitleItem.layoutId(), titleDelegate)

        // The adapter starts empty, and rows arrive later through updateItems when the journeys
        // LiveData emits.
        genericAdapter = CompositeAdapter(this, ArrayList(), delegates)
        // Any error the adapter reports starts a fresh load; the Throwable itself is never
        // inspected.
        genericAdapter.error.observe(this, this::onErrorRetry)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(ViewIds.rvJourney)

        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager

        val separator = DividerItemDecoration(
                recyclerView.context,
                LinearLayoutManager.VERTICAL
        )
        separator.setDrawable(
                recyclerView.context.resources
                        .getDrawable(R.drawable.divider)
        )
        recyclerView.addItemDecoration(separator)

        recyclerView.adapter = genericAdapter
    }

    private fun observeViewModel() {
        // Loading starts before the observers are added, but LiveData still delivers its latest
        // value once this activity is started, so an early result is not lost.
        viewModel.loadActivities()
        viewModel.journeys.observe(this, this::showJourneys)
        viewModel.errors.observe(this, this::showError)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onShareClick(done: Boolean?) {
        val message = getString(R.string.share_invite_friend)
        ShareUtils.shareText(message, this)
    }

    private fun onErrorRetry(error: Throwable?) {
        viewModel.loadActivities()
    }

    private fun showJourneys(items: ArrayList<ListItem>?) {
        // A null list is skipped and leaves the current rows untouched.
        items?.also(genericAdapter::updateItems)
    }

    private fun showError(event: SingleEvent<Throwable>?) {
        // The adapter receives whatever getContentIfNotHandled returns, and nothing when either
        // the event or that result is null.
        event
            ?.getContentIfNotHandled()
            ?.also(genericAdapter::showErrorLight)
    }
}
