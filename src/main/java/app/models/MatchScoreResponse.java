package app.models;

/**
 * A live score push, as sent on the socket's broadcastScore event.
 */
public class MatchScoreResponse {

    private int matchId;
    private String matchType;
    private String status;
    private String result;
    private String teamA;
    private String teamB;
    private String teamAImage;
    private String teamBImage;
    private String teamAScore;
    private String teamBScore;
    private String scoreA;
    private String scoreB;
    private String overs;
    private String totalBalls;
    private String commentary;
    private String lastSixBalls;
    private String batsmen;
    private String batsmenRunsBalls;
    private String bowlerStatus;
    private String runRates;
    private String strikerFours;
    private String strikerSixes;
    private String nonStrikerFours;
    private String nonStrikerSixes;
    private String testTeamA;
    private String testTeamB;
    private String testTeamARate1;
    private String testTeamARate2;
    private String testTeamBRate1;
    private String testTeamBRate2;
    private String drawRateA;
    private String drawRateB;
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

    public String getMatchType() {
        return matchType;
    }

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getTeamAImage() {
        return teamAImage;
    }

    public String getTeamBImage() {
        return teamBImage;
    }

    public String getTeamAScore() {
        return teamAScore;
    }

    public String getTeamBScore() {
        return teamBScore;
    }

    public String getScoreA() {
        return scoreA;
    }

    public String getScoreB() {
        return scoreB;
    }

    public String getOvers() {
        return overs;
    }

    public String getTotalBalls() {
        return totalBalls;
    }

    public String getCommentary() {
        return commentary;
    }

    public String getLastSixBalls() {
        return lastSixBalls;
    }

    public String getBatsmen() {
        return batsmen;
    }

    public String getBatsmenRunsBalls() {
        return batsmenRunsBalls;
    }

    public String getBowlerStatus() {
        return bowlerStatus;
    }

    public String getRunRates() {
        return runRates;
    }

    public String getStrikerFours() {
        return strikerFours;
    }

    public String getStrikerSixes() {
        return strikerSixes;
    }

    public String getNonStrikerFours() {
        return nonStrikerFours;
    }

    public String getNonStrikerSixes() {
        return nonStrikerSixes;
    }

    public String getTestTeamA() {
        return testTeamA;
    }

    public String getTestTeamB() {
        return testTeamB;
    }

    public String getTestTeamARate1() {
        return testTeamARate1;
    }

    public String getTestTeamARate2() {
        return testTeamARate2;
    }

    public String getTestTeamBRate1() {
        return testTeamBRate1;
    }

    public String getTestTeamBRate2() {
        return testTeamBRate2;
    }

    public String getDrawRateA() {
        return drawRateA;
    }

    public String getDrawRateB() {
        return drawRateB;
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
