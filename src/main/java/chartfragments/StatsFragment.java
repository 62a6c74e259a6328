/*
 * Shows the stored days in a RecyclerView built in code, one text row per day. The days are read
 * through ChartFragment.readDays each time the view is created. The static instance points to the
 * fragment that created a view most recently.
 */
package chartfragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.KaloriRecord;

import java.util.ArrayList;

/** Page 1 of the chart screen: the list of stored days with their calories and minutes. */
public class StatsFragment extends Fragment {
    @SuppressLint("StaticFieldLeak")
    public static StatsFragment instance;
    public RecyclerView entryList;
    public ArrayList<KaloriRecord> days;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        // Read once per view creation, so rows show storage as it was then until the view is
        // rebuilt.
        days = ChartFragment.readDays(getActivity());
        // The RecyclerView is the fragment's whole view, so no layout file is inflated.
        entryList = new RecyclerView(getActivity(), null);
        entryList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        entryList.setAdapter(new EntryAdapter());
        return entryList;
    }

    /** One row per day: its date, calories and minutes exercised. */
    public class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return days.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the platform's one-line
            // list row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Shows the date, then the rounded calories and gecenSure divided by 60 with "dk".
            KaloriRecord day = days.get(position);
            ((TextView) holder.itemView).setText(day.date + "\n" + Math.round(day.calories) + " kcal, " + day.gecenSure / 60 + " dk");
        }
    }
}
