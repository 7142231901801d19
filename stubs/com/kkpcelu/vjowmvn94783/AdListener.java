// Stand-in for the ad SDK's listener types, which no registry serves: the callbacks that
// MainMenuActivity implements. Nothing calls them, since no ad is loaded.
package com.kkpcelu.vjowmvn94783;

public interface AdListener {
    interface MraidAdListener {
        void onAdClickListener();

        void onAdExpandedListner();

        void onAdLoadedListener();

        void noAdAvailableListener();

        void onCloseListener();

        void onAdLoadingListener();

        void onErrorListener(String errorMessage);
    }
}
