package listeners;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import models.KaloriRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** The Gson type of the stored per-day calorie list. */
public class KaloriListTypeToken {
    public final Type type = new TypeToken<ArrayList<KaloriRecord>>() {
    }.getType();

    public KaloriListTypeToken(Context context) {
    }
}
