/*
 * Lists five satellite navigation constellations as enum constants.
 */
package dravemex.utilities.gps.util;

public enum GnssSystem {
	NAVSTAR, GLONASS, QZSS, BEIDOU, GALILEO
}
