/*
 * A KeyboardView that, after its normal drawing, paints a translucent dark rectangle over every
 * key for which isHighlighted returns true.
 */
package com.test.quotegenerator.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import com.test.quotegenerator.keyboard.isHighlighted

/**
 * Draws the function keys (shift, mode, delete, enter, ...) on a darker background.
 */
class AlphaNumbericKeyboardView(context: Context, attrs: AttributeSet?) : KeyboardView(context, attrs) {
    /**
     * 0x33000000 is black at alpha 0x33, about 20 percent opacity.
     */
    private val highlight = Paint().apply { color = 0x33000000 }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        keyboard?.keys?.filter { it.isHighlighted() }?.forEach {
            // Key positions are relative to the keyboard, so the view's padding is added to place
            // them on the canvas.
            val left = (it.x + paddingLeft).toFloat()
            val top = (it.y + paddingTop).toFloat()
            canvas.drawRect(left, top, left + it.width, top + it.height, highlight)
        }
    }
}
