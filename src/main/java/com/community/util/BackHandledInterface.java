/*
 * Implemented by a host that must be told which fragment is currently selected.
 */
package com.community.util;

import com.community.base.BaseFragment;

public interface BackHandledInterface {

    /**
     * 获取 被选 fragment
     * @param selectedFragment
     */
    public void setSelectedFragment(BaseFragment selectedFragment);
}
