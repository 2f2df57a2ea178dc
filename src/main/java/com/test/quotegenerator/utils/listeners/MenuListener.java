/*
 * Callback for menu picks: either the menu itself or one intention chosen from it.
 */
package com.test.quotegenerator.utils.listeners;

import com.test.quotegenerator.io.model.intentions.Intention;

public interface MenuListener {
    void onMenuSelected();

    void onIntentionSelected(Intention intention);
}
