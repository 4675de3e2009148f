/*
 * Keeps two in-memory indexes, records by key and purchases by name, filled through
 * package-private add methods; adding under an existing key or name replaces the earlier entry.
 */
package dravemex.utilities.gps.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingInventory {
	Map<String, SatelliteRecord> recordsByKey = new HashMap<String, SatelliteRecord>();
	Map<String, Purchase> satellitesByName = new HashMap<String, Purchase>();

	BillingInventory() {
	}

	public Purchase getSatellite(String name) {
		return satellitesByName.get(name);
	}

	/**
	 * Scans every purchase and keeps names whose group matches exactly; result order follows the
	 * hash map and is unspecified.
	 */
	List<String> getNamesByGroup(String groupName) {
		List<String> names = new ArrayList();
		for (Purchase s : satellitesByName.values()) {
			if (s.getGroup().equals(groupName)) {
				names.add(s.getName());
			}
		}
		return names;
	}

	void addRecord(SatelliteRecord r) {
		recordsByKey.put(r.getKey(), r);
	}

	void addSatellite(Purchase s) {
		satellitesByName.put(s.getName(), s);
	}
}
