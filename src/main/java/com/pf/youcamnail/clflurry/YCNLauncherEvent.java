/*
 * Creates finished "YCN_Launcher" events at version "1" in one call each: one marks the launcher
 * as shown, the other reports a tile together with its stay time.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

public class YCNLauncherEvent {

    @NonNull
    public final static Event2 create(){
        return new Event2.EventBuilder("YCN_Launcher", "1")
                .addParam(TileType.getKey(), YCNLauncherEvent.TileType.launcher.getValue())
                .addParam(Operation.getKey(), Operation.show.getValue())
                .build();
    }

    /**
     * An empty value drops the staytime pair and leaves only the tile type; no operation pair is
     * added on this path.
     */
    @NonNull
    public final static Event2 createForTile(@NonNull TileType tileType, @NonNull String value){
        return new Event2.EventBuilder("YCN_Launcher", "1")
                .addParam(TileType.getKey(), tileType.getValue())
                .addParam("staytime", value)
                .build();
    }

    enum Operation {
        show("show");

        private final String value;

        Operation(@NonNull String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }

        static final String getKey(){
            return "operation";
        }
    }

    /**
     * Written under the key "tiletype"; launcher is the value create uses for the launcher screen
     * itself.
     */
    public enum TileType {
        launcher("launcher"),
        nail_salon("nail_salon"),
        my_designs("my_designs"),
        beautycircle("beautycircle"),
        tips("tips"),
        setting("setting");

        private final String value;

        TileType(@NonNull String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }

        static final String getKey(){
            return "tiletype";
        }
    }
}
