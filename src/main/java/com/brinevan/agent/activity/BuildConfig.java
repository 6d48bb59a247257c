package com.brinevan.agent.activity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
