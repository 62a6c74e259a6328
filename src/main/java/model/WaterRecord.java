package model;

/**
 * One day's water record in the stored day list (SU_LIST_KEY): the day label ("d MMMM yyyy"),
 * the ml drunk and the percent of the goal.
 */
public class WaterRecord {
    public int id;
    public String date;
    public int ml;
    public float percent;

    public WaterRecord(int id, String date, int ml, float percent) {
        this.id = id;
        this.date = date;
        this.ml = ml;
        this.percent = percent;
    }
}
