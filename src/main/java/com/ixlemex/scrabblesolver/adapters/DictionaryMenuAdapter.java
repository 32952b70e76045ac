/*
 * Shows one row per dictionary name, with a country flag drawable picked by row position and the
 * name as the row text. The constructor copies the names into `items`, and `getCount` and
 * `getView` read only that list, not the superclass's own storage. `getView` reuses the recycled
 * row when the list passes one in, and inflates a new row otherwise.
 */
package com.ixlemex.scrabblesolver.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obreza.sdk.elements.ScaledImageView;
import com.obreza.sdk.utils.Logger;
import com.obreza.sdk.utils.Resource;
import com.ixlemex.scrabblesolver.ResourceIds.id;

import java.util.ArrayList;
import java.util.Collections;

public class DictionaryMenuAdapter extends ArrayAdapter<String> {

	public final Context context;
	/**
	 * Filled once by the constructor; `getCount` returns its size, so the superclass, which is
	 * given no objects, never decides the row count.
	 */
	public final ArrayList<String> items = new ArrayList<>();
	public final int layoutId;

	@Override
	public int getCount() {
		return this.items.size();
	}

	public DictionaryMenuAdapter(Context context, int layoutId, String[] names) {
		super(context, layoutId);

		this.layoutId = layoutId;
		this.context = context;
		Collections.addAll(this.items, names);
	}

	@Override
	@NonNull
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		View itemView = convertView;
		if (itemView == null) {
			// The context is cast to `Activity`, so this adapter must be built with an `Activity`
			// context, or inflation throws `ClassCastException`.
			LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
			itemView = inflater.inflate(this.layoutId, parent, false);
		}

		LinearLayout valueLayout = itemView.findViewById(id.dictionaryValueLayout);
		String name = this.items.get(position);
		valueLayout.setVisibility(View.VISIBLE);

		// flag drawable for the dictionary at this position
		String flag = "us";
		ScaledImageView scaledImageView = itemView.findViewById(id.menuFlag);

		// Positions 0 and 1, and any position above 5, keep the default "us" flag; for example,
		// position 4 gets "fr".
		switch (position) {
			case 2:
				flag = "uk";
				break;
			case 3:
				flag = "es";
				break;
			case 4:
				flag = "fr";
				break;
			case 5:
				flag = "wwf";
				break;
		}

		// If the drawable lookup or setting the image throws, the error is logged and the row
		// still gets its text below.
		try {
			scaledImageView.setImageResource(Resource.getInstance().forDrawable(flag));
		} catch (Exception e) {
			Logger.e("DictionaryMenuAdapter", "error: " + e.getMessage(), e);
		}

		((TextView) itemView.findViewById(id.menuItem)).setText(name);

		return itemView;
	}
}
