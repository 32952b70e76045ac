package holders;

import com.google.android.ads.nativetemplates.TemplateView;

/** View holder of a native ad row in a word list. */
public final class NativeAdHolder {
    public TemplateView templateView;
}
