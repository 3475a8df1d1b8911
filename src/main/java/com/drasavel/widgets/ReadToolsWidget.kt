/*
 * A toolbar for a reading screen: the constructor inflates the tool layout into itself, reads
 * seven boolean XML attributes into fixed flags and calls updateControls to show or hide each
 * button. Callers then wire click handlers through the set methods and drive the audio controls
 * through setPlayerImagesState and setLoaderProgress as playback changes. Views are looked up by
 * id on every call rather than cached.
 */
package com.drasavel.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.drasavel.R
import unnamed.KoinComponent
import unnamed.PlayerLoadState
import unnamed.PermissionState
import unnamed.PlayerCommand

class ReadToolsWidget : LinearLayout , KoinComponent{
  /**
   * Flags read from XML and fixed at construction: settings, share and back default to true, the
   * others to false.
   */
  val settings: Boolean
  val share: Boolean
  val back: Boolean
  val sound: Boolean
  val like: Boolean
  val close: Boolean
  val add : Boolean

  constructor(context: Context,attributeSet: AttributeSet?):this(context,attributeSet,0)

  @SuppressLint("CustomViewStyleable")
  constructor(context: Context,attributeSet: AttributeSet? = null,defStyleAttr:Int = 0):super(context,attributeSet,defStyleAttr){
    // Inflated with attachToRoot true so the layout's views become children of this widget; this
    // must come before updateControls, whose findViewById calls would otherwise find nothing.
    LayoutInflater.from(context).inflate(R.layout.tool_fragment,this,true)
    val attribute = context.obtainStyledAttributes(attributeSet,R.styleable.ReadToolsWidget,0,0)
    settings = attribute.getBoolean(R.styleable.ReadToolsWidget_settings, true)
    share = attribute.getBoolean(R.styleable.ReadToolsWidget_share,true)
    back = attribute.getBoolean(R.styleable.ReadToolsWidget_back,true)
    sound = attribute.getBoolean(R.styleable.ReadToolsWidget_sound,false)
    like = attribute.getBoolean(R.styleable.ReadToolsWidget_like,false)
    close = attribute.getBoolean(R.styleable.ReadToolsWidget_close,false)
    add = attribute.getBoolean(R.styleable.ReadToolsWidget_add,false)
    updateControls()
    // Recycled only after every getBoolean, since a recycled array must not be read.
    attribute.recycle()
  }

  val btnPlayer get() = findViewById<ImageView>(R.id.btnPlayer)

  /**
   * Recomputed on each access, giving a new two-element list of the two audio progress bars.
   */
  val audioProgress get() = listOf(
    findViewById<ProgressBar>(R.id.progressBarAudio1),
    findViewById<ProgressBar>(R.id.progressBarAudio2)
  )

  fun showSettingsDialog(supportFragmentManager: FragmentManager){
    // Creates a fresh dialog on every call and shows it under the tag "show".
    ReadSettingsDialog().show(supportFragmentManager,"show")
  }

  fun updateControls(){
    findViewById<LottieAnimationView>(R.id.btnLike).visibility = if(like) View.VISIBLE else View.GONE
    findViewById<FrameLayout>(R.id.layoutPlayer).visibility = if(sound) View.VISIBLE else View.GONE
    findViewById<ImageView>(R.id.btnSettings).visibility = if(settings) View.VISIBLE else View.GONE
    findViewById<ImageView>(R.id.btnShare).visibility = if(share) View.VISIBLE else View.GONE
    findViewById<ImageView>(R.id.btnAdd).visibility = if(add) View.VISIBLE else View.GONE
    // With close set, the back button shows a close icon instead; visibility still follows back,
    // so close has no visible effect when back is false.
    if(close) findViewById<ImageView>(R.id.btnBack).setImageResource(R.drawable.ic_close)
    findViewById<ImageView>(R.id.btnBack).visibility = if(!back) View.GONE else View.VISIBLE
  }

  fun setAudioProgressVisibility(show: Boolean) {
    // layoutPause is also set by setPlayerImagesState (INVISIBLE there, GONE here), so whichever
    // call runs last decides its visibility.
    findViewById<LinearLayout>(R.id.layoutPause).visibility =
      if(show) View.VISIBLE else View.GONE
  }

  fun setLoaderProgress(playerLoadState: PlayerLoadState){
    // Granted shows the loader and Denied hides it with INVISIBLE, keeping its space; any other
    // state leaves it as it was.
    when(playerLoadState){
      is PermissionState.Granted -> {
        findViewById<ProgressBar>(R.id.progressBarLoader).visibility = View.VISIBLE
      }
      is PermissionState.Denied -> {
        findViewById<ProgressBar>(R.id.progressBarLoader).visibility = View.INVISIBLE
      }
    }
  }

  fun setPlayer(listener: () -> Unit){
   // The same listener goes on all three player views; since setPlayerImagesState keeps only one
   // of them visible, a tap on whichever is shown calls it.
   listOf(btnPlayer,findViewById<LinearLayout>(R.id.layoutPause),findViewById<ImageView>(R.id.btnPlay))
      .forEach{
        it.setOnClickListener { listener() }
      }
  }

  fun setBackListener(listener: () -> Unit){
    findViewById<ImageView>(R.id.btnBack).setOnClickListener{listener()}
  }

  fun setPluss(listener: () -> Unit){
    findViewById<ImageView>(R.id.btnAdd).setOnClickListener { listener() }
  }

  fun setSettings(supportFragmentManager: FragmentManager){
    findViewById<ImageView>(R.id.btnSettings).setOnClickListener {
      showSettingsDialog(supportFragmentManager)
    }
  }

  fun setShare(listener: () -> Unit){
    findViewById<ImageView>(R.id.btnShare).setOnClickListener { listener() }
  }

  // Frames 25..52 play the "liked" part of the animation, 0..25 the "unliked" part
  fun setLikeData(islike: Boolean){
     if (islike){
       findViewById<LottieAnimationView>(R.id.btnLike).apply {
         setMinAndMaxFrame(25, 52)
         playAnimation()
       }
     }else{
       findViewById<LottieAnimationView>(R.id.btnLike).apply {
         setMinAndMaxFrame(0, 25)
         playAnimation()
       }
     }
  }

  fun setLikeListener(like: Boolean, listener: () -> Unit) {
    // Animates toward the given state first; the click only calls listener, so the caller must
    // call setLikeData again to animate a change.
    setLikeData(like)
    findViewById<LottieAnimationView>(R.id.btnLike).setOnClickListener {
      listener()
    }
  }

  fun setPlayerImagesState(playerImage: PlayerCommand) {
    // Each command leaves exactly one of the three player views visible: Pause shows btnPlay, Stop
    // shows layoutPause, Play shows btnPlayer. Hidden views use INVISIBLE so the layout does not
    // shift, and Stop leaves the current images in place.
    when (playerImage) {
      is PlayerCommand.Pause -> {
        findViewById<LinearLayout>(R.id.layoutPause).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.btnPlayer).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.btnPlay).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btnPlay).setImageResource(playerImage.image)
      }
      is PlayerCommand.Stop -> {
        findViewById<LinearLayout>(R.id.layoutPause).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btnPlayer).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.btnPlay).visibility = View.INVISIBLE
      }
      is PlayerCommand.Play -> {
        findViewById<LinearLayout>(R.id.layoutPause).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.btnPlayer).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btnPlay).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.btnPlayer).setImageResource(playerImage.image)
      }
    }
  }
}
