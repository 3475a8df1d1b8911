/*
 * Displays a reading's title and body and styles them from stored preferences for text size and
 * light/night theme. The content setters also subscribe to ChangeReadEvent on the bus, so the
 * styling is reapplied whenever the settings change. hideView ends those subscriptions. The scroll
 * setters route scroll direction either to a caller's callback or to slide animations that show
 * and hide optional arrow views.
 */
package com.teltenix.readdetailview

import com.drasavel.R
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.teltenix.sanctustextview.SanctusTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.KoinComponent
import org.koin.core.component.inject
import unnamed.AppPreferences
import unnamed.ChangeReadEvent
import unnamed.CrashLogger
import unnamed.DateSelection
import unnamed.PrefKeys
import unnamed.RxBus
import unnamed.ScrollDirectionListener
import unnamed.TextFormatter
import unnamed.TextViewStyles
import unnamed.ViewHideListener
import unnamed.ViewShowListener
import unnamed.addTo

class ReadDetailView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

	private val rxBus: RxBus by inject()
	private val appPref: AppPreferences by inject()
	private val crashLogs: CrashLogger by inject()

	/**
	 * Collects every ChangeReadEvent subscription; each content setter call adds one more. Once
	 * disposed, RxJava disposes anything later added at once.
	 */
	private val compositeDisposable = CompositeDisposable()

	init {
		LayoutInflater.from(this.context).inflate(R.layout.read_detail_view, this, true)
		// Runs after inflation because the styling looks up child views by id, which don't exist
		// before inflate.
		applyPreferences()
	}

	// Reapplies theme and text size whenever the reading settings change
	fun observeChangeRead() {
		// Switches to the main thread because applyPreferences mutates views. An error is logged
		// and, per Rx rules, ends this subscription.
		rxBus
			.receive(ChangeReadEvent::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ applyPreferences() }, { crashLogs.logException(it)  })
			.addTo(compositeDisposable)
	}

	fun setNightTheme() {
		findViewById<SanctusTextView>(R.id.readTitle).setTextColor(Color.WHITE)
		findViewById<SanctusTextView>(R.id.readContent).setTextColor(Color.WHITE)
		findViewById<FrameLayout>(R.id.subContent).setBackgroundColor(Color.BLACK)
	}

	fun setLightTheme() {
		findViewById<SanctusTextView>(R.id.readTitle).setTextColor(Color.BLACK)
		findViewById<SanctusTextView>(R.id.readContent).setTextColor(Color.BLACK)
		findViewById<FrameLayout>(R.id.subContent).setBackgroundColor(Color.WHITE)
	}

	fun setContent(readTitle: String, content: String) {
		observeChangeRead()

		findViewById<SanctusTextView>(R.id.readTitle).text = readTitle
		findViewById<SanctusTextView>(R.id.readContent).text = TextFormatter.unescapeNewlines(content)
	}

	fun setBigText() {
		val readTitle = findViewById<SanctusTextView>(R.id.readTitle)
		TextViewStyles.applyStyle(readTitle, R.style.ReadTitleBig)
		readTitle.applyFont()
		TextViewStyles.applyStyle(findViewById<SanctusTextView>(R.id.readContent), R.style.ReadContentBig)
	}

	fun setTopMargin() {
		val containerContent = findViewById<LinearLayout>(R.id.layoutRead)
		val params = containerContent.layoutParams

		// Only parents that supply margin params get the offset. The 60 is raw pixels, not dp.
		if (params is ViewGroup.MarginLayoutParams) {
			params.topMargin = 60
		}
	}

	/**
	 * Missing preferences fall back to "light" and "normal". A stored value matching neither
	 * branch, such as "huge", leaves the current style untouched.
	 */
	fun applyPreferences() {
		val lightness = appPref.getString(PrefKeys.readLightness, "light")
		val textSize = appPref.getString(PrefKeys.readTextSize, "normal")

		if (textSize == "normal") {
			setNormalText()
		} else if(textSize == "big") {
			setBigText()
		}

		if (lightness == "light") {
			setLightTheme()
		} else if(lightness == "night") {
			setNightTheme()
		}
	}

	fun setNormalText() {
		val readTitle = findViewById<SanctusTextView>(R.id.readTitle)
		TextViewStyles.applyStyle(readTitle, R.style.ReadTitleNormal)
		readTitle.applyFont()
		TextViewStyles.applyStyle(findViewById<SanctusTextView>(R.id.readContent), R.style.ReadContentNormal)
	}

	/**
	 * Overload for screens with arrow views. Either arrow may be null and is then simply skipped.
	 */
	fun setScrollListener(
		title: String,
		content: String,
		bottomArrow: View? = null,
		topArrow: View? = null) {
		setContent(title, content)

		val nestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
		// ScrollDown (the text moved back) shows both arrows; ScrollUp (reading on) hides them,
		// each with the slide that matches its end state.
		val listenerShowHide: (dateSelection: DateSelection) -> Unit = { dateSelection ->
			if (dateSelection == DateSelection.ScrollDown) {
				if (bottomArrow != null) {
					val animation = AnimationUtils.loadAnimation(bottomArrow.context,
						R.anim.slide_show_down
					)
					animation.setAnimationListener(ViewShowListener(bottomArrow))
					bottomArrow.startAnimation(animation)
				}
				if (topArrow != null) {
					val animation = AnimationUtils.loadAnimation(topArrow.context,
						R.anim.slide_show_up
					)
					animation.setAnimationListener(ViewShowListener(topArrow))
					topArrow.startAnimation(animation)
				}
			} else if (dateSelection == DateSelection.ScrollUp) {
				if (bottomArrow != null) {
					val animation = AnimationUtils.loadAnimation(bottomArrow.context,
						R.anim.slide_hide_down
					)
					animation.setAnimationListener(ViewHideListener(bottomArrow))
					bottomArrow.startAnimation(animation)
				}
				if (topArrow != null) {
					val animation = AnimationUtils.loadAnimation(topArrow.context,
						R.anim.slide_hide_up
					)
					animation.setAnimationListener(ViewHideListener(topArrow))
					topArrow.startAnimation(animation)
				}
			}
		}
		// A NestedScrollView keeps one scroll-change listener, so each setter call replaces the
		// previous one.
		nestedScrollView.setOnScrollChangeListener(
			object : ScrollDirectionListener(listenerShowHide) {}
		)
	}

	/**
	 * Applies the margin before setting content. The caller's callback receives each direction
	 * as-is.
	 */
	fun setScrollListener(title: String, content: String, hasMargin: Boolean = false,
		listenerShowHide: (dateSelection: DateSelection) -> Unit) {
		if (hasMargin) {
			setTopMargin()
		}

		setContent(title, content)

		val nestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
		nestedScrollView.setOnScrollChangeListener(
			object : ScrollDirectionListener(listenerShowHide) {}
		)
	}

	/**
	 * Unlike the other setters, this one never calls setTopMargin, whatever hasMargin is.
	 */
	fun setTextWithHtml(title: String, content: String, hasMargin: Boolean = false,
		listenerShowHide: (dateSelection: DateSelection) -> Unit) {
		observeChangeRead()

		findViewById<SanctusTextView>(R.id.readTitle).text = title
		// Escaped newlines are unescaped first, then turned into <br /> because Html.fromHtml
		// collapses raw newlines into spaces; for example, "a\nb" renders on two lines.
		findViewById<SanctusTextView>(R.id.readContent).text = Html.fromHtml(TextFormatter.unescapeNewlines(content).replace("\n", "<br />"))


		val nestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
		nestedScrollView.setOnScrollChangeListener(
			object : ScrollDirectionListener(listenerShowHide) {}
		)
	}

	/**
	 * Only disposes the bus subscriptions and does not change visibility. Later content calls add
	 * subscriptions that are disposed immediately, so settings changes stop applying.
	 */
	fun hideView() {
		compositeDisposable.dispose()
	}
}
