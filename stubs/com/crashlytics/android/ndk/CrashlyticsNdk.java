/*
 * Stand-in for Crashlytics NDK (com.crashlytics.android.ndk.CrashlyticsNdk): there is no native
 * crash reporting; the kit only starts.
 */
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
