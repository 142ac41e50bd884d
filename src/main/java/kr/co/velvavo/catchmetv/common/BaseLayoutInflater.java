/*
 * Holds a single LayoutInflater taken from the constructor's context and forwards every inflate
 * call to it.
 */
package kr.co.velvavo.catchmetv.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts with the inflater of the given context.
 */
public class BaseLayoutInflater {

	private final LayoutInflater mLayoutInflater;

	public BaseLayoutInflater(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
		return mLayoutInflater.inflate(resource, root, attachToRoot);
	}
}
