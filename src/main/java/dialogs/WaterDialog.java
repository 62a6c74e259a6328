package dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.rentetix.diyetrehberim.R;
import com.rentetix.diyetrehberim.activity.WaterActivity;

/**
 * The add-water dialog: the custom glass sizes (when set), fixed sizes and a typed amount. A choice
 * adds it to today's total and closes; the wave shows again when the dialog closes.
 */
public class WaterDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.water_dialog, container, false);
        WaterActivity water = WaterActivity.instance;
        int[] ids = {R.id.water_custom1, R.id.water_custom2, R.id.water_200, R.id.water_300, R.id.water_500};
        int[] sizes = {water.customMl1, water.customMl2, 200, 300, 500};
        for (int i = 0; i < ids.length; i++) {
            int ml = sizes[i];
            Button button = view.findViewById(ids[i]);
            button.setText(ml + " ml");
            button.setVisibility(ml == 0 ? View.GONE : View.VISIBLE);
            button.setOnClickListener(v -> addWater(ml));
        }
        EditText amount = view.findViewById(R.id.water_amount);
        view.findViewById(R.id.water_add).setOnClickListener(v -> {
            String text = amount.getText().toString();
            if (!text.isEmpty() && Integer.parseInt(text) > 0) {
                addWater(Integer.parseInt(text));
            }
        });
        return view;
    }

    /** Adds ml to today's total: stores the total and its percent of the goal, then the day list. */
    public void addWater(int ml) {
        WaterActivity water = WaterActivity.instance;
        int total = water.savedMl + ml;
        float percent = total * 100f / water.goalMl;
        water.prefs.edit().putInt("com.rentetix.diyetrehberim.SU_ML_SAVE", total)
                .putFloat("com.rentetix.diyetrehberim.SU_KAYIT_SAVE", percent).apply();
        water.savedMl = total;
        water.savedProgress = percent;
        water.saveEntry(ml, percent);
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WaterActivity.instance.waveHeader.setVisibility(View.VISIBLE);
        super.onDismiss(dialog);
    }
}
