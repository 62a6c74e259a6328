package helpers;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import model.WaterRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** The Gson type of the stored per-day water list (SU_LIST_KEY). */
public class WaterListType {
    public final Type type = new TypeToken<ArrayList<WaterRecord>>() {
    }.getType();

    public WaterListType(Context context) {
    }
}
