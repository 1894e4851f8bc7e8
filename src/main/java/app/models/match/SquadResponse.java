/*
 * Wraps the squad answer as a success flag and a list of SquadPlayer entries. Each entry holds an
 * id, team, name, role and image, plus batting figures kept as ints. All values are reached only
 * through getters.
 */
package app.models.match;

import java.util.List;

/**
 * The players of a match with their innings figures, as answered by GET squad.
 */
public class SquadResponse {

    private boolean success;
    /**
     * Null, not empty, when never set, since it has no initializer.
     */
    private List<SquadPlayer> data;

    public boolean isSuccess() {
        return success;
    }

    public List<SquadPlayer> getData() {
        return data;
    }

    /**
     * One player in one innings.
     */
    public static class SquadPlayer {

        private int playerId;
        private String team;
        private String name;
        private String role;
        private int innings;
        private int onStrike;
        private String outBy;
        /**
         * Runs, balls, fours and sixes are ints that default to 0, so a player with no figures
         * reads as 0 off 0 rather than as missing.
         */
        private int runs;
        private int balls;
        private int fours;
        private int sixes;
        private String image;

        /** The player's id. */
        public int a() {
            return playerId;
        }

        /** "Team A" or "Team B". */
        public String getTeam() {
            return team;
        }

        public String getName() {
            return name;
        }

        public String getRole() {
            return role;
        }

        /** 1 or 2. */
        public int getInnings() {
            return innings;
        }

        /** 1 when on strike. */
        public int getOnStrike() {
            return onStrike;
        }

        public String getOutBy() {
            return outBy;
        }

        public int getRuns() {
            return runs;
        }

        public int getBalls() {
            return balls;
        }

        public int getFours() {
            return fours;
        }

        public int getSixes() {
            return sixes;
        }

        public String getImage() {
            return image;
        }
    }
}
