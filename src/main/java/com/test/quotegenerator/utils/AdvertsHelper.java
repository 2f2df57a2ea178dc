/*
 * Shows and preloads AdMob interstitial adverts and rewarded videos, and logs each step to
 * analytics. Interstitials are cached per ad unit id in a shared static map. preloadAdverts fills
 * this map ahead of time along a placement's fallback chain. showAdmobAdvert shows a cached ad at
 * once if it is loaded, or loads one and shows it when the load finishes. A shared static cancel
 * flag, raised by cancelAdvert and cleared by each show call, stops a late-finishing load from
 * appearing. showInterstitialAdvert wraps the caller's listener so that a load error tries the
 * placement's fallback before reporting failure, and only placements whose provider is AdMob lead
 * to an advert.
 */
package com.test.quotegenerator.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.model.AdvertPlacements.Placement;

import java.util.HashMap;

public class AdvertsHelper
{
	public static final String ADMOB = "AdMob";
	public static final String START_APP = "StartApp";
	public static final String FACEBOOK = "Facebook";
	/**
	 * Keyed by ad unit id. preloadAdverts adds an entry before its load completes, and onAdLoaded
	 * adds or refreshes one, so an entry may still be loading.
	 */
	private static HashMap<String, InterstitialAd> admobAdverts = new HashMap<>();
	/**
	 * Read in onAdLoaded, so that an ad whose load finishes after cancelAdvert is kept in the
	 * cache but not shown.
	 */
	private static boolean isCanceled = false;

	/**
	 * Prefetches the placement and its fallbacks for a later attempt, then raises the flag so the
	 * request already in flight does not show when it loads.
	 */
	public static void cancelAdvert(Activity activity, Placement failedAdplacement)
	{
		preloadAdverts(activity, failedAdplacement);
		AnalyticsHelper.sendEvent("AdReceivedNoTimeShow");
		isCanceled = true;
	}

	public static boolean isAdvertCanceled()
	{
		return isCanceled;
	}

	/**
	 * Try to show an interstitial advert without checking whether adverts are currently allowed
	 */
	public static void forceShowInterstitialAdvert(Activity activity, Placement placementToDisplay)
	{
		if (placementToDisplay == null)
		{
			return;
		}

		// Cleared so that a cancel from an earlier attempt does not suppress this one.
		isCanceled = false;

		AnalyticsHelper.sendEvent("App", "BotAdRequested", placementToDisplay.getID(), placementToDisplay.getProvider());
		try
		{
			if (placementToDisplay.getProvider().equals( ADMOB ))
			{
				// No listener is passed, so a load failure here is only logged to analytics and no
				// fallback is tried.
				showAdmobAdvert(activity, placementToDisplay.getID(), null);
			}
			else if (placementToDisplay.getProvider().equals( FACEBOOK ))
			{
			}
		}
		catch (Exception e)
		{
			Logger.e(e.toString());
		}
	}

	public static void showInterstitialAdvert(final Activity activity, final Placement placementToDisplay, final SimpleAdListener adListener)
	{
		if (placementToDisplay == null || !AppConfiguration.isDisplayAdMob())
		{
			return;
		}

		isCanceled = false;

		// Adverts are switched off in the configuration before the request; the fallback path in
		// onAdError switches them back on before it retries.
		AppConfiguration.setAdEnabled(false);

		AnalyticsHelper.sendEvent("App", "AdRequested", placementToDisplay.getID(), placementToDisplay.getProvider());

		try
		{
			SimpleAdListener fallbackListener = new SimpleAdListener()
			{
				@Override
				public void onAdShowed()
				{
					if (adListener != null)
					{
						adListener.onAdShowed();
					}
				}

				@Override
				public void onAdError()
				{
					// Example: placement A has fallback B, and B has none. If A fails, this
					// recurses with B and the same caller listener. If B also fails, the caller's
					// onAdError fires once.
					if (placementToDisplay.getFallback() != null)
					{
						AnalyticsHelper.sendEvent("FallbackPlacementCalled");
						AppConfiguration.setAdEnabled(true);
						showInterstitialAdvert(activity, placementToDisplay.getFallback(), adListener);
					}
					else if (adListener != null)
					{
						adListener.onAdError();
					}
				}

				@Override
				public void onAdDismissed()
				{
					if (adListener != null)
					{
						adListener.onAdDismissed();
					}
				}
			};

			if (placementToDisplay.getProvider().equals( ADMOB ))
			{
				showAdmobAdvert(activity, placementToDisplay.getID(), fallbackListener);
			}
			else if (placementToDisplay.getProvider().equals( FACEBOOK ))
			{
			}
		}
		catch (Exception e)
		{
			Logger.e(e.toString());
		}
	}

	/**
	 * Returns the placement whose cached ad has finished loading. It checks the placement itself,
	 * then only its direct fallback, and returns null otherwise or for a null argument. The lookup
	 * is by id alone, and the provider is not checked.
	 */
	public static Placement getPreloadedAdvert(Placement placementToDisplay)
	{

		Placement placement = null;

		if (placementToDisplay != null)
		{
			InterstitialAd ad = admobAdverts.get(placementToDisplay.getID());
			if (ad != null && ad.isLoaded())
			{
				placement = placementToDisplay;
			}
			else if (placementToDisplay.getFallback() != null)
			{
				ad = admobAdverts.get(placementToDisplay.getFallback().getID());
				if (ad != null && ad.isLoaded())
				{
					placement = placementToDisplay.getFallback();
				}
			}
		}
		return placement;
	}

	public static void showAdmobAdvert(final Activity activity, final String adUnitId, final SimpleAdListener adListener)
	{

		// Reusing the cached instance lets a prefetched ad show immediately. A new instance enters
		// the map only when its load succeeds.
		InterstitialAd admobInterstitialAd = admobAdverts.get(adUnitId);
		if (admobInterstitialAd == null)
		{
			admobInterstitialAd = new InterstitialAd(activity);
			admobInterstitialAd.setAdUnitId(adUnitId);
		}

		final InterstitialAd finalInterstitialAd = admobInterstitialAd;
		// The listener is replaced on every call, so for a shared cached instance only the most
		// recent caller's listener receives events.
		admobInterstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				admobAdverts.put(adUnitId, finalInterstitialAd);
				AnalyticsHelper.sendEvent("App", "AdLoaded", adUnitId, AdvertsHelper.ADMOB);
				// Skipped after cancelAdvert; the loaded ad stays in the map for a later call.
				if (!isCanceled)
				{
					finalInterstitialAd.show();
				}
			}

			@Override
			public void onAdClosed()
			{
				AnalyticsHelper.sendEvent("App", "AdDismissed", adUnitId, AdvertsHelper.ADMOB);
				if (adListener != null)
				{
					adListener.onAdDismissed();
				}
			}

			@Override
			public void onAdLeftApplication()
			{
				AnalyticsHelper.sendEvent("App", "AdClicked", adUnitId, AdvertsHelper.ADMOB);
			}

			@Override
			public void onAdOpened()
			{
				AnalyticsHelper.sendEvent("App", "AdDisplayed", adUnitId, AdvertsHelper.ADMOB);
				if (adListener != null)
				{
					adListener.onAdShowed();
				}
			}

			@Override
			public void onAdFailedToLoad(int error)
			{
				AnalyticsHelper.sendEvent("App", "AdError", adUnitId, "AdmobError : " + error);
				if (adListener != null)
				{
					adListener.onAdError();
				}
			}
		});
		// Already loaded, usually by preloadAdverts, so the ad is shown now and the listener set
		// above still gets the open and close events.
		if (admobInterstitialAd.isLoaded())
		{
			AnalyticsHelper.sendEvent("App", "AdPrefetchValue", adUnitId, "true");
			admobInterstitialAd.show();
		}
		else
		{
			AnalyticsHelper.sendEvent("App", "AdPrefetchValue", adUnitId, "false");
			admobInterstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}
	public static void preloadAdverts(final Context context, final Placement placementToDisplay)
	{
		if (placementToDisplay == null)
		{
			return;
		}

		AnalyticsHelper.sendEvent("App", "AdPrefetch", placementToDisplay.getID(), placementToDisplay.getProvider());

		if (placementToDisplay.getProvider().equals( ADMOB ))
		{
			// Avoids a duplicate request for an id already cached. An entry whose load failed
			// stays in the map and is not retried here, but showAdmobAdvert calls loadAd on it
			// again because it is not loaded.
			if (!admobAdverts.containsKey(placementToDisplay.getID()))
			{
				InterstitialAd admobInterstitialAd = new InterstitialAd(context);
				admobInterstitialAd.setAdUnitId(placementToDisplay.getID());
				admobInterstitialAd.loadAd(new AdRequest.Builder().build());
				admobAdverts.put(placementToDisplay.getID(), admobInterstitialAd);
			}
		}

		// Recurses down the whole fallback chain, so every level is prefetched, unlike
		// getPreloadedAdvert, which looks only one level deep.
		if (placementToDisplay.getFallback() != null)
		{
			preloadAdverts(context, placementToDisplay.getFallback());
		}
	}

	/**
	 * Shows a progress dialog and loads a rewarded video, which is shown as soon as it loads. When
	 * the video closes, the listener is told whether a reward was earned.
	 */
	public static void showRewardVideoAdvert( final Activity activity, final String adUnitId, final RewardListener rewardListener)
	{
		AppConfiguration.setAdEnabled(false);

		final ProgressDialog dialog = UtilsUI.createProgressDialog(activity, R.string.advert_loading, true);

		// A one-element array so that the anonymous listener can update a value captured from this
		// final local.
		final boolean[] reward = new boolean[1];
		reward[0] = false;

		AnalyticsHelper.sendEvent("AdRequested", adUnitId);

		final RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);

		rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
		{
			@Override
			public void onRewarded(RewardItem rewardItem)
			{
				reward[0] = true;
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {}

			@Override
			public void onRewardedVideoAdClosed()
			{
				AnalyticsHelper.sendEvent("AdDismissed", adUnitId);
				// Reports false if the video closed before onRewarded fired; rewardListener must
				// not be null.
				rewardListener.onRewardAdvert(reward[0]);
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int error)
			{
				// On a load failure only the dialog is dismissed, and rewardListener is not
				// called.
				dialog.dismiss();
				AnalyticsHelper.sendEvent("App", "AdError", adUnitId, "AdmobError : " + error);
			}

			@Override
			public void onRewardedVideoAdLoaded()
			{
				AnalyticsHelper.sendEvent("AdLoaded", adUnitId);
				rewardedVideoAd.show();
				dialog.dismiss();
			}

			@Override
			public void onRewardedVideoAdOpened()
			{
				AnalyticsHelper.sendEvent("AdDisplayed", adUnitId);
			}

			@Override
			public void onRewardedVideoStarted() {}

			@Override
			public void onRewardedVideoCompleted() {	}
		});
		rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
	}

	/**
	 * Only onAdShowed must be implemented; the error and dismiss callbacks do nothing unless
	 * overridden.
	 */
	public static abstract class SimpleAdListener
	{
		public abstract void onAdShowed();

		public void onAdError() {}

		public void onAdDismissed() {}
	}

	public interface RewardListener
	{
		void onRewardAdvert(boolean isRewarded);
	}
}
