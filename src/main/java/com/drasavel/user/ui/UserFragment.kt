/*
 * Builds the user screen: a tab pager, a title and user image, and a slide-out navigation menu
 * whose app, language and subscription sections are filled from view-model events. onCreateView
 * inflates the binding and hands it the view model; onViewCreated then sets up the tabs, starts
 * the view-model loads, subscribes every handler and finally builds the slide menu. Each handler
 * reads a SingleEvent through contentIfNotHandled and acts only when that is non-null, so it does
 * nothing for a null event or a null content. Menu clicks go back to viewModel.onMenuItemClick,
 * and the results come back as menu actions, dialogs, locale restarts or activity launches.
 */
package com.drasavel.user.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.drasavel.R
import com.drasavel.feature.splash.SplashActivity
import com.drasavel.liturgy.ui.flow.alarm.LiturgyReminderDialog
import com.drasavel.subscription.ui.SubscriptionActivity
import com.drasavel.tools.BaseFragment
import com.drasavel.user.ui.journey.UserJourneyActivity
import com.drasavel.user.ui.tab.reflexion.ui.MyReflexionsActivity
import com.drasavel.widgets.MenuWithItemsView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Locale
import unnamed.HomePagerAdapter
import unnamed.FragmentUserBinding
import unnamed.LanguageState
import unnamed.LocaleManager
import unnamed.LocaleResult
import unnamed.MenuIds
import unnamed.MenuState
import unnamed.NavigationEvent
import unnamed.ReminderType
import unnamed.UserViewModel
import unnamed.ShareUtils
import unnamed.SingleEvent
import unnamed.SlideMenuComponent
import unnamed.Styles
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Its view-bound members (binding, slideMenuComponent) are lateinit, so any handler that runs
 * before onCreateView or onViewCreated has assigned them throws
 * UninitializedPropertyAccessException.
 */
class UserFragment : BaseFragment() {

    companion object {
        /**
         * Returns a new fragment with no arguments bundle; everything it shows comes from the view
         * model.
         */
        fun newInstance(): UserFragment = UserFragment()
    }

    /**
     * Resolved lazily through Koin's viewModel delegate, so the instance is scoped to this
     * fragment and survives view recreation.
     */
    private val viewModel: UserViewModel by viewModel()

    /**
     * Used only by restartWithLocale, to apply a new locale and restart.
     */
    private val localeManager: LocaleManager = LocaleManager()
    private lateinit var binding: FragmentUserBinding

    private lateinit var slideMenuComponent: SlideMenuComponent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserBinding.inflate(inflater, container, false)
        // Binding expressions that read viewModel LiveData follow the view's lifecycle, not the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tabs and observers are set up before slideMenuComponent is assigned, so the slide-menu
        // observer depends on no toggle event reaching it before the end of this method.
        setupTabs()
        setupObservers()

        binding.btnSettings.setFrame(1)
        // context!! throws if the fragment is not attached to a context at this point.
        slideMenuComponent = SlideMenuComponent(
            context!!,
            binding.parent,
            binding.navigationMenu,
            binding.btnSettings,
            listOf(binding.layoutUser, binding.contentLayout, binding.tabLayout, binding.viewpager)
        )
    }

    private fun setupTabs() {
        // activity!! throws if the fragment is detached; the adapter is recreated with each new
        // view.
        binding.viewpager.adapter = HomePagerAdapter(activity!!)
        // The mediator calls onConfigureTab once per adapter page to label its tab; attach() links
        // the tab layout and pager.
        TabLayoutMediator(binding.tabLayout, binding.viewpager, ::onConfigureTab)
            .attach()
    }

    private fun setupObservers() {
        // These loads run each time the view is created, so a recreated view asks for fresh data.
        viewModel.loadUser()
        viewModel.loadMenu()
        viewModel.loadSubscriptions()
        viewModel.loadLanguages()
        viewModel.loadUserImage()

        // Bound to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and never touch a stale binding.
        viewModel.title().observe(viewLifecycleOwner, ::onTitleChanged)
        viewModel.reminderType().observe(viewLifecycleOwner, ::onReminderType)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.slideMenuEvent().observe(viewLifecycleOwner, ::onSlideMenuToggle)
        viewModel.appMenu().observe(viewLifecycleOwner, ::onMenuState)
        viewModel.languageMenu().observe(viewLifecycleOwner, ::onLanguagesMenu)
        viewModel.subscriptionMenu().observe(viewLifecycleOwner, ::onSubscriptionsMenu)
        viewModel.menuAction().observe(viewLifecycleOwner, ::onMenuAction)
        viewModel.liturgyNotificationEvent().observe(viewLifecycleOwner, ::onLiturgyDisable)
        viewModel.localeResult().observe(viewLifecycleOwner, ::onLocaleResult)
        viewModel.navigationEvent().observe(viewLifecycleOwner, ::onNavigationEvent)
    }

    /**
     * Only MenuState.Subscriptions is acted on; any other state is ignored.
     */
    private fun onSubscriptionsMenu(menuState: SingleEvent<MenuState>?) {
        menuState?.contentIfNotHandled?.let { state ->
            when (state) {
                is MenuState.Subscriptions -> {
                    // Items are added only while the subscriptions menu holds no views, so a
                    // repeated event does not append a second copy of the list.
                    if (binding.navigationMenu.findViewById<MenuWithItemsView>(MenuIds.menuSubscriptions).listViews
                            .isEmpty()
                    ) {
                        // The section layout and its menu are set visible here, at the same time
                        // as they get their items.
                        binding.navigationMenu.findViewById<LinearLayout>(MenuIds.layoutSubscription)
                            .isVisible = true
                        binding.navigationMenu.findViewById<MenuWithItemsView>(MenuIds.menuSubscriptions).isVisible = true
                        binding.navigationMenu.findViewById<MenuWithItemsView>(MenuIds.menuSubscriptions)
                            .addItems(
                                state.items,
                                onItemClick = {
                                    viewModel.onMenuItemClick(it)
                                }
                            )
                    }
                }

                else -> Unit
            }
        }
    }

    private fun onMenuState(menuState: SingleEvent<MenuState>?) {
        menuState?.contentIfNotHandled?.let { state ->
            when {
                // The app menu takes Items or Other states only when their type is
                // LanguageState.Empty; any other combination is ignored.
                state is MenuState.Items && state.type is LanguageState.Empty -> {
                    // Same emptiness guard as the subscriptions menu, so a repeated Items event
                    // adds nothing.
                    if (binding.navigationMenu.findViewById<MenuWithItemsView>(MenuIds.app_menu_view).listViews
                            .isEmpty()
                    ) {
                        binding.navigationMenu.findViewById<MenuWithItemsView>(MenuIds.app_menu_view)
                            .addItems(
                                state.items,
                                onItemClick = {
                                    viewModel.onMenuItemClick(it)
                                }
                            )
                    }
                }

                state is MenuState.Other && state.type is LanguageState.Empty -> {
                    // Unlike Items, an Other event calls editItems on every delivery, with no
                    // emptiness check.
                    binding.navigationMenu.findViewById<MenuWithItemsView>(MenuIds.app_menu_view)
                        .editItems(
                            state.items,
                            onItemClick = {
                                viewModel.onMenuItemClick(it)
                            }
                        )
                }

                else -> Unit
            }
        }
    }

    private fun onLanguagesMenu(menuState: SingleEvent<MenuState>?) {
        menuState?.contentIfNotHandled?.let { state ->
            when {
                // Only Items states typed as Languages fill the language menu, and only once,
                // while it is still empty.
                state is MenuState.Items && state.type is LanguageState.Languages -> {
                    if (binding.navigationMenu.findViewById<MenuWithItemsView>(MenuIds.language_menu_view).listViews
                            .isEmpty()
                    ) {
                        binding.navigationMenu.findViewById<MenuWithItemsView>(MenuIds.language_menu_view)
                            .addItems(
                                state.items,
                                onItemClick = {
                                    viewModel.onMenuItemClick(it)
                                }
                            )
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Handles menu actions: Empty opens the reminder dialog, Languages asks before switching
     * language, SubscriptionsType opens the subscription screen.
     */
    private fun onMenuAction(menuState: SingleEvent<LanguageState>?) {
        menuState?.contentIfNotHandled?.let { languageState ->
            when (languageState) {
                is LanguageState.Empty -> LiturgyReminderDialog().show(
                    /* manager = */
                    activity!!.supportFragmentManager,
                    /* tag = */
                    "show"
                )

                is LanguageState.Languages -> {
                    // The language is changed only after the user presses yes; pressing no just
                    // dismisses the dialog.
                    showConfirmDialog(R.string.choose_language, R.string.change_language_question) {
                        viewModel.changeLanguage(languageState.current)
                    }
                }

                is LanguageState.SubscriptionsType -> {
                    activity?.startActivity(SubscriptionActivity.createIntent(context!!))
                }

                // Loading has no UI of its own here and is passed straight back to the view model.
                LanguageState.Loading -> {
                    viewModel.handleLoading()
                }
            }
        }
    }

    /**
     * Only an Empty state opens the confirmation; disabling liturgy notifications happens only
     * after the user presses yes.
     */
    private fun onLiturgyDisable(languageState: SingleEvent<LanguageState>?) {
        languageState?.contentIfNotHandled?.let { state ->
            when (state) {
                is LanguageState.Empty -> {
                    showConfirmDialog(
                        titleRes = R.string.liturgy,
                        messageRes = R.string.deactive_liturgy_notifications
                    ) {
                        viewModel.disableLiturgyNotifications()
                    }
                }

                else -> Unit
            }
        }
    }

    private fun onLocaleResult(result: SingleEvent<LocaleResult>?) {
        result?.contentIfNotHandled?.let { localeResult ->
            when (localeResult) {
                is LocaleResult.LocaleSuccess -> {
                    // On success the app restarts through LocaleManager with the splash screen as
                    // the entry point, so every screen is rebuilt under the new locale.
                    restartWithLocale(
                        locale = localeResult.locale,
                        intent = SplashActivity.create(context!!)
                    )
                }

                is LocaleResult.LocaleFailure -> {
                    // On failure the locale is left unchanged and only a short connection-error
                    // toast is shown.
                    Toast.makeText(
                        context!!,
                        context!!.getString(R.string.error_connection_message),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

                else -> Unit
            }
        }
    }

    private fun onNavigationEvent(navEvent: SingleEvent<NavigationEvent>?) {
        navEvent?.contentIfNotHandled?.let { nav ->
            when (nav) {
                is NavigationEvent.Feedback -> {
                    // Feedback opens the URL from R.string.feedback_url; Journey and MyReflexions
                    // each start their own activity.
                    ShareUtils.openUrl(activity!!, getString(R.string.feedback_url))
                }

                is NavigationEvent.Journey -> {
                    activity?.startActivity(UserJourneyActivity.createIntent(activity!!))
                }

                is NavigationEvent.MyReflexions -> {
                    activity?.startActivity(MyReflexionsActivity.createIntent(context!!))
                }
            }
        }
    }

    /**
     * The Boolean carried by the event is ignored; every event just flips the menu's current open
     * or closed state.
     */
    private fun onSlideMenuToggle(state: SingleEvent<Boolean>?) {
        state?.contentIfNotHandled?.let {
            slideMenuComponent.toggle()
        }
    }

    private fun onTitleChanged(state: SingleEvent<String>?) {
        state?.contentIfNotHandled?.let {
            binding.textTitle.text = it
        }
    }

    private fun onReminderType(state: SingleEvent<ReminderType>?) {
        state?.contentIfNotHandled?.let {
            // The user image is set from the reminder type's titleRes, and the remove-image button
            // is hidden only for ReminderType.ReminderE.
            binding.imageUser.setImageResource(it.titleRes)
            binding.btnRemoveImage.isVisible =
                it !is ReminderType.ReminderE
        }
    }

    /**
     * Position 0 is labelled with tab_challenges and any other position with tab_store; for
     * example, position 1 gets tab_store.
     */
    private fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (position != 0) {
            tab.text = getString(R.string.tab_store)
        } else {
            tab.text = getString(R.string.tab_challenges)
        }
    }

    /**
     * onConfirm runs only from the positive button and receives Unit; the negative button only
     * dismisses the dialog.
     */
    private fun showConfirmDialog(titleRes: Int, messageRes: Int, onConfirm: (Unit) -> Unit) {
        AlertDialog.Builder(context!!, Styles.alertDialog).apply {
            setTitle(titleRes)
            setMessage(messageRes)
            setPositiveButton(R.string.yes) { _, _ ->
                onConfirm(Unit)
            }
            setNegativeButton(R.string.no) { di, _ ->
                di.dismiss()
            }
        }.show().show()
    }

    /**
     * activity!! throws if the fragment is detached when the locale result arrives.
     */
    private fun restartWithLocale(locale: Locale, intent: Intent) {
        localeManager.setLocaleAndRestart(activity!!, intent, locale)
    }
}
