package app.data.match;

import java.util.ArrayList;

/**
 * The upcoming matches, as answered by GET upcoming.
 */
public class UpcomingMatchResponse {

    private boolean success;
    private ArrayList<MatchSummary> data;

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<MatchSummary> getData() {
        return data;
    }

    /**
     * One upcoming match.
     */
    public static class MatchSummary {

        private String imageBaseUrl;
        private String matchTime;
        private String result;
        private String leftTeamName;
        private String leftTeamImage;
        private String rightTeamName;
        private String rightTeamImage;
        private String title;
        private String venue;

        /** The base URL of the team images. */
        public String a() {
            return imageBaseUrl;
        }

        /** The start time. */
        public String b() {
            return matchTime;
        }

        /** The result. */
        public String c() {
            return result;
        }

        /** The left team's name. */
        public String d() {
            return leftTeamName;
        }

        /** The left team's image path. */
        public String e() {
            return leftTeamImage;
        }

        /** The right team's name. */
        public String f() {
            return rightTeamName;
        }

        /** The right team's image path. */
        public String g() {
            return rightTeamImage;
        }

        /** The title. */
        public String h() {
            return title;
        }

        /** The venue. */
        public String i() {
            return venue;
        }
    }
}
