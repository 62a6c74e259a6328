package barchart;

/** One bar of the chart: its title under the bar, its value and the text of its pin. */
public class BarData {
    public String a;
    public float b;
    public String c;

    public BarData(String title, float value, String pinText) {
        this.a = title;
        this.b = value;
        this.c = pinText;
    }
}
