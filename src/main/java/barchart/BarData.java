package barchart;

/** One bar of the chart: its title under the bar, its value and the text of its pin. */
public class BarData {
    public String title;
    public float value;
    public String pinText;

    public BarData(String title, float value, String pinText) {
        this.title = title;
        this.value = value;
        this.pinText = pinText;
    }
}
