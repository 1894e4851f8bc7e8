/*
 * Wraps the results answer as a list of MatchResultItem, each holding a finished match's names,
 * venue, time, result, format and team images. Everything is reached through getters. The list is
 * null, not empty, when never set.
 */
package app.scores.model;

import java.util.ArrayList;

/**
 * A page of finished matches, as answered by GET results.
 */
public class MatchListResponse {

    private boolean success;
    private ArrayList<MatchResultItem> data;

    public ArrayList<MatchResultItem> getData() {
        return data;
    }

    /**
     * One finished match.
     */
    public static class MatchResultItem {

        /**
         * An int here, while Fixture keeps its match id as a String, so ids from the two answers
         * need converting before they can be compared.
         */
        private int matchId;
        private String title;
        private String venue;
        private String matchTime;
        private String leftTeamName;
        private String rightTeamName;
        private String result;
        private String leftTeamImage;
        private String rightTeamImage;
        /**
         * Each item carries its own image base next to its two team image fields, rather than one
         * base for the whole answer.
         */
        private String imageBaseUrl;
        private String matchFormat;

        public int getMatchId() {
            return matchId;
        }

        public String getTitle() {
            return title;
        }

        public String getVenue() {
            return venue;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public String getLeftTeamName() {
            return leftTeamName;
        }

        public String getRightTeamName() {
            return rightTeamName;
        }

        public String getResult() {
            return result;
        }

        public String getLeftTeamImage() {
            return leftTeamImage;
        }

        public String getRightTeamImage() {
            return rightTeamImage;
        }

        public String getImageBaseUrl() {
            return imageBaseUrl;
        }

        public String getMatchFormat() {
            return matchFormat;
        }
    }
}
