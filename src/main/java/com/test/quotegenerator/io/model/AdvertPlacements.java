/*
 * Groups the ad placement settings for six app moments, such as first launch, activity resumes,
 * after ten displays and a permanent banner. Each moment is a Placement, or null when missing, and
 * every field is read-only through getters.
 */
package com.test.quotegenerator.io.model;

public class AdvertPlacements {
    private Placement firstLaunch;
    private Placement firstActivityResume;
    private Placement otherActivityResume;
    private Placement after10Displays;
    private Placement insteadOfPaying;
    private Placement permanentBanner;

    public Placement getFirstLaunch() {
        return firstLaunch;
    }

    public Placement getFirstActivityResume() {
        return firstActivityResume;
    }

    public Placement getOtherActivityResume() {
        return otherActivityResume;
    }

    public Placement getAfter10Displays() {
        return after10Displays;
    }

    public Placement getInsteadOfPaying() {
        return insteadOfPaying;
    }

    public Placement getPermanentBanner() {
        return permanentBanner;
    }

    public static class Placement {
        private String ID;
        private String provider;
        /**
         * Has the same type as its owner, so fallbacks can chain; a null fallback ends the chain.
         */
        private Placement fallback;
        /**
         * frequency and offset read as 0 when not filled.
         */
        private int frequency;
        private int offset;

        public String getID() {
            return ID;
        }

        public String getProvider() {
            return provider;
        }

        public Placement getFallback() {
            return fallback;
        }

        public int getFrequency() {
            return frequency;
        }

        public int getOffset() {
            return offset;
        }
    }
}
