/*
 * Checks PrefManager's stored values: first-time flags, counters, first-launch time, intention
 * unlocks and the free-unlock count, a stored recipient object and counted start-question answers.
 * The first test rebuilds the singleton through createInstance, to show that values are read back
 * from storage rather than held only by the old instance.
 */
package com.test.quotegenerator.io.localstorage;

import com.google.gson.Gson;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.io.model.recipients.Recipient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PrefManagerTest extends AppTest {

    @Test
    public void flagsAndCountersKeepTheirOwnKeysAndSurviveRestart() {
        PrefManager prefs = PrefManager.instance();
        // setBoolean, isFirstTimeAction and increaseCounter all use the name Tutorial, and none of
        // them may disturb the others: the first-time check still starts true, and the counter
        // still starts at 1.
        prefs.setBoolean("Tutorial", true);
        assertTrue(prefs.isFirstTimeAction("Tutorial"));
        assertFalse(prefs.isFirstTimeAction("Tutorial"));
        assertEquals(1, prefs.increaseCounter("Tutorial"));
        assertEquals(2, prefs.increaseCounter("Tutorial"));
        assertTrue(prefs.getBoolean("Tutorial"));
        long firstLaunch = prefs.getAppFirstLaunchTime();
        assertTrue(firstLaunch > 0);
        assertFalse(prefs.isNewInstall());
        // No AppLaunch counter has been bumped yet, so this still reads as a first launch; bumping
        // AppLaunch below flips it.
        assertTrue(prefs.isAppFirstLaunch());

        // A fresh instance over the same application, so everything asserted next must come from
        // stored values.
        PrefManager.createInstance(RuntimeEnvironment.getApplication());
        prefs = PrefManager.instance();
        assertFalse(prefs.isFirstTimeAction("Tutorial"));
        assertEquals(2, prefs.getCounter("Tutorial"));
        assertEquals(firstLaunch, prefs.getAppFirstLaunchTime());
        prefs.resetCounter("Tutorial");
        assertEquals(0, prefs.getCounter("Tutorial"));
        prefs.increaseCounter("AppLaunch");
        assertFalse(prefs.isAppFirstLaunch());
    }

    @Test
    public void unlocksNeedAnUnlockOrTheFullVersion() {
        PrefManager prefs = PrefManager.instance();
        assertTrue(prefs.isFreeVersion());
        prefs.unlockIntention("themes/stars");
        assertTrue(prefs.isIntentionUnlocked("themes/stars"));
        // Unlocking a theme path leaves an unrelated intention id locked; unlocking the full
        // version later unlocks it.
        assertFalse(prefs.isIntentionUnlocked("F90A11"));
        prefs.setFreeUnlockCount(2);
        // One use takes the count from 2 to 1.
        prefs.useFreeUnlock();
        assertEquals(1, prefs.getFreeUnlockCount());
        prefs.unlockFullVersion();
        assertTrue(prefs.isIntentionUnlocked("F90A11"));
    }

    @Test
    public void storesObjectsAndCountsAnsweredStartQuestions() {
        PrefManager prefs = PrefManager.instance();
        prefs.setRecipient(new Gson().fromJson("{\"id\": \"Mother\", \"relationTypeTag\": \"9D42B0\"}", Recipient.class));
        assertEquals("9D42B0", prefs.getRecipient().getRelationTypeTag());
        // Storing null clears the recipient, so it reads back as null.
        prefs.setRecipient(null);
        assertNull(prefs.getRecipient());

        prefs.setUserAnswer("ppSingle", "yes");
        prefs.setUserAnswer("Country", "France");
        prefs.setUserAnswer("NotAStartQuestion", "x");
        // Only ppSingle and Country count as start questions; the NotAStartQuestion answer is not
        // counted.
        assertEquals(2, prefs.getCountAnsweredQuestions());
    }
}
