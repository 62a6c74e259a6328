package com.rentetix.diyetrehberim.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentetix.diyetrehberim.R;

import database.FavoritesDatabaseHelper;

import java.util.ArrayList;

/**
 * Main screen: the saved favorites and the buttons to the screens that no bottom bar opens. The
 * child screens call onReturnFromScreen when they go back.
 */
public class MainActivity extends AppCompatActivity {
    @SuppressLint("StaticFieldLeak")
    public static MainActivity instance;
    public FavoritesDatabaseHelper dbHelper;
    public FavoritesAdapter favoritesAdapter;
    public Button[] buttons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        dbHelper = new FavoritesDatabaseHelper(this);
        RecyclerView favoritesList = findViewById(R.id.favoritesList);
        favoritesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        favoritesAdapter = new FavoritesAdapter();
        favoritesList.setAdapter(favoritesAdapter);
        buttons = new Button[]{findViewById(R.id.btn_water), findViewById(R.id.btn_exercise),
                findViewById(R.id.btn_chart), findViewById(R.id.btn_tracker), findViewById(R.id.btn_pro)};
        Class<?>[] screens = {WaterActivity.class, ExerciseActivity.class, ChartActivity.class,
                TrackerSettingsActivity.class, NoAdsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Button button = buttons[i];
            Class<?> screen = screens[i];
            button.setOnClickListener(v -> {
                // Disabled until the opened screen comes back, so a second tap opens nothing.
                button.setEnabled(false);
                startActivity(new Intent(this, screen));
            });
        }
    }

    /** Coming back from a screen that closes without the hook (tracker settings, ad-free page). */
    @Override
    public void onRestart() {
        super.onRestart();
        onReturnFromScreen();
    }

    /** Back from a child screen: re-enables the buttons and refreshes the favorites. */
    public void onReturnFromScreen() {
        for (Button button : buttons) {
            button.setEnabled(true);
        }
        favoritesAdapter.notifyDataSetChanged();
    }

    /** One row per saved favorite; tapping a row opens its detail screen. */
    public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder> {
        public ArrayList<ContentValues> favorites = new ArrayList<>();

        @Override
        public int getItemCount() {
            // Reread on every rebuild, so the list follows what the detail screens saved.
            favorites = dbHelper.getFavorites();
            return favorites.size();
        }

        @Override
        public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FavoriteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FavoriteViewHolder holder, int position) {
            ContentValues favorite = favorites.get(position);
            holder.name.setText(favorite.getAsString("diyet_adi"));
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, DetailActivity.class)
                    .putExtra("getid", favorite.getAsInteger("id"))
                    .putExtra("geturl", favorite.getAsString("diyet_url"))
                    .putExtra("getresim", favorite.getAsString("diyet_resim"))
                    .putExtra("gettext", favorite.getAsString("diyet_adi"))));
        }

        public class FavoriteViewHolder extends RecyclerView.ViewHolder {
            public final TextView name;

            public FavoriteViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.favorite_name);
            }
        }
    }
}
