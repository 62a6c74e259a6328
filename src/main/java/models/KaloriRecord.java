package models;

/**
 * One day's exercise record in the stored calorie list (KALORI_LIST_KEY): the day label
 * ("d MMMM yyyy"), the seconds exercised and the calories burned.
 */
public class KaloriRecord {
    public int id;
    public String date;
    public int gecenSure;
    public float calories;

    public KaloriRecord(int id, String date, int gecenSure, float calories) {
        this.id = id;
        this.date = date;
        this.gecenSure = gecenSure;
        this.calories = calories;
    }
}
