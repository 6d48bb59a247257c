package com.brinevan.order.activity;

public class AssActivity extends BaseActivity {
}
