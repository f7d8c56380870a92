/*
 * Static dialog entry points whose method bodies are empty, so every call returns without showing
 * anything.
 */
package com.torletro.beautycircle.utility;

import androidx.fragment.app.FragmentActivity;

public class FragmentDialogHelper {
    public static void show(EmptyHolder emptyHolder) {
    }

    public static void showDefault() {
    }

    public static void showPointsDialog(FragmentActivity fragmentActivity) {
    }
}
