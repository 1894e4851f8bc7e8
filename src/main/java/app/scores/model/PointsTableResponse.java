/*
 * Wraps the points table answer as a list of PointsTableItem rows, read through getters. The list
 * is null when never set.
 */
package app.scores.model;

import java.util.ArrayList;

/**
 * A series' points table, as answered by GET pointstable.
 */
public class PointsTableResponse {

    private boolean success;
    private ArrayList<PointsTableItem> data;

    public ArrayList<PointsTableItem> getData() {
        return data;
    }

    /**
     * One team's row.
     */
    public static class PointsTableItem {

        private String teamName;
        /**
         * The counts are ints that default to 0 when the answer leaves them out.
         */
        private int points;
        private int wins;
        private int loss;
        private int noResult;
        private int played;
        /**
         * Kept as text, not a number, so any sorting or arithmetic on it needs parsing first.
         */
        private String netRunRate;

        public String getTeamName() {
            return teamName;
        }

        public int getPoints() {
            return points;
        }

        public int getWins() {
            return wins;
        }

        public int getLoss() {
            return loss;
        }

        public int getNoResult() {
            return noResult;
        }

        public int getPlayed() {
            return played;
        }

        public String getNetRunRate() {
            return netRunRate;
        }
    }
}
