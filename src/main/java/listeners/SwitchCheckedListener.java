/*
 * Keeps two views of the steps dialog matched to the switch's checked state, showing both when it
 * is on and removing both from the layout when it is off.
 */
package listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetix.diyetrehberim.activity.ExerciseActivity;
import com.suke.widget.SwitchButton;

/** Shows the colour list and its caption in the steps dialog while the switch is on. */
public class SwitchCheckedListener implements SwitchButton.OnCheckedChangeListener {
    public final ExerciseActivity activity;
    public final RecyclerView colors;
    public final TextView caption;

    public SwitchCheckedListener(ExerciseActivity activity, RecyclerView colors, TextView caption) {
        this.activity = activity;
        this.colors = colors;
        this.caption = caption;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // GONE rather than INVISIBLE, so the dialog gives up their space when the switch is off.
        colors.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        caption.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
