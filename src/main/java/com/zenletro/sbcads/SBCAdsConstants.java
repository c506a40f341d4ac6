/*
 * Holds configuration shared by the ad manager and adapters: network ids, display names, retry
 * timings in milliseconds, SDK credentials, the banner networks with their weights, the
 * interstitial network order, and Chartboost location names.
 */
package com.zenletro.sbcads;

public class SBCAdsConstants {
	public static final int 				LIQUIDM 							= 1;
	public static final int 				LEADBOLT 							= 2;
	/**
	 * Each network id doubles as an index into systemsNames, so ADMOB = 0 maps to "AdMob". The id
	 * values and the name order must stay aligned.
	 */
	public static final int 				ADMOB								= 0;
	public static final int 				AMAZON 								= 3;
	public static final int 				CHARTBOOST 							= 4;

	public static final String[] 			systemsNames 						= { "AdMob", "LiquidM", "Leadbolt", "Amazon", "Chartboost" };

	public static final long 				REVIVE_TIME 						= 240000;
	
	// on fail, try to change ad system of this value (millis)
	public static final long 				NEXT_TRY_TIME 						= 120000;
	
	public static final long 				AMAZON_REFRESH_RATE 				= 120000;

	public static final String 				ADMOB_AD_UNIT_ID 					= "YOUR_ADMOB_AD_UNIT_ID";
	public static final String 				ADMOB_INTERSTITIAL_AD_UNIT_ID 		= "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
	
	public static final String 				AMAZON_APP_KEY 						= "YOUR_AMAZON_APP_KEY";
	
	public static final String 				CHARTBOOST_APP_ID					= "YOUR_CHARTBOOST_APP_ID";
	public static final String 				CHARTBOOST_APP_SIGNATURE			= "YOUR_CHARTBOOST_APP_SIGNATURE";

	public static final int[] 				bannerSystems 						= { AMAZON, ADMOB };
	/**
	 * Each entry pairs by index with bannerSystems as a percentage. chooseAdSystem draws from 0 to
	 * 99, so the entries should total 100.
	 */
	public static final int[] 				probability 						= { 80, 20 };
	
	public static final int[] 				interstitialSystems					= { CHARTBOOST, AMAZON, ADMOB };
	
	/**
	 * Indexed by the integer location argument of ChartBoostSystem's cache and show methods.
	 */
	public static final String[]			CHARTBOOST_LOCATIONS				= { "Default", "On game start", "During gameplay" };	
}
