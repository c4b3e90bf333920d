/*
 * Runs a full-screen finger-painting screen with a banner ad, a row of round buttons and a
 * transparent SurfaceView stacked above a plain background view. onCreate sets up the window, the
 * ad, the surface and one shared Paint, then wires ten buttons: one picks a random background
 * color, one clears the drawing, and eight set the pen color on that shared Paint. Once the
 * surface exists, surfaceCreated installs a touch listener that grows a Path from each gesture and
 * strokes it onto the surface with the current Paint. The background color lives in the view
 * behind the surface, so changing it leaves the strokes untouched.
 */
package com.dranenor.colorb.draw

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import com.amulyakhare.textdrawable.TextDrawable
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.dranenor.colorb.R
import java.util.Random

@Suppress("DEPRECATION")
class FreeDrawActivity : Activity(), SurfaceHolder.Callback {
    private lateinit var surfaceView: SurfaceView
    private lateinit var surfaceBackground: View
    private lateinit var mAdView : AdView


    /**
     * Shared by the pen-color buttons and the touch listener, and replaced and configured in
     * onCreate, so a color picked with a button applies to every later redraw of the path.
     */
    private var mPaint = Paint()
    /**
     * Candidate background colors for button1; with seven entries, nextInt(colors.size) returns 0
     * to 6, so a draw of 3 picks Color.BLUE.
     */
    private var colors = intArrayOf(Color.WHITE,Color.GREEN,Color.MAGENTA,Color.BLUE,Color.CYAN,Color.YELLOW,Color.DKGRAY)

    //draw
    private var currentSurfaceBackgroundColor = Color.WHITE
    /**
     * Assigned only in surfaceCreated, which is also the only place that installs the touch
     * listener reading it, so it is set before any touch uses it; each new surface gets a fresh,
     * empty Path.
     */
    private lateinit var path : Path

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //no title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The no-title request must come before setContentView, because window features cannot be
        // requested once content has been added.
        setContentView(R.layout.activity_free__draw)

        // Hide the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // insetsController exists only from API 30 on; older releases fall back to the
            // fullscreen window flag, whose deprecation the class-level suppression covers.
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        }
        else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        //ad view
        findViewById<AdView>(R.id.adView).adSize = AdSize.SMART_BANNER
        // The completion callback is empty, and the ad request below is sent without waiting for
        // it.
        MobileAds.initialize(this) {}
        mAdView = findViewById(R.id.adView)
            val adRequest = AdRequest.Builder().build()
        mAdView.setBackgroundColor(Color.TRANSPARENT)
           mAdView.loadAd(adRequest)

        //surface view
        surfaceView = findViewById(R.id.surfaceView)
        // Puts the surface above the window's other views; together with the TRANSPARENT format
        // below, pixels that are never drawn let surfaceBackground show through.
        surfaceView.setZOrderOnTop(true);
        val holder: SurfaceHolder = surfaceView.getHolder()
        holder.setFormat(PixelFormat.TRANSPARENT)
        // Registers this activity so that surfaceCreated runs when the surface becomes available,
        // which is where touch drawing is switched on.
        holder.addCallback(this)

        surfaceBackground = findViewById(R.id.surfaceBackground)


        //paint
        mPaint = Paint()
        // Round joins and caps keep the 30-pixel stroke from showing sharp corners where segments
        // meet or where a stroke ends.
        with(mPaint) {
            // The flags needs to be enable for the capabilities in use.
            isAntiAlias = true
            isDither = true

            // These properties define the visual characteristics.
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 30f
        }


        //draw layout button
        val drawable1 = TextDrawable.builder()
            .beginConfig()
            .withBorder(4)
            .textColor(Color.WHITE)
            .useFont(Typeface.DEFAULT)
            .fontSize(40)
            .bold()
            .toUpperCase()
            .endConfig()
            .buildRound(getString(R.string.bg), Color.MAGENTA)

        // Both labelled buttons share the same text style; the eight drawables below are plain
        // circles with empty text, each filled with the color its button gives the pen.
        val drawable2 = TextDrawable.builder()
            .beginConfig()
            .withBorder(4)
            .textColor(Color.WHITE)
            .useFont(Typeface.DEFAULT)
            .fontSize(40)
            .bold()
            .toUpperCase()
            .endConfig()
            .buildRound(getString(R.string.cl), Color.MAGENTA)

        val drawable3 = TextDrawable.builder()
            .buildRound("",Color.RED)

        val drawable4 = TextDrawable.builder()
            .buildRound("",Color.BLUE)

        val drawable5 = TextDrawable.builder()
            .buildRound("",Color.GREEN)

        val drawable6 = TextDrawable.builder()
            .buildRound("",Color.YELLOW)

        val drawable7 = TextDrawable.builder()
            .buildRound("",Color.MAGENTA)

        val drawable8 = TextDrawable.builder()
            .buildRound("",Color.CYAN)

        val drawable9 = TextDrawable.builder()
            .buildRound("",Color.WHITE)

        val drawable10 = TextDrawable.builder()
            .buildRound("",Color.BLACK)



        // Each button gets the drawable with the same number: button1 is background, button2
        // clear, and button3 to button10 set red, blue, green, yellow, magenta, cyan, white and
        // black.
        val button1 : ImageView = findViewById(R.id.button1)
        val button2 : ImageView = findViewById(R.id.button2)
        val button3 : ImageView = findViewById(R.id.button3)
        val button4 : ImageView = findViewById(R.id.button4)
        val button5 : ImageView = findViewById(R.id.button5)
        val button6 : ImageView = findViewById(R.id.button6)
        val button7 : ImageView = findViewById(R.id.button7)
        val button8 : ImageView = findViewById(R.id.button8)
        val button9 : ImageView = findViewById(R.id.button9)
        val button10 : ImageView = findViewById(R.id.button10)


        //set image button
        button1.setImageDrawable(drawable1)
        button2.setImageDrawable(drawable2)
        button3.setImageDrawable(drawable3)
        button4.setImageDrawable(drawable4)
        button5.setImageDrawable(drawable5)
        button6.setImageDrawable(drawable6)
        button7.setImageDrawable(drawable7)
        button8.setImageDrawable(drawable8)
        button9.setImageDrawable(drawable9)
        button10.setImageDrawable(drawable10)



        //OnClick listener for each button
            //change surface view background
        button1.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val random = Random()
                val randNum = random.nextInt(colors.size)
                // The draw can return the color already shown, since nothing excludes it, in which
                // case the click shows no change.
                currentSurfaceBackgroundColor = colors.get(randNum)
                changeSurfaceBackgroundColor(currentSurfaceBackgroundColor)
            }
        })

            //clear drawer
        button2.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // The clear button works only by hiding the surface view and showing it again once a
                // layout pass has destroyed its surface; the pen color and background color are left
                // as they are.
                surfaceView.visibility = View.GONE
                // post defers the re-show to a later message; when the surface comes back,
                // surfaceCreated runs again and installs a new empty Path and touch listener.
                surfaceView.post { surfaceView.visibility = View.VISIBLE }

            }
        })

        //Button pen color
        button3.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // Only the Paint changes; strokes already posted to the surface keep their color,
                // and the next stroke uses red.
                mPaint.color = Color.RED
            }
        })

        button4.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                mPaint.color = Color.BLUE
            }
        })

        button5.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                mPaint.color = Color.GREEN
            }
        })

        button6.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                mPaint.color = Color.YELLOW
            }
        })

        button7.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                mPaint.color = Color.MAGENTA
            }
        })

        button8.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                mPaint.color = Color.CYAN
            }
        })

        button9.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                mPaint.color = Color.WHITE
            }
        })

        button10.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                mPaint.color = Color.BLACK
            }
        })

    }

    //surface view
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        path =  Path()
        surfaceView.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(p0: View?, event : MotionEvent): Boolean {
                // Coordinates of the event.
                val x: Float = event.x
                val y: Float = event.y
                // actionMasked strips the pointer index bits; pointer-down and other actions match
                // no branch and only cause the redraw below.
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Reset on each touch-down so a new stroke does not join the previous one;
                        // earlier strokes persist only as pixels already posted to the surface.
                        path.reset()
                        path.moveTo(x, y)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Each move adds one straight segment, so events at (10,10), (20,15) and
                        // (30,30) after the touch-down build a polyline smoothed only by the round
                        // joins.
                        path.lineTo(x, y)
                    }
                    MotionEvent.ACTION_UP -> {
                        path.lineTo(event.x, event.y)
                        // Draws the path in the surface.
                        val canvas = surfaceView.holder.lockCanvas()
                        canvas.drawPath(path, mPaint)
                        surfaceView.holder.unlockCanvasAndPost(canvas)
                    }
                }
                // Draws the current path in the surface on every touch event.
                val canvas = surfaceView.holder.lockCanvas()
                // Runs for every event, including ACTION_DOWN, so even a path holding only a
                // moveTo is drawn; the whole path since the last touch-down is stroked each time,
                // not just the newest segment.
                canvas.drawPath(path, mPaint)
                surfaceView.holder.unlockCanvasAndPost(canvas)

                // Returning true claims the gesture so that the move and up events keep arriving
                // at this listener.
                return true
            }

        })

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }


    //Functions to modify the UI
    private fun changeSurfaceBackgroundColor(color: Int) {
        // Called from button1 with one of the colors entries; only this view behind the
        // transparent surface is recolored.
        surfaceBackground.setBackgroundColor(color)
    }

}
