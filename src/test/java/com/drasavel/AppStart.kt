/*
 * Walks the app screen by screen from its launcher intent. Each pass resolves the intent to an
 * activity class and builds it through its full Robolectric lifecycle. It then runs the main
 * looper, draws the window into a PNG and prints the visible texts. The next intent is whatever
 * that activity started, so the walk stops when nothing was started, when no activity resolves, or
 * after six screens. Store data is seeded, and a liturgy file is named after today, before the
 * first launch.
 */
package com.drasavel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import localservices.LocalServices
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * README's start command: launches the app from its launcher intent under Robolectric, with the stand-ins of
 * stubs/ seeded from their sample data, follows each screen it opens and saves a PNG of it under target/screens.
 * Not a test (its name keeps it out of `mvn test`): run it with
 * `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        LocalServices.seed()
        todaysLiturgyFromSample()
        // Falls back to an explicit MAIN/LAUNCHER intent for this package when the package manager
        // has no launch intent for it.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var intent: Intent? = launcher
        var step = 1
        while (intent != null && step <= 6) {
            // An explicit component is used as it is and an implicit one is resolved; an intent
            // that resolves to nothing ends the walk instead of failing.
            val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let {
                android.content.ComponentName(it.packageName, it.name)
            } ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(component.className) as Class<Activity>
            // setComponent makes the intent explicit, and setup drives the activity through
            // create, start and resume until it is visible.
            val activity = Robolectric.buildActivity(type, intent.setComponent(component)).setup().get()
            settle()
            save(activity, step++)
            // Takes and removes the next start that Robolectric recorded, so each screen is
            // followed once; null ends the loop.
            intent = shadowOf(app).nextStartedActivity
        }
    }

    /** The store serves the liturgy by date: today's document is a copy of the first sample day. */
    private fun todaysLiturgyFromSample() {
        // Locale.US keeps the file name in ASCII digits whatever the default locale is.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        LocalServices.storeFolder.listFiles { f -> f.name.startsWith("liturgy-") }?.forEach { collection ->
            val sample = collection.listFiles()?.filter { it.extension == "json" }?.minByOrNull { it.name } ?: return@forEach
            val target = File(collection, "$today.json")
            // An existing file for today is kept, which also avoids copyTo throwing on an existing
            // target.
            if (!target.exists()) sample.copyTo(target)
        }
    }

    private fun settle() {
        // Twenty turns of 500 ms give posted and delayed work 10 s of looper time, with short real
        // sleeps so background threads can post back.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private fun save(activity: Activity, step: Int) {
        val root = activity.window.decorView
        // A view that was never laid out has a zero width or height; coercing to 1 keeps
        // createBitmap from throwing.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The two-digit step prefix sorts files in visit order: step 3 on MainActivity gives
        // 03-MainActivity.png.
        val file = File("target/screens/%02d-%s.png".format(step, activity.javaClass.simpleName))
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen $step: ${activity.javaClass.simpleName} -> ${file.path}")
        texts(root).forEach { println("    $it") }
    }

    /**
     * Depth-first walk that keeps the non-blank text of visible TextViews. A hidden group drops
     * its whole subtree, and buttons are included because they are TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> listOf()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }
}
