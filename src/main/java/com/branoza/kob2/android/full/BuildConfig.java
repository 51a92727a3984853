package com.branoza.kob2.android.full;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig
{
	public final static boolean DEBUG	= false;
}
