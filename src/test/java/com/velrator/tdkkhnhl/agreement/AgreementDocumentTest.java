/*
 * Checks that ofKey returns a document with HTML for each of the four known keys, and null for an
 * unknown key such as second.
 */
package com.velrator.tdkkhnhl.agreement;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AgreementDocumentTest {

    @Test
    public void ofKeyGivesKnownDocumentsAndNullOtherwise() {
        for (String key : new String[]{"user", "policy", "third", "first"}) {
            assertNotNull(key, AgreementDocument.ofKey(key).getHtml());
        }
        assertNull(AgreementDocument.ofKey("second"));
    }
}
