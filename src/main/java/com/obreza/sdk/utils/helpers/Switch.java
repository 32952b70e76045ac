/*
 * Fluent builder that starts an activity: from sets the source, to sets the target class, with
 * adds optional extras, and go or goNoAnim fires the intent. from and to must be called before go.
 * The fields persist between calls, so one instance can fire again.
 */
package com.obreza.sdk.utils.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Switch {

	public final String tag = getClass().getSimpleName();
	public Activity activity;
	public Class<?> targetClass;
	public Bundle extras;

	public Switch() {
	}

	public Switch from(Activity activity) {
		this.activity = activity;
		return this;
	}

	public Switch to(Class<?> targetClass) {
		this.targetClass = targetClass;
		return this;
	}

	public Switch with(Bundle extras) {
		this.extras = extras;
		return this;
	}

	public void go() {
		Intent intent = new Intent(activity, targetClass);

		if (extras != null) {
			intent.putExtras(extras);
		}

		activity.startActivity(intent);
	}

	public void goNoAnim() {
		Intent intent = new Intent(activity, targetClass);
		// setFlags replaces any other flags, leaving only the no-animation flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		if (extras != null) {
			intent.putExtras(extras);
		}

		activity.startActivity(intent);
	}

}
