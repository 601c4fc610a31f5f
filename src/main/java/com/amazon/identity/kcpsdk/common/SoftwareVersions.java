/*
 * Holds software version name/value pairs as two parallel public lists that callers fill directly,
 * and reads them back by index. XMLSoftwareVersions uses these getters to write one XML element
 * per pair.
 */
package com.amazon.identity.kcpsdk.common;

import com.amazon.identity.auth.device.utils.MAPLog;

import java.util.ArrayList;
import java.util.List;

public class SoftwareVersions {

	//--------------------------------------------------------------------------
	// TAG: the generated logcat tag
	// mNames: the names of the software versions
	// mValues: the values of the software versions, at the same indices as mNames
	//--------------------------------------------------------------------------
	private static final String TAG = SoftwareVersions.class.getName();
	/**
	 * Entry i of mNames pairs with entry i of mValues. Callers must add to both lists together,
	 * because the count comes from mNames alone.
	 */
	public final List<String> mNames;
	public final List<String> mValues;

	/*
	 * Default no-arg constructor
	 */
	public SoftwareVersions()
	{
		mNames = new ArrayList<String>();
		mValues = new ArrayList<String>();
	}

	/*
	 * Gets the number of Versions in this SoftwareVersions object.
	 */
	public final long getNumVersions()
	{
		// The count is taken only from mNames. Both getters bound their check by this size.
		return mNames.size();
	}

	/*
	 * Gets the name of the indexed Version in this SoftwareVersions object.
	 */
	public final String getVersionName(final long index)
	{
		if (index >= getNumVersions())
		{
			MAPLog.e(TAG, "SoftwareVersions: getVersionName: index is out of range");
		}

		// The long index is narrowed to int for List.get. The range check above only logs and does
		// not return early.
		return mNames.get((int) index);
	}

	/*
	 * Gets the value of the indexed Version in this SoftwareVersions object.
	 */
	public final String getVersionValue(final long index)
	{
		if (index >= getNumVersions())
		{
			MAPLog.e(TAG, "SoftwareVersions: getVersionValue: index is out of range");
		}

		return mValues.get((int) index);
	}
}
