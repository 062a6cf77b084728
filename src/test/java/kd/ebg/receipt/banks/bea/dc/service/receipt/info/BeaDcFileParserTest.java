/*
 * Checks that BeaDcFileParser splits a downloaded name into the account, the yyyyMMdd day, and the
 * receipt number after the double underscore without its .pdf ending.
 */
package kd.ebg.receipt.banks.bea.dc.service.receipt.info;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class BeaDcFileParserTest {
    @Test
    void readsBackTheNameThatTheDownloadMakes() {
        BeaDcFileParser parser = new BeaDcFileParser();
        parser.setFileName("A1_20261215__x.pdf");
        assertEquals("A1", parser.getAccNo());
        assertEquals(LocalDate.of(2026, 12, 15), parser.getDate());
        assertEquals("x", parser.getReceiptNo());
    }
}
