package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rentetix.diyetrehberim.R;
import com.rentetix.diyetrehberim.activity.ExerciseActivity;
import com.rentetix.diyetrehberim.activity.WorkoutActivity;

import io.github.muddz.styleabletoast.StyleableToast;

/**
 * A tap on a workout card: plays the click animation and opens the workout with its position and
 * length in minutes; a workout without a length shows the "in testing" message instead.
 */
public class ExerciseItemClickListener implements View.OnClickListener {
    public final ExerciseActivity.ExerciseAdapter adapter;
    public final int position;

    public ExerciseItemClickListener(ExerciseActivity.ExerciseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ExerciseActivity activity = (ExerciseActivity) adapter.context;
        view.startAnimation(activity.clickAnimation);
        if (activity.durationValues[position] != 0) {
            Intent intent = new Intent(activity, WorkoutActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("egzersizlenght", (int) activity.durationValues[position]);
            activity.startActivity(intent);
        } else {
            StyleableToast.makeText(activity, activity.getString(R.string.test_asamasinda), Toast.LENGTH_LONG, R.style.InformationToastMessage).show();
        }
    }
}
