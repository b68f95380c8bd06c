package com.rallenor.club.app.main.listener;

/**
 * Tells the owner which game the home tab is showing.
 */
public interface GameListener {
    void onGameId(String gameId);
}
