package com.brinevan.agent.activity;

import com.brinevan.order.activity.BaseActivity;

public class MyMarginGuizeActivity extends BaseActivity {
}
