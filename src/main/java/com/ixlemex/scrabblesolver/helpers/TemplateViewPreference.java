/*
 * Binds a preference row to a shared native ad: each time the row view is built it finds the
 * TemplateView in the layout and reads AdvertActivity.mNativeAd, showing the ad when one is loaded
 * and hiding the template otherwise.
 */
package com.ixlemex.scrabblesolver.helpers;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obreza.sdk.activities.AdvertActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixlemex.scrabblesolver.R;

public class TemplateViewPreference extends Preference
{

    public TemplateViewPreference(Context context)
    {
        super(context);
    }

    public TemplateViewPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public View getView(View convertView, ViewGroup parent)
    {
        View v = super.getView(convertView, parent);

        // The preference's layout must contain a TemplateView with id my_template, or the cast or
        // the calls below fail.
        TemplateView template = (TemplateView) v.findViewById(R.id.my_template);
        NativeAd nativeAd = AdvertActivity.mNativeAd;
        if(nativeAd != null)
        {
            template.setNativeAd(nativeAd);
            template.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE rather than INVISIBLE, so a missing ad takes no space in the row.
            template.setVisibility(View.GONE);
        }
        return v;
    }

}
