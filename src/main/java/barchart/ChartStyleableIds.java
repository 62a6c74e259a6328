package barchart;

import com.rentetix.diyetrehberim.R;

/** The chart's XML attributes, in the index order ChartProgressBar reads them. */
public class ChartStyleableIds {
    public static final int[] ATTRS = R.styleable.ChartProgressBar;
}
