/*
 * Loads a Google Mobile Ads interstitial into a lazily created shared instance and holds it until
 * it is shown. showInterstitialAd shows the ad only when a random number from
 * Utilitys.getNumberRandom(10) is even, ads are enabled and an ad is loaded. In every other case,
 * and after the ad is dismissed or fails to show, the given listener is called so the caller can
 * continue. Dismissal always preloads the next ad, while failures trigger at most one reload until
 * the next shown ad resets isReloaded.
 */
package com.map.measure2.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.map.measure2.R;
import com.map.measure2.model.MySharedPreferences;

import java.util.Arrays;
import java.util.List;

public class InterstitialUtils {

    /**
     * Created on the first getSharedInstance call; every caller of that method shares this
     * instance and its loaded ad.
     */
    private static InterstitialUtils sharedInstance;
    private DLog log = new DLog();
    /**
     * Null until a load succeeds, and null again once the ad is dismissed or fails to show;
     * canShowInterstitialAd tests only this field.
     */
    private InterstitialAd interstitialAd;
    /**
     * Assigned only just before an ad is shown, so the full-screen callbacks notify the caller
     * that asked for that ad.
     */
    private AdClosedListener adClosedListener;
    private boolean isReloaded = false;

    private boolean canShowInterstitialAd() {
        return interstitialAd != null;
    }

    public static InterstitialUtils getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new InterstitialUtils();
        }
        return sharedInstance;
    }

    public void createAndLoadInterstitialAd(Context context) {

        AdRequest.Builder builder = new AdRequest.Builder();

        // When the ad_debug resource is true, the IDs in device_id_array are registered as test
        // devices before the request is built.
        if (context.getResources().getBoolean(R.bool.ad_debug)) {
            List<String> testDeviceIds = Arrays.asList(context.getResources().getStringArray(R.array.device_id_array));
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }

        // Adds the npa=1 network extra to the AdMob request when the stored preference asks for
        // non-personalized ads.
        if (MySharedPreferences.getInstance(context).getAdmobNoPersonalized()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        AdRequest adRequest = builder.build();

        InterstitialAd.load(context, context.getString(R.string.ad_unit_id_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error.
                log.i(loadAdError.getMessage());
                interstitialAd = null;

                // Retries a failed load once; without the flag, a request that keeps failing would
                // reload itself endlessly.
                if (!isReloaded) {
                    isReloaded = true;
                    // reload again
                    createAndLoadInterstitialAd(context);
                }
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                log.e("onAdLoaded");
                // The callbacks capture context so that they can load the next ad after this one
                // closes.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        log.w("Admod", "The ad was dismissed.");
                        if (adClosedListener != null) {
                            adClosedListener.onAdClosed();
                        }

                        // A dismissal reloads without checking isReloaded, so a fresh ad is
                        // requested after every shown ad.
                        createAndLoadInterstitialAd(context);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        log.w("Admod", "The ad failed to show.");
                        if (adClosedListener != null) {
                            adClosedListener.onAdClosed();
                        }

                        if (!isReloaded) {
                            isReloaded = true;
                            // reload again
                            createAndLoadInterstitialAd(context);
                        }

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        log.i("The ad was shown.");
                    }
                });
            }
        });
    }

    public void showInterstitialAd(Activity activity, AdClosedListener adClosedListener) {
        try {
            boolean show = Utilitys.getNumberRandom(10) % 2 == 0;

            // Skips the ad when the random draw is odd or the ad_enable resource is false, and
            // calls the listener at once so the caller proceeds.
            if (!show || !activity.getResources().getBoolean(R.bool.ad_enable)) {
                adClosedListener.onAdClosed();
                return;
            }

            if (canShowInterstitialAd()) {
                isReloaded = false;
                this.adClosedListener = adClosedListener;
                interstitialAd.show(activity);
            } else {
                // No ad is loaded yet, so a load is started for a later call and the caller
                // continues immediately.
                createAndLoadInterstitialAd(activity);
                adClosedListener.onAdClosed();
            }
        } catch (Exception ex) {
            // Any exception is handled like the no-ad case: a load is started and the listener is
            // called so the caller is never left waiting.
            createAndLoadInterstitialAd(activity);
            adClosedListener.onAdClosed();
        }
    }

    public interface AdClosedListener {
        void onAdClosed();
    }
}
