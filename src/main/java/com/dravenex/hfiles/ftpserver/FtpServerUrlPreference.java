package com.dravenex.hfiles.ftpserver;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.Observer;
import androidx.preference.Preference;

import com.dravenex.hfiles.R;

import unnamed.NetworkUtils;

/**
 * Shows the URL that FTP clients on the local network open, updated as the server starts and stops.
 */
public final class FtpServerUrlPreference extends Preference {
    private final Observer<Object> stateObserver = state -> updateSummary();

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
