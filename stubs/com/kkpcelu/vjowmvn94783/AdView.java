// Stand-in for the ad SDK's banner view, which no registry serves: an empty view that shows and
// loads no ad.
package com.kkpcelu.vjowmvn94783;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener.MraidAdListener listener;

    public AdView(Context context, String placement, String adType, boolean test, boolean canClose,
            String animation) {
        super(context);
    }

    public void setAdListener(AdListener.MraidAdListener listener) {
        this.listener = listener;
    }
}
