/*
 * Quick-settings tile that follows stateHolder while it is listening and shows itself as active
 * for every state except STOPPED; a click hands off to a TaskDispatcher.
 */
package com.dravenex.hfiles.ftpserver;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import androidx.lifecycle.Observer;

import unnamed.TaskDispatcher;
import unnamed.FtpServerState;

/**
 * The quick-settings tile that starts and stops the FTP server; it is active while the server is.
 */
public final class FtpServerTileService extends TileService {
    private final Observer<Object> stateObserver = state -> updateTile((FtpServerState) state);

    @Override
    public void onStartListening() {
        super.onStartListening();
        // Observed only between onStartListening and onStopListening, when the tile can be
        // updated; removing the observer on stop keeps the static holder from holding this
        // service.
        FtpServerService.stateHolder.observeForever(stateObserver);
    }

    @Override
    public void onStopListening() {
        FtpServerService.stateHolder.removeObserver(stateObserver);
        super.onStopListening();
    }

    @Override
    public void onClick() {
        super.onClick();
        // TaskDispatcher's kind 14 toggles the server.
        new TaskDispatcher(this, (byte) 14).invoke();
    }

    private void updateTile(FtpServerState state) {
        Tile tile = getQsTile();
        if (tile == null) {
            return;
        }
        tile.setState(state == FtpServerState.STOPPED ? Tile.STATE_INACTIVE : Tile.STATE_ACTIVE);
        tile.updateTile();
    }
}
