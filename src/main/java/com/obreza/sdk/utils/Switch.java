/*
 * Fluent helper for starting an activity: from sets the source, to sets the target class and with
 * adds optional extras. Then go or goNoAnim builds the Intent and starts it, so from and to must
 * be set before either go call.
 */
package com.obreza.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Switch {

	public Activity activity;
	public Bundle extras;
	protected final String tag = getClass().getSimpleName();
	public Class activityClass;

	public Switch from(Activity activity) {
		this.activity = activity;
		return this;
	}

	public void go() {
		Intent intent = new Intent(activity, activityClass);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
	}
	public void goNoAnim() {
		Intent intent = new Intent(activity, activityClass);
		// setFlags replaces any other flags with the no-animation flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
	}

	public Switch to(Class<?> clazz) {
		this.activityClass = clazz;
		return this;
	}

	public Switch with(Bundle data) {
		this.extras = data;
		return this;
	}
}
