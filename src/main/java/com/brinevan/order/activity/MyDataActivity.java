package com.brinevan.order.activity;

public class MyDataActivity extends BaseActivity {
}
