package com.brinevan.order.activity;

public class HistoryListActivity extends BaseActivity {
}
