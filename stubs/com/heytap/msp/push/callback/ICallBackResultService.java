/*
 * Stand-in for com.heytap.msp.push.callback.ICallBackResultService of the HeytapPush SDK (not
 * served by any registry; a push service is a server, so this is a plain local stand-in): the
 * answers HeytapPushManager gives.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    /** code 0: registered, registerId holds the registration id. */
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String pushTime);
}
