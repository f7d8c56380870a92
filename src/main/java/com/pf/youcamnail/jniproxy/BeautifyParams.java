package com.pf.youcamnail.jniproxy;

/**
 * The parameters of one beautify call. The hand is held by value: setHand copies the given hand,
 * and getHand returns a view of the copy.
 */
public class BeautifyParams extends NailBeautifyParameters {
    private HandParams hand;

    public BeautifyParams() {
        super();
    }

    public synchronized void setHand(HandParams hand) {
        setUserHandInfo(hand);
        this.hand = null;
    }

    public synchronized HandParams getHand() {
        if (hand == null) {
            hand = new HandParams(UINailJNI.VN_NailBeautifyParameters_user_hand_info_get(getCPtr(this), this), false);
        }
        return hand;
    }
}
