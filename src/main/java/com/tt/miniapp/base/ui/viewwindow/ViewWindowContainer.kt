/*
 * A FrameLayout that calls an optional listener with its context once it is attached to a window.
 * Callers can use it to run setup only after attachment.
 */
package com.tt.miniapp.base.ui.viewwindow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**小程序内部ViewWindow容器
 *
 */
class ViewWindowContainer : FrameLayout {

    var onAttachedToWindowListener: ((Context) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onAttachedToWindowListener?.invoke(context)
    }

}
