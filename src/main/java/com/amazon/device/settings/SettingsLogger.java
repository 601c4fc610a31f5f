/*
 * Records preference changes and clicks as timestamped lines in a rotating log file, only while
 * mEnabled is true. Each message is timestamped on the calling thread and written from an
 * AsyncTask. The first task to run lazily creates the shared static Logger with its file handler
 * and formatter.
 */
package com.amazon.device.settings;

import android.os.AsyncTask;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.util.Log;

import java.io.IOException;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class SettingsLogger {
	public static final String TAG = SettingsLogger.class.getSimpleName();

	private static Logger sLogger;
	private static boolean mEnabled = false;

	public static void logChange(Preference pref, Object newValue) {
		writeLog(pref.getTitle() + " changed to " + newValue);
	}

	public static void logClick(Preference pref) {
		if (pref instanceof SwitchPreference) {
			SwitchPreference switchPref = (SwitchPreference) pref;
			// For switches, the checked state chooses between "checked" and "unchecked".
			writeLog(pref.getTitle() + (switchPref.isChecked() ? " " : " un") + "checked");
		} else {
			writeLog(pref.getTitle() + " clicked");
		}
	}

	private static void writeLog(final String message) {
		if (mEnabled) {
			// The time is captured here and passed as the task parameter, so the record shows when
			// the event happened, not when it was written.
			new AsyncTask<Long, Void, Void>() {
				@Override
				protected Void doInBackground(Long... timeStamp) {
					// If the file handler cannot be created, this message is dropped.
					if (sLogger == null) {
						try {
							sLogger = Logger.getLogger(TAG);
							// Appends to two rotating files, numbered 0 and 1 through %g, each
							// capped at 1 MiB.
							FileHandler fileHandler = new FileHandler("/sdcard/settingslog.%g.txt",
									1024 * 1024, 2, true);
							fileHandler.setFormatter(new SettingsLogFormatter());
							sLogger.addHandler(fileHandler);
						} catch (IOException e) {
							Log.e(TAG, "Unable to create logger: " + e);
							return null;
						}
					}
					LogRecord record = new LogRecord(Level.INFO, message);
					record.setMillis(timeStamp[0]);
					sLogger.log(record);
					return null;
				}
			}.execute(System.currentTimeMillis());
		}
	}

	private static final class SettingsLogFormatter extends SimpleFormatter {

		@Override
		public final String format(final LogRecord record) {
			// Produces one line per record: the date, " - ", then the message.
			return new Date(record.getMillis()).toString() + " - " + record.getMessage() + "\n";
		}
	}

}
