package com.brinevan.order.activity;

public class PushActivity extends BaseActivity {
}
