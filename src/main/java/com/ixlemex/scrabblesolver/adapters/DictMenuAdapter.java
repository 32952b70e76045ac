/*
 * Shows dictionary names as menu rows, each with a flag image chosen by the row's position rather
 * than its text. The constructor copies the names into its own list, which getCount and getView
 * read. The items array must therefore be in the order the position switch expects, or names and
 * flags will mismatch.
 */
package com.ixlemex.scrabblesolver.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obreza.sdk.elements.ScaledImageView;
import com.obreza.sdk.utils.Resource;
import com.ixlemex.scrabblesolver.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DictMenuAdapter extends ArrayAdapter<String> {
    public int layoutResId;
    public Context context;
    public List<String> items;

    public DictMenuAdapter(@NonNull Context context, int layoutResId, String[] items) {
        // No items are passed to the base adapter; the copy in items is the only source, which is
        // why getCount is overridden.
        super(context, layoutResId);
        this.items = new ArrayList<>();
        this.layoutResId = layoutResId;
        this.context = context;
        Collections.addAll(this.items, items);
        Log.d("DictMenuAdapterTag=", "length = " + items.length);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            v = inflater.inflate(this.layoutResId, parent, false);
        }
        LinearLayout heading = v.findViewById(R.id.dictionaryValueLayout);
        Log.d("DictMenuAdapterTag=", "position = " + position + "   0");
        String item = items.get(position);
        // The heading is set visible on every call, so recycled rows always show it.
        heading.setVisibility(View.VISIBLE);
        ScaledImageView flag = v.findViewById(R.id.menuFlag);

        try{
            // Positions 0, 1, 6, 7 and 8 share the "us" flag through fall-through, and any
            // position from 9 up gets "en"; for example, position 5 shows "wwf".
            switch(position){
                case 0:
                    case 1:
                        case 6:
                            case 7:
                                case 8:
                                    this.setFlagResource(flag, "us");
                                        break;
                case 2:
                    this.setFlagResource(flag, "uk");
                    break;
                case 3:
                    this.setFlagResource(flag, "es");
                    break;
                case 4:
                    this.setFlagResource(flag, "fr");
                    break;
                case 5:
                    this.setFlagResource(flag, "wwf");
                    break;
                default:
                    this.setFlagResource(flag, "en");
                    break;
            }
        } catch (Exception excep){
            // If the lookup or image set throws, the error is only logged and the row still gets
            // its title, keeping whatever image the recycled view had.
            Log.d("dictMenuAdapterTag=", "excep=" + excep);
        }


        TextView mainTitle = v.findViewById(R.id.menuItem);
        mainTitle.setText(item);
        return v;
    }

    /**
     * The code string is the key used to resolve a drawable through the Resource helper.
     */
    private void setFlagResource(ScaledImageView flag, String dictionaryCode){
        flag.setImageResource(Resource.getInstance().forDrawable(dictionaryCode));
    }
}
