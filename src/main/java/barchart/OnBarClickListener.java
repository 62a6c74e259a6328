package barchart;

/** Hears a tap on a bar of the chart, with the bar's index. */
public interface OnBarClickListener {
    void onBarClicked(int index);
}
