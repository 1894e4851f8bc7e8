/*
 * Holds one match that UpcomingMatchesAdapter shows as a card, reading its names, title, scores,
 * status, result and subtitle. A tap on the card passes the id, title, status and format on to
 * HomeActivity. Only the id, the two scores, status, result and subtitle have setters, so these
 * are the fields that can change in place. A change appears on the card once the adapter's refresh
 * rebuilds its pages.
 */
package app.models.match;

import app.models.MatchScoreResponse;

/**
 * A match of the home tab, as listed by GET matches; an item with rawJson also carries the app
 * settings.
 */
public class MatchItem {

    /** 1 once a live score push has updated this item (not in JSON). */
    public int updated;
    /** The last live score push for this match (not in JSON). */
    public MatchScoreResponse score;

    /**
     * Sent to HomeActivity as text built as "" + id, so an id of 12 becomes "12".
     */
    private int matchId;
    private String title;
    /**
     * Passed on as the MatchT extra, or as an empty string when null.
     */
    private String matchFormat;
    private String teamA;
    private String teamB;
    private String teamAImage;
    private String teamBImage;
    private String teamAScore;
    private String teamBScore;
    private String status;
    /**
     * A null or empty result or subtitle hides that line on the card. A null title, name, score or
     * status shows as an empty string instead.
     */
    private String result;
    private String subtitle;
    private String rawJson;
    private String footerUrl;
    private String footerRed;
    private String txtAds;
    private String appVersion;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getTitle() {
        return title;
    }

    public String getMatchFormat() {
        return matchFormat;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getTeamAScore() {
        return teamAScore;
    }

    public void setTeamAScore(String teamAScore) {
        this.teamAScore = teamAScore;
    }

    public String getTeamBScore() {
        return teamBScore;
    }

    public void setTeamBScore(String teamBScore) {
        this.teamBScore = teamBScore;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRawJson() {
        return rawJson;
    }

    public String getFooterUrl() {
        return footerUrl;
    }

    public String getFooterRed() {
        return footerRed;
    }

    public String getTxtAds() {
        return txtAds;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
