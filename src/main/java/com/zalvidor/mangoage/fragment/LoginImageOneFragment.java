/*
 * Shows one fixed picture, login1, in the shared fragment_log_image layout. The One, Two and Three
 * login image fragments differ only in which drawable they set.
 */
package com.zalvidor.mangoage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvidor.mangoage.R;

public class LoginImageOneFragment extends Fragment {

    ImageView logoImage;

    public LoginImageOneFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_log_image, container, false);

        // The layout's ImageView has id text111. The view was inflated with attachToRoot false
        // because the fragment manager attaches the returned view itself.
        logoImage = (ImageView) view.findViewById(R.id.text111);

        logoImage.setImageDrawable(getResources().getDrawable(R.drawable.login1));
        return view;
    }
}
