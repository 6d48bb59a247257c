package com.brinevan.order.fragment;

import android.support.v4.app.Fragment;

public class EnquiryFragment extends Fragment {
}
