// Stand-in for the Drateno SDK's result callback (outside code that can't be had here).
package com.drateno.sdk.adapter.callback;

public interface Yodo1ResultCallback {

    enum ResultCode {
        Success(1), Failed(0), Cancel(2);

        private final int value;

        ResultCode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    void onResult(ResultCode resultCode, String message);
}
