/*
 * Runs the app on a data directory, read from the treespot.data system property and falling back
 * to data/sample, and waits until Home has loaded its recommended places and shows its events
 * section. It then prints Home's texts and renders the Home view into a PNG. The whole run sits in
 * try/finally, so the AppRun is stopped even when a wait or the drawing fails.
 */
package pl.norririo.treespot.baseTreespot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.norririo.treespot.baseTreespot.AppRun.Companion.await
import pl.norririo.treespot.baseTreespot.AppRun.Companion.texts
import pl.norririo.treespot.commonModel.model.place.AppPlaceList

/**
 * The README's start: runs the app on the sample data up to Home, prints what Home shows and
 * saves it as target/home.png. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1500dp")
class StartApp {

    @Test
    fun start() {
        val run = AppRun(File(System.getProperty("treespot.data", "data/sample")))
        try {
            val activity = run.launch().get()
            val home = activity.findViewById<View>(R.id.home_fragment_root)
            // The lambda gives null until the list's adapter reports at least one item, so await
            // keeps waiting until then.
            await { activity.findViewById<AppPlaceList>(R.id.recommended_places_list).adapter?.itemCount?.takeIf { it > 0 } }
            await { Unit.takeIf { home.findViewById<View>(R.id.recommended_events).isShown } }
            println("Home shows:")
            texts(home).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(home.width, home.height, Bitmap.Config.ARGB_8888)
            // The bitmap is filled white before the view draws onto it, so parts the view leaves
            // transparent come out white in the PNG.
            Canvas(bitmap).apply { drawColor(Color.WHITE) }.also(home::draw)
            File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved target/home.png (${home.width}x${home.height})")
        } finally {
            run.stop()
        }
    }
}
