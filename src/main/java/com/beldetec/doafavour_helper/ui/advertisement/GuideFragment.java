/*
 * Displays one guide image taken from its arguments; only the page numbered 3 reacts to a tap,
 * sending the user to the main screen when a stored token exists and to login otherwise, then
 * closing the host activity.
 */
package com.beldetec.doafavour_helper.ui.advertisement;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.beldetec.doafavour_helper.FragmentInject;
import com.beldetec.doafavour_helper.BaseFragment;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.UserData;
import com.beldetec.doafavour_helper.ui.login.LoginActivity;
import com.beldetec.doafavour_helper.ui.main.MainActivity;

@FragmentInject(contentViewId = R.layout.fragment_guide)
public class GuideFragment extends BaseFragment {
    @BindView(R.id.fragment_guide_iv)
    ImageView fragmentGuideIv;

    public static final String GUIDE_ID = "GUIDE_ID";
    public static final String GUIDE_NUM = "guide_num";

    /**
     * Values go into the arguments bundle rather than fields, so the framework restores them when
     * it recreates the fragment.
     */
    public static GuideFragment newInstance(int id, int num) {
        Bundle args = new Bundle();
        GuideFragment fragment = new GuideFragment();
        args.putInt(GUIDE_ID, id);
        args.putInt(GUIDE_NUM, num);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View fragmentRootView) {
        fragmentGuideIv.setImageDrawable(getResources().getDrawable(getArguments().getInt(GUIDE_ID)));
        // Page 3 is the last of the four pages GuideActivity builds; adding pages means moving
        // this check.
        if (getArguments().getInt(GUIDE_NUM) == 3) {
            fragmentGuideIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty token sends the user to login; either branch finishes the activity,
                    // removing the guide from the back stack.
                    if (!UserData.getToken(getActivity()).isEmpty()) {
                        MainActivity.start(getActivity());
                        getActivity().finish();
                    } else {
                        LoginActivity.start(getActivity());
                        getActivity().finish();
                    }
                }
            });
        }
    }

}
