package app.scores.model;

/**
 * A match of a series, as listed by GET fixtures.
 */
public class Fixture {

    private String matchId;
    private String matchTime;
    private String matchFormat;
    private String result;
    private String leftTeamName;
    private String leftTeamImage;
    private String rightTeamName;
    private String rightTeamImage;
    private String title;
    private String venue;

    /** The match id. */
    public String a() {
        return matchId;
    }

    /** The start time. */
    public String b() {
        return matchTime;
    }

    /** The format. */
    public String c() {
        return matchFormat;
    }

    /** The result. */
    public String d() {
        return result;
    }

    /** The left team's name. */
    public String e() {
        return leftTeamName;
    }

    /** The left team's image path. */
    public String f() {
        return leftTeamImage;
    }

    /** The right team's name. */
    public String g() {
        return rightTeamName;
    }

    /** The right team's image path. */
    public String h() {
        return rightTeamImage;
    }

    /** The title. */
    public String i() {
        return title;
    }

    /** The venue. */
    public String j() {
        return venue;
    }
}
