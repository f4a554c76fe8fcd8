/*
 * Static relay between the SDK layer and the game: the game registers one Listener, and callers
 * such as Yodo1Pay use the static methods, each forwarding to the listener's matching method. A
 * result that arrives while no listener is set is dropped, not queued.
 */
package com.zaldelix.sdk.ui;

/**
 * Hands each result of this layer to the game, through the listener that the game sets.
 */
public class Yodo1GameSDK
{
    public interface Listener
    {
        void onLoginResult(int code);

        void onLogout();

        void onImpubicProtectOverTime(String message, boolean isOver);

        void onMissorder(String orderId);
    }

    /**
     * Only the listener from the latest setListener hears results; it replaces any earlier one.
     */
    private static Listener listener;

    public static void setListener(Listener gameListener)
    {
        listener = gameListener;
    }

    public static void userLoginResult(int code)
    {
        if (listener != null) listener.onLoginResult(code);
    }

    public static void userLogout()
    {
        if (listener != null) listener.onLogout();
    }

    public static void onImpubicProtectOverTime(String message, boolean isOver)
    {
        if (listener != null) listener.onImpubicProtectOverTime(message, isOver);
    }

    public static void missorderResult(String orderId)
    {
        if (listener != null) listener.onMissorder(orderId);
    }
}
