/*
 * Carries one live score push on top of the fields inherited from MatchDetail. Every field is
 * private and has only a getter, so code can read the push but not change it. The status, result
 * and two card scores have matching setters on MatchItem, whose score field can hold a whole push.
 */
package app.models;

import app.fixtures.model.MatchDetail;

/**
 * A live score push, as sent on the socket's broadcastScore event: the match detail, plus the
 * match's id, status, result, card scores and its scoreboard summary.
 */
public class MatchScoreResponse extends MatchDetail {

    /**
     * An int, so it reads 0 when the push never set it, and it compares directly with MatchItem's
     * int id.
     */
    private int matchId;
    private String status;
    private String result;
    private String teamAScore;
    private String teamBScore;
    private String rateA;
    private String rateB;
    private String session;
    private String sessionB;
    private String sessionOver;
    private String sessionRun;
    private String sessionBall;
    private String favourite;
    private String summary;

    public int getMatchId() {
        return matchId;
    }

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getTeamAScore() {
        return teamAScore;
    }

    public String getTeamBScore() {
        return teamBScore;
    }

    public String getRateA() {
        return rateA;
    }

    public String getRateB() {
        return rateB;
    }

    public String getSession() {
        return session;
    }

    public String getSessionB() {
        return sessionB;
    }

    public String getSessionOver() {
        return sessionOver;
    }

    public String getSessionRun() {
        return sessionRun;
    }

    public String getSessionBall() {
        return sessionBall;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getSummary() {
        return summary;
    }
}
