/*
 * An overlay fragment with no logic of its own: it only inflates a fixed layout for its view.
 */
package com.torrevo.driver.view.main.overlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torrevo.driver.R;

public class SyncStatusFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, while passing the container still lets the layout's root parameters
        // apply.
        return inflater.inflate(R.layout.fragment_overlay_sync_status, container, false);
    }
}
