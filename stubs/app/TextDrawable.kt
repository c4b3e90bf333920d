// Small working replacement for the TextDrawable library, which no registry here serves, written from
// FreeDrawActivity's calls: a filled circle of the given colour, with the configured border and text.
package com.amulyakhare.textdrawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

class TextDrawable private constructor(private val config: Builder, private val text: String, private val color: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val x = bounds.exactCenterX()
        val y = bounds.exactCenterY()
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        paint.color = color
        canvas.drawCircle(x, y, radius, paint)
        if (config.border > 0) {
            // The border darkens the inside edge of the circle.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = config.border.toFloat()
            // This stub draws the border as a fixed translucent black over the fill; the library
            // paints it in a darker shade of the circle's own colour.
            paint.color = 0x40000000
            canvas.drawCircle(x, y, radius - config.border / 2f, paint)
            paint.style = Paint.Style.FILL
        }
        paint.color = config.textColor
        paint.typeface = if (config.bold) Typeface.create(config.font, Typeface.BOLD) else config.font
        paint.textSize = if (config.fontSize > 0) config.fontSize.toFloat() else radius
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    class Builder {
        internal var border = 0
        internal var textColor = Color.WHITE
        internal var font: Typeface = Typeface.DEFAULT
        internal var fontSize = -1
        internal var bold = false
        private var upperCase = false

        fun beginConfig() = this
        fun endConfig() = this
        fun withBorder(thickness: Int) = apply { border = thickness }
        fun textColor(color: Int) = apply { textColor = color }
        fun useFont(typeface: Typeface) = apply { font = typeface }
        fun fontSize(size: Int) = apply { fontSize = size }
        fun bold() = apply { bold = true }
        fun toUpperCase() = apply { upperCase = true }
        fun buildRound(text: String, color: Int) = TextDrawable(this, if (upperCase) text.uppercase() else text, color)
    }

    companion object {
        fun builder() = Builder()
    }
}
