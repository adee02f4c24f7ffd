/*
 * Wraps one input stream and one output stream on the Activity's private files; callers open, read
 * or write a whole buffer, then close. Read, write and close swallow IOException, so a failure
 * there gives no signal to the caller.
 */
package com.game.DragonGem;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import android.app.Activity;

/**
 * One file in the app's private files, read or written whole.
 */
public class DataAccess {
	private FileInputStream m_In;
	private FileOutputStream m_Out;

	/** False when there is no such file yet. */
	public boolean OpenInputFile(Activity act, String name) {
		try {
			m_In = act.openFileInput(name);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public boolean OpenOutFile(Activity act, String name) {
		try {
			// MODE_PRIVATE writes over any existing file of that name rather than appending to it.
			m_Out = act.openFileOutput(name, Activity.MODE_PRIVATE);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void read(byte[] buff) {
		try {
			// One read call that fills buff with at most buff.length bytes; the count read is not
			// returned to the caller.
			m_In.read(buff);
		} catch (IOException e) {
		}
	}

	public void write(byte[] buff) {
		try {
			m_Out.write(buff);
		} catch (IOException e) {
		}
	}

	public void CloseInputFile() {
		try {
			m_In.close();
		} catch (IOException e) {
		}
	}

	public void CloseOutputFile() {
		try {
			m_Out.close();
		} catch (IOException e) {
		}
	}
}
