package com.torletro.beautycircle.utility;

import com.torletro.beautycircle.model.network.NetworkManager;

/**
 * Starts the parts of the beauty circle that its requests wait for.
 */
public class ModuleInitializer {
    public static void init() {
        NetworkManager.init();
    }
}
