package com.test.quotegenerator.io.model;

import java.util.List;

public class ThemeResponse {
    private List<Theme> themes;

    public List<Theme> getThemes() {
        return themes;
    }

    /**
     * path: picture folder (or a URL when source is "Web"); imagePath: icon URL; extraPath: the
     * story bot's name, when the theme opens a bot.
     */
    public static class Theme {
        private String path;
        private String label;
        private String imagePath;
        private String source;
        private String extraPath;

        public String getPath() {
            return path;
        }

        public String getLabel() {
            return label;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getSource() {
            return source;
        }

        public String getExtraPath() {
            return extraPath;
        }
    }
}
