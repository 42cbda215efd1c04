/*
 * Stand-in for Google Mobile Ads' RewardItem (play-services-ads is served by no registry here): the
 * app reads nothing from it.
 */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
