/*
 * Checks, by matching this app's package name, whether its input method is enabled and whether it
 * is the currently selected default.
 */
package com.test.quotegenerator.keyboard

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

object KeyboardManager {

    fun checkKeyboardEnabled(context: Context): Boolean {
        val imeManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val packageName = context.packageName

        // Matches against the text of the whole enabled list, so the check succeeds if any entry's
        // text contains the package name.
        return imeManager.enabledInputMethodList.toString().contains(packageName)
    }

    fun checkKeyboardActivated(context: Context): Boolean {
        val curInputMethodId = Settings.Secure.getString(context.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD)
        // The stored default input method ID is parsed into a component so that its package can be
        // compared.
        val selectedInputMethod= ComponentName.unflattenFromString(curInputMethodId)!!

        val packageName = selectedInputMethod.packageName

        return packageName.contains(context.packageName)
    }
}
