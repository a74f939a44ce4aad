package com.bugfender.sdk.internal.core.network.error;

import com.bugfender.sdk.a.a.b.b.b_2;

/*
 * Stand-in for the logging SDK's ConfigResetError: a network answer telling the SDK to drop its
 * config. app/log/sender/LogSyncTask puts ConfigData.DEFAULT back when a fetch result carries it.
 * Here it is an upload failure (b_2), so the uploader can raise it. Written from that caller; not
 * the vendor's code.
 */
public class ConfigResetError extends b_2 {

    public ConfigResetError(String message) {
        super(message);
    }
}
