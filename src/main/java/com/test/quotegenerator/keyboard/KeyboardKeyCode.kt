/*
 * Treats a keyboard key as highlighted when its codes include shift, mode change, delete, -101 or
 * newline, or both '.' and '-'.
 */
package com.test.quotegenerator.keyboard

import android.inputmethodservice.Keyboard

fun Keyboard.Key.isHighlighted() = codes.let {
    it.contains(Keyboard.KEYCODE_SHIFT)
        || it.contains(Keyboard.KEYCODE_MODE_CHANGE)
        || it.contains(Keyboard.KEYCODE_DELETE)
        || it.contains(-101)
        || it.contains('\n'.toInt())
        || (it.contains('.'.toInt() ) && it.contains('-'.toInt()))
}
