package app.models;

/**
 * A series row, as listed by GET series.
 */
public class SeriesItem {

    private String id;
    private String name;
    private String startDate;
    private String endDate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** "dd-MM-yyyy". */
    public String getStartDate() {
        return startDate;
    }

    /** "dd-MM-yyyy". */
    public String getEndDate() {
        return endDate;
    }
}
