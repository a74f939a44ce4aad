/*
 * An overlay fragment that inflates a fixed layout and fills its text view from a string resource
 * each time the view is created.
 */
package com.torrevo.driver.view.main.overlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torrevo.driver.R;

public class WaitConfirmFragment extends Fragment
{
    /**
     * This takes no arguments, so no bundle is set and the result is the same as calling the
     * public constructor.
     */
    public static WaitConfirmFragment newInstance()
    {
        return new WaitConfirmFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_overlay_wait_confirm, container, false);

        TextView textView = v.findViewById(R.id.overlay_wait_confirm_text);
        // getString needs the fragment attached to a context, which is the case while onCreateView
        // runs.
        textView.setText(getString(R.string.main_overlay_wait_confirm_message));

        return v;
    }
}
