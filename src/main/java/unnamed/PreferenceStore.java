package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Keeps a value under a key in the record store: one store a key, one record
 * a store.
 */
public final class PreferenceStore {

	/**
	 * Returns the value saved under the key, or "" when none was.
	 */
	public static final String load(String key) {
		String value = "";
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			if (store.getNumRecords() > 0) {
				// Record ids start at 1, and only one record is ever added, so record 1 holds the
				// value.
				value = new String(store.getRecord(1));
			}
			store.closeRecordStore();
		} catch (Exception e) {
			// On any failure the value stays "".
			System.out.println("Exception in loading " + key + " " + e);
		}
		return value;
	}

	public static final void save(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte data[] = value.getBytes();
			// Overwrite record 1 when it exists, so the store never grows past one record.
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Exception in saving " + key + " " + e);
		}
	}
}
