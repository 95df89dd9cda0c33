package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for TUIKit (Tencent IM's UI kit): the base of the kit's fragments.
 */
public class BaseFragment extends Fragment {
}
