package models;

/**
 * One day in the stored step list: its id, the day label ("d MMMM yyyy"), the date
 * ("dd/MM/yyyy"), the steps, the percent of the goal and the goal.
 */
public class DailyStepsRecord {
    public int id;
    public String dateLabel;
    public String date;
    public int steps;
    public float percent;
    public int goal;

    public DailyStepsRecord(int id, String dateLabel, String date, int steps, float percent, int goal) {
        this.id = id;
        this.dateLabel = dateLabel;
        this.date = date;
        this.steps = steps;
        this.percent = percent;
        this.goal = goal;
    }
}
