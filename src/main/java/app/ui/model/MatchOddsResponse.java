/*
 * Wraps the odds answer as a success flag and a list of MatchOddsItem. Each item holds the batting
 * team, two rates, two sessions, overs, score, team runs and a time. Every value is text, read
 * only through getters.
 */
package app.ui.model;

import java.util.List;

/**
 * A match's odds history, as answered by GET odds.
 */
public class MatchOddsResponse {

    private boolean success;
    /**
     * Null, not empty, when never set.
     */
    private List<MatchOddsItem> data;

    public boolean isSuccess() {
        return success;
    }

    public List<MatchOddsItem> getData() {
        return data;
    }

    /**
     * The odds at one moment.
     */
    public static class MatchOddsItem {

        private String battingTeam;
        private String sessionA;
        private String sessionB;
        private String rateA;
        private String rateB;
        private String overs;
        private String score;
        /**
         * Kept as text, so ordering or comparing moments needs parsing with that pattern first.
         */
        private String time;
        private String teamRuns;

        public String getBattingTeam() {
            return battingTeam;
        }

        public String getSessionA() {
            return sessionA;
        }

        public String getSessionB() {
            return sessionB;
        }

        public String getRateA() {
            return rateA;
        }

        public String getRateB() {
            return rateB;
        }

        public String getOvers() {
            return overs;
        }

        public String getScore() {
            return score;
        }

        /** "yyyy-MM-dd HH:mm:ss". */
        public String getTime() {
            return time;
        }

        public String getTeamRuns() {
            return teamRuns;
        }
    }
}
