/*
 * Stores one string per key, each in its own record store holding a single record; each call opens
 * the store, creating it if needed, and closes it again, and failures are printed rather than
 * thrown.
 */
package telviVel;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SaveData {

	// the value kept in the record store named by the key, "" when nothing is stored
	public static String load(String key) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			String value = "";
			if(store.getNumRecords() > 0) {
				value = new String(store.getRecord(1));
			}
			store.closeRecordStore();
			return value;
		} catch (RecordStoreException e) {
			System.out.println("Exception loading " + key + " " + e);
			return "";
		}
	}

	/**
	 * Overwrites record 1 when it exists, otherwise adds it; on an empty store addRecord gives id
	 * 1, which load reads back.
	 */
	public static void save(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte[] data = value.getBytes();
			if(store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			System.out.println("Exception saving " + key + " " + e);
		}
	}
}
