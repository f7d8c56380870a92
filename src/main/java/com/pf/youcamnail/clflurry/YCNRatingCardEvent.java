/*
 * Produces finished "YCN_Rating_Card" events at version "1" that carry only an operation pair.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

public class YCNRatingCardEvent {
    /**
     * Gives the same result as createForOperation(Operation.show).
     */
    public final static Event2 create(){
        return new Event2.EventBuilder("YCN_Rating_Card", "1").addParam(Operation.getKey(), Operation.show.getValue()).build();
    }

    /**
     * A null operation throws NullPointerException when getValue is called.
     */
    public final static Event2 createForOperation(Operation operation){
        return new Event2.EventBuilder("YCN_Rating_Card", "1").addParam(Operation.getKey(), operation.getValue()).build();
    }

    /**
     * Two values only, show and rate, both under the key "operation".
     */
    public enum Operation{
        show("show"), rate("rate");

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
}
