package helpers;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** The Gson type of the stored food list (FOOD_LIST_GSON_KEY), whose items are read as plain values. */
public class FoodListType {
    public final Type type = new TypeToken<ArrayList<Object>>() {
    }.getType();

    public FoodListType(Context context) {
    }
}
