// Stand-in for the Drateno SDK's channel user (outside code that can't be had here).
package com.drateno.sdk.adapter.entity;

public class User {

    private String playerId;

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}
