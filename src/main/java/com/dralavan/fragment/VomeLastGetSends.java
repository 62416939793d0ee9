/*
 * Holds three voucher lists in one container and switches between them with a radio group. Each
 * checked button replaces the container's content with a new VomeLastGetFragment, VomeGetFragment
 * or VomeSendsFragment. Each new child sends its own request from onCreateView. No child instance
 * is reused, so switching back to a list loads it again.
 */
package com.dralavan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.community.base.BaseFragment;
import com.quanorio.wifimap.R;

public class VomeLastGetSends extends BaseFragment {
    private View view;
    private RadioGroup rd_vome_rgoup;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vome_alllast_fragment, null);
        initView(savedInstanceState);
        return view;
    }

    private void initView(Bundle savedInstanceState) {
        // The child fragment manager ties the children to this fragment's lifecycle and restores
        // them when it is recreated. VomeLastGetFragment is shown before any button is checked.
        if (savedInstanceState == null) {
            // Without the null check, a recreated fragment would add a second VomeLastGetFragment
            // on top of the one the manager restores.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.getsemds_foure,new VomeLastGetFragment());
            transaction.commit();
        }
        rd_vome_rgoup = (RadioGroup) view.findViewById(R.id.rd_vome_rgoup);
        rd_vome_rgoup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.a_vome_rb:
                        // replace removes the current child before adding the new one, so the
                        // container holds one list at a time.
                        getChildFragmentManager().beginTransaction().replace(R.id.getsemds_foure,new VomeLastGetFragment()).commit();
                        break;

                    case R.id.a_vome_one:
                        getChildFragmentManager().beginTransaction().replace(R.id.getsemds_foure,new VomeGetFragment()).commit();
                        break;

                    case R.id.a_vome_two:
                        getChildFragmentManager().beginTransaction().replace(R.id.getsemds_foure,new VomeSendsFragment()).commit();
                        break;

                    // Ids outside the three buttons, such as -1 when the group is cleared, leave
                    // the current child in place.
                    default:
                        break;
                }

            }
        });

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
