/*
 * Tests NmeaParser on NMEA sentences. It reads sea-level altitude from GGA and GNS sentences, and
 * position, horizontal and vertical dilution of precision from GSA. A malformed sentence, one of
 * the other type, or one with empty fields yields null.
 */
package dravemex.utilities.gps.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dravemex.utilities.gps.model.DilutionOfPrecision;

@RunWith(RobolectricTestRunner.class)
public class NmeaParserTest {
    private static final String GGA = "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47";
    private static final String GSA = "$GNGSA,A,3,21,05,29,25,12,10,26,02,,,,,1.2,0.7,1.0,1*3A";

    @Test
    public void parsesAltitudeOfGgaAndGns() {
        // A trailing CRLF is tolerated.
        assertEquals(545.4, NmeaParser.parseAltitudeMsl(GGA + "\r\n"), 0);
        // In GNS the altitude, 25.63, sits at a different field position than in GGA.
        assertEquals(25.63, NmeaParser.parseAltitudeMsl(
                "$GNGNS,014035.00,4332.69262,S,17235.48549,E,RR,13,0.9,25.63,11.24,,,V*0A"), 0);
    }

    @Test
    public void parsesDopOfGsa() {
        DilutionOfPrecision dop = NmeaParser.parseDop(GSA);
        assertEquals(1.2, dop.getPositionDop(), 0);
        assertEquals(0.7, dop.getHorizontalDop(), 0);
        assertEquals(1.0, dop.getVerticalDop(), 0);
    }

    @Test
    public void malformedOrEmptyGivesNull() {
        // The null cases, in order: a changed checksum, a truncated sentence, a missing leading $,
        // and a sentence of the wrong type for each parser.
        assertNull(NmeaParser.parseAltitudeMsl(GGA.replace("*47", "*48")));
        assertNull(NmeaParser.parseAltitudeMsl(GGA.substring(0, 60)));
        assertNull(NmeaParser.parseAltitudeMsl(GGA.substring(1)));
        assertNull(NmeaParser.parseAltitudeMsl(GSA));
        assertNull(NmeaParser.parseDop(GGA));
        // A sentence without a fix, with empty altitude and DOP fields, gives null rather than
        // zero.
        assertNull(NmeaParser.parseAltitudeMsl("$GPGGA,123519,4807.038,N,01131.000,E,0,00,,,M,,M,,*52"));
        assertNull(NmeaParser.parseDop("$GPGSA,A,1,,,,,,,,,,,,,,,*1E"));
    }
}
