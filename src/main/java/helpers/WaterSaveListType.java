package helpers;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import model.WaterRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** The Gson type of the stored water save list (WATER_SAVE_LIST_KEY). */
public class WaterSaveListType {
    public final Type type = new TypeToken<ArrayList<WaterRecord>>() {
    }.getType();

    public WaterSaveListType(Context context) {
    }
}
