// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: only the members that
// FreeDrawActivity calls. Initialising answers at once, and a loaded banner is a plain grey 50 dp bar.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

object MobileAds {
    fun initialize(context: Context, listener: OnInitializationCompleteListener) =
        listener.onInitializationComplete(InitializationStatus())
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

class InitializationStatus

class AdSize private constructor() {
    companion object {
        @JvmField val SMART_BANNER = AdSize()
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adSize: AdSize? = null

    fun loadAd(request: AdRequest) {
        removeAllViews()
        val banner = View(context)
        banner.setBackgroundColor(Color.LTGRAY)
        addView(banner, LayoutParams.MATCH_PARENT, (50 * resources.displayMetrics.density).toInt())
    }
}
