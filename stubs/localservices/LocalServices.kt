// The folder the stand-ins in stubs/ work in, in place of their servers: the Firestore stand-in's
// documents (firestore/<collection>/<document>.json) and settings.json, whose sections set Remote
// Config values ("remote_config"), the rewarded ad outcome ("ads") and product prices ("billing").
package localservices

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.JarURLConnection
import java.net.URL

object LocalServices {

    /** Classpath folder of the sample content (stubs/data in the source tree). */
    private const val SAMPLE = "local-services"

    private val gson = GsonBuilder().setPrettyPrinting().create()

    private var chosenFolder: File? = null

    /**
     * Defaults to local-services under the app's files dir; set it before the first use to work
     * elsewhere (a test's temporary folder, for instance).
     */
    @JvmStatic
    var folder: File
        get() = chosenFolder ?: File(application().filesDir, SAMPLE)
        set(value) {
            chosenFolder = value
        }

    val storeFolder: File
        get() = File(folder, "firestore")

    val settingsFile: File
        get() = File(folder, "settings.json")

    /**
     * Copies the sample documents and settings into [folder]. Files already there are kept unless
     * [overwrite] is set, so documents written by the app survive a second seeding.
     */
    @JvmStatic
    @JvmOverloads
    fun seed(overwrite: Boolean = false) {
        val loader = LocalServices::class.java.classLoader
            ?: throw IllegalStateException("no class loader")
        val root = loader.getResource(SAMPLE)
            ?: throw IllegalStateException("sample data $SAMPLE is not on the classpath")
        for (path in samplePaths(root)) {
            val target = File(folder, path)
            if (target.exists() && !overwrite) continue
            target.parentFile?.mkdirs()
            loader.getResourceAsStream("$SAMPLE/$path")!!.use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
        }
    }

    /** A value of settings.json, or null when the file, the section or the key is missing. */
    fun setting(section: String, key: String): JsonElement? =
        readSettings().getAsJsonObject(section)?.get(key)

    /** A section of settings.json as key to value; empty when missing. */
    fun settingsSection(section: String): Map<String, JsonElement> =
        readSettings().getAsJsonObject(section)?.entrySet()?.associate { it.key to it.value } ?: mapOf()

    /** Writes one value into settings.json, keeping the others. */
    @JvmStatic
    fun putSetting(section: String, key: String, value: Any?) {
        val settings = readSettings()
        val values = settings.getAsJsonObject(section) ?: JsonObject().also { settings.add(section, it) }
        values.add(key, gson.toJsonTree(value))
        settingsFile.parentFile?.mkdirs()
        settingsFile.writeText(gson.toJson(settings))
    }

    private fun readSettings(): JsonObject {
        val file = settingsFile
        if (!file.exists()) return JsonObject()
        return JsonParser.parseString(file.readText()).asJsonObject
    }

    /** Paths relative to the sample folder, from a plain folder or from a jar. */
    private fun samplePaths(root: URL): List<String> =
        when (root.protocol) {
            "file" -> {
                val base = File(root.toURI())
                base.walkTopDown().filter { it.isFile }.map { it.relativeTo(base).invariantSeparatorsPath }.toList()
            }
            "jar" -> {
                val connection = root.openConnection() as JarURLConnection
                val prefix = connection.entryName.trimEnd('/') + "/"
                connection.jarFile.entries().asSequence()
                    .filter { !it.isDirectory && it.name.startsWith(prefix) }
                    .map { it.name.removePrefix(prefix) }
                    .toList()
            }
            else -> throw IllegalStateException("can't list $root")
        }

    /** The running application, which the stand-ins reach without being handed a Context. */
    fun application(): Context {
        val activityThread = Class.forName("android.app.ActivityThread")
        return activityThread.getMethod("currentApplication").invoke(null) as Context?
            ?: throw IllegalStateException("no application is running")
    }
}
