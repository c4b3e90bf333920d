/*
 * Robolectric tests that launch the app's launcher activity and check its drawing screen by
 * sending finger strokes to the SurfaceView and reading pixels back from the bitmap that
 * ShadowDrawingSurface keeps for it. Each test gets a freshly launched activity, because JUnit
 * makes a new instance of the class for every test method.
 */
package com.dranenor.colorb.draw

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import com.amulyakhare.textdrawable.TextDrawable
import com.dranenor.colorb.R
import com.dranenor.colorb.stubs.ShadowDrawingSurface
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class FreeDrawActivityTest {
    private val activity = launch()
    private val surfaceView: SurfaceView = activity.findViewById(R.id.surfaceView)
    /**
     * By what the tests press, index 0 changes the background, index 1 clears and indices 2 to 9
     * pick pen colours.
     */
    private val buttons = listOf(R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
        R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10).map { activity.findViewById<ImageView>(it) }

    /**
     * Reads the shadow's bitmap, which the shadow makes at the view's size if none exists yet.
     */
    private fun pixel(x: Int, y: Int) = Shadow.extract<ShadowDrawingSurface>(surfaceView).bitmap.getPixel(x, y)

    private fun background() = (activity.findViewById<View>(R.id.surfaceBackground).background as ColorDrawable).color

    /** A finger drawing a line at height y from x 50 through 150 to 250. */
    private fun stroke(y: Int) = listOf(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 250f)
        .forEach { (action, x) -> surfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y.toFloat(), 0)) }

    @Test
    fun startShowsLoadedBannerAndRoundButtons() {
        val adView: AdView = activity.findViewById(R.id.adView)
        // The ad stub's loadAd removes all children and then adds one banner, so exactly one child
        // means an ad was loaded.
        assertEquals(1, adView.childCount)
        assertEquals(Color.TRANSPARENT, (adView.background as ColorDrawable).color)
        buttons.forEach { assertTrue(it.drawable is TextDrawable) }
    }

    @Test
    fun gestureDraws30PxRoundStrokeInPenColour() {
        stroke(100)
        // A 30 px stroke reaches 15 px either side of y 100, so y 113 lies inside it and y 118
        // lies outside.
        assertEquals(Color.BLACK, pixel(150, 113))
        assertEquals(Color.TRANSPARENT, pixel(150, 118))
        // The stroke starts at x 50, so a round cap reaches back to x 35, which covers x 38 but
        // not x 30.
        assertEquals(Color.BLACK, pixel(38, 100)) // round cap
        assertEquals(Color.TRANSPARENT, pixel(30, 100))
        assertEquals(Color.TRANSPARENT, pixel(150, 300))
    }

    @Test
    fun penButtonsSetTheirColours() {
        listOf(Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.WHITE, Color.BLACK)
            .forEachIndexed { i, colour ->
                buttons[i + 2].performClick()
                // Strokes are 40 px apart, more than the 30 px width, so each one is read on its
                // own centre line without overlap from its neighbours.
                stroke(50 + 40 * i)
                assertEquals(colour, pixel(150, 50 + 40 * i))
            }
    }

    @Test
    fun backgroundButtonPicksOneOfTheColoursAndKeepsTheDrawing() {
        stroke(100)
        val picked = (1..50).map { buttons[0].performClick(); background() }.toSet()
        // Fifty clicks that give more than one colour show that the pick varies from click to
        // click.
        assertTrue(picked.size > 1)
        assertTrue(listOf(Color.WHITE, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.YELLOW, Color.DKGRAY).containsAll(picked))
        assertEquals(Color.BLACK, pixel(150, 100))
    }

    @Test
    fun clearLeavesSurfaceBlankAndKeepsPenAndBackground() {
        buttons[2].performClick()
        buttons[0].performClick()
        val colour = background()
        stroke(100)
        buttons[1].performClick()
        // Runs all queued main-looper tasks, so any work the clear queued has finished before the
        // pixel is read.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        assertEquals(Color.TRANSPARENT, pixel(150, 100))
        stroke(200)
        assertEquals(Color.RED, pixel(150, 200))
        assertEquals(colour, background())
    }
}
