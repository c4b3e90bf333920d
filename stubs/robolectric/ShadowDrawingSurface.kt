// Stand-in for a phone's drawing surface, a device part that Robolectric's SurfaceView lacks: the surface
// is a Bitmap the size of the view, made at the first drawing pass that finds the view shown and dropped at
// the first that finds it hidden, and the holder's callbacks are told of both, as on a phone. Only what
// FreeDrawActivity calls.
package com.dranenor.colorb.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.SurfaceView
import android.view.View
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowSurfaceView

@Implements(SurfaceView::class)
class ShadowDrawingSurface : ShadowSurfaceView() {
    @RealObject private lateinit var view: SurfaceView
    private var surface: Bitmap? = null
    private var created = false

    private val surfaceHolder = object : FakeSurfaceHolder() {
        override fun lockCanvas() = Canvas(bitmap)
    }

    /** What the surface holds: made at the view's laid-out size when first locked. */
    val bitmap: Bitmap
        get() = surface ?: Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { surface = it }

    @Implementation
    override fun getHolder() = surfaceHolder

    @Implementation
    override fun onAttachedToWindow() = view.viewTreeObserver.addOnPreDrawListener { show(view.visibility == View.VISIBLE); true }

    private fun show(visible: Boolean) {
        if (visible == created) return
        created = visible
        surface = null
        surfaceHolder.callbacks.forEach { if (visible) it.surfaceCreated(surfaceHolder) else it.surfaceDestroyed(surfaceHolder) }
    }
}
