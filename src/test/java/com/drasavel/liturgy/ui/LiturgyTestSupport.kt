package com.drasavel.liturgy.ui

import android.os.Looper
import localservices.LocalServices
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The day key the liturgy store uses (yyyy-MM-dd). */
fun dayKey(date: Date = Date()): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

/** Seeds the stand-ins and serves the first sample day of `liturgy-en` under the given date. */
fun seedLiturgyFor(date: Date = Date()) {
    LocalServices.seed()
    val collection = File(LocalServices.storeFolder, "liturgy-en")
    // The store is keyed by day, so copying the sample under today's key makes it the day served
    // now. Overwrite lets a rerun on the same day replace the file.
    File(collection, "2025-06-01.json").copyTo(File(collection, "${dayKey(date)}.json"), overwrite = true)
    rosaryForToday()
}

/** The sample rosaries cover four weekdays: the first one is made today's. */
fun rosaryForToday() {
    val file = File(LocalServices.storeFolder, "tercos-en-v2/tercos.json")
    val json = com.google.gson.JsonParser.parseString(file.readText()).asJsonObject
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Setting it on the first rosary means one
    // rosary always matches the weekday the test runs on.
    json.getAsJsonArray("tercos")[0].asJsonObject.addProperty("dayWeekOne", Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
    file.writeText(json.toString())
}

/** Runs the main looper until the condition holds (background Rx work included), or fails after 15 s. */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // Pausing between looper passes gives the Rx background threads time to post their
        // results.
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}
