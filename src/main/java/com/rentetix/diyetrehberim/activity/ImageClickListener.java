/*
 * Opens a tapped gallery image in a fragment. The listener passes the image's address in the
 * fragment's arguments, and the fragment loads it with Glide into a full ImageView.
 */
package com.rentetix.diyetrehberim.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.rentetix.diyetrehberim.R;

/**
 * Opens a gallery image of the user recipe screen enlarged, in a fragment tagged
 * "fragmentenlarge" over the screen (a long swipe down closes it).
 */
public class ImageClickListener implements View.OnClickListener {
    public final UserRecipeDetailActivity.ImageAdapter adapter;
    public final int position;

    public ImageClickListener(UserRecipeDetailActivity.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EnlargedImageFragment fragment = new EnlargedImageFragment();
        Bundle args = new Bundle();
        // Passing the address as an argument, not a field, keeps it in the fragment's saved state.
        args.putString("url", adapter.items.get(position));
        fragment.setArguments(args);
        ((Activity) view.getContext()).getFragmentManager().beginTransaction()
                .add(R.id.screenframe, fragment, "fragmentenlarge").addToBackStack("fragmentenlarge").commit();
    }

    /** One image, filling the screen on a dark background. */
    public static class EnlargedImageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(getActivity());
            image.setBackgroundColor(Color.BLACK);
            // Being clickable, the image takes taps instead of letting them reach the screen
            // beneath.
            image.setClickable(true);
            // Glide loads the address in the background and fills the image when it arrives.
            Glide.with(getActivity()).load(getArguments().getString("url")).into(image);
            return image;
        }
    }
}
