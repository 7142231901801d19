/*
 * Wraps one private SharedPreferences file that holds an ad flag, two counters, the rating flag
 * and two integer lists. Every setter writes with commit, so the value is stored before the setter
 * returns. setAppCount adds one to the stored value itself, while the rating count is raised by
 * callers that pass getRateThisAppCount() + 1. Each list is flattened into numbered keys plus a
 * size key.
 */
package com.gallanex.funnysounds;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class Preferences {

	String MASTER_NAME = "photoeditor_master";
	SharedPreferences photoeditorPref;
	String _removeAdds = "isAddRemove";
	String CountNumber = "countnumber";
	String RATE_THIS_APP_COUNT = "rateThisAppCount";
	String RATE_THIS_APP_PREF = "rateThisAppPref";

	public Preferences(Context context) {
		// Instances opened with the same name share one file, so the menu screen and the playing
		// screen see the same counters.
		photoeditorPref = context.getSharedPreferences(MASTER_NAME,
				Context.MODE_PRIVATE);
	}

	void setadEnable(boolean bt) {
		SharedPreferences.Editor prefEditor = photoeditorPref.edit();
		prefEditor.putBoolean(_removeAdds, bt);
		prefEditor.commit();

	}

	boolean getaddEnable() {
		// Defaults to true when nothing has been stored.
		return photoeditorPref.getBoolean(_removeAdds, true);
	}

	public int getAppCount() {
		return photoeditorPref.getInt(CountNumber, 0);
	}

	public void setAppCount() {
		SharedPreferences.Editor prefEditor = photoeditorPref.edit();
		prefEditor.putInt(CountNumber, getAppCount() + 1);
		prefEditor.commit();

	}

	/**
	 * For the Rate This App Box
	 * 
	 * @param val
	 */

	void setRateThisAppPref(boolean val) {
		SharedPreferences.Editor prefEditor = photoeditorPref.edit();
		prefEditor.putBoolean(RATE_THIS_APP_PREF, val);

		prefEditor.commit();
	}

	boolean getRateThisAppPref() {
		// Stays false until the feedback choice sets it, and while it is false the rating dialog
		// can still appear.
		return photoeditorPref.getBoolean(RATE_THIS_APP_PREF, false);
	}

	public ArrayList<Integer> getTimeDelay() {
		ArrayList<Integer> myAList = new ArrayList<Integer>();

		// Stored as val0 to valN-1, with N under "size". For example, setTimeDelay([5, 7]) writes
		// val0=5, val1=7 and size=2. Keys beyond size left over from a longer earlier list stay in
		// the file but are never read.
		int size = photoeditorPref.getInt("size", 0);

		for (int j = 0; j < size; j++)
			myAList.add(photoeditorPref.getInt("val" + j, 0));

		return myAList;

	}

	public void setTimeDelay(ArrayList<Integer> timeD) {
		SharedPreferences.Editor prefEditor = photoeditorPref.edit();

		for (int i = 0; i < timeD.size(); i++) {
			prefEditor.putInt("val" + i, timeD.get(i));

		}
		prefEditor.putInt("size", timeD.size());
		prefEditor.commit();
	}

	public ArrayList<Integer> getTransEffect() {
		ArrayList<Integer> myAList = new ArrayList<Integer>();

		// Uses the same layout under effect0 onward and effectsize, so this list never shares keys
		// with the time delay list.
		int size = photoeditorPref.getInt("effectsize", 0);

		for (int j = 0; j < size; j++)
			myAList.add(photoeditorPref.getInt("effect" + j, 0));

		return myAList;

	}

	public void setTransEffect(ArrayList<Integer> timeD) {
		SharedPreferences.Editor prefEditor = photoeditorPref.edit();

		for (int i = 0; i < timeD.size(); i++)
			prefEditor.putInt("effect" + i, timeD.get(i));
		prefEditor.putInt("effectsize", timeD.size());
		prefEditor.commit();
	}

	/**
	 * For the Rate This App Count
	 * 
	 * @param a
	 */

	void setRateAppCount(int a) {
		SharedPreferences.Editor prefEditor = photoeditorPref.edit();
		prefEditor.putInt(RATE_THIS_APP_COUNT, a);
		prefEditor.commit();
	}

	int getRateThisAppCount() {
		return photoeditorPref.getInt(RATE_THIS_APP_COUNT, 0);
	}

}
