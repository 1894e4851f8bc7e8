/*
 * Wraps the stats answer as a success flag and a list of TeamInfoItem, read through getters only.
 */
package app.models;

import java.io.Serializable;
import java.util.List;

/**
 * A match's stats pages, as answered by GET stats.
 */
public class MatchStatsTab {

    /**
     * False until the answer sets it.
     */
    private boolean success;
    /**
     * Has no initializer, so it stays null, not empty, when the answer carries no list.
     */
    private List<TeamInfoItem> data;

    public boolean isSuccess() {
        return success;
    }

    public List<TeamInfoItem> getData() {
        return data;
    }

    /**
     * A header title and up to three titled HTML pages.
     */
    public static class TeamInfoItem implements Serializable {

        private String title;
        private String title1;
        private String title2;
        private String title3;
        /**
         * Plain strings, so the item serializes by default with no extra work, and a page that was
         * never set reads as null.
         */
        private String webViewData1;
        private String webViewData2;
        private String webViewData3;

        public String getTitle() {
            return title;
        }

        public String getTitle1() {
            return title1;
        }

        public String getTitle2() {
            return title2;
        }

        public String getTitle3() {
            return title3;
        }

        public String getWebViewData1() {
            return webViewData1;
        }

        public String getWebViewData2() {
            return webViewData2;
        }

        public String getWebViewData3() {
            return webViewData3;
        }
    }
}
