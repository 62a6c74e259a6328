package listeners;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import models.DailyStepsRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** The Gson type of the stored daily step list. */
public class StepsListTypeToken {
    public final Type type = new TypeToken<ArrayList<DailyStepsRecord>>() {
    }.getType();

    public StepsListTypeToken(Context context) {
    }
}
