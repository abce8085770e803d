package com.dravenex.hfiles.ftpserver;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.Observer;
import androidx.preference.Preference;

import com.dravenex.hfiles.R;

import unnamed.NetworkUtils;
import unnamed.TaskDispatcher;

/**
 * Shows the URL that FTP clients on the local network open, updated as the server starts and stops.
 */
public final class FtpServerUrlPreference extends Preference {
    // TaskDispatcher's kind 15 updates the summary at each state of the server.
    private final Observer<Object> stateObserver = state -> new TaskDispatcher(this, (byte) 15).invoke();

    public FtpServerUrlPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        FtpServerService.stateHolder.observeForever(stateObserver);
    }

    @Override
    public void onDetached() {
        FtpServerService.stateHolder.removeObserver(stateObserver);
        super.onDetached();
    }

    public void updateSummary() {
        String address = NetworkUtils.getLocalIpAddress(getContext());
        setSummary(address != null ? FtpServerService.getUrl(address)
                : getContext().getString(R.string.ftp_server_url_no_local_address));
    }
}
