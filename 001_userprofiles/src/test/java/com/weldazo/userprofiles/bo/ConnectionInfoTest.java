/*
 * Checks how ConnectionInfo keeps a default and a manual APN name: the manual flag chooses which
 * slot updateAPN writes and getAPNName reads. The three-argument updateAPN treats an edit equal to
 * the default as no edit. An active connection ignores APN changes but not display-name changes.
 * Each test starts from ProfileResourceManagerTest.connection, which has no APN.
 */
package com.weldazo.userprofiles.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weldazo.userprofiles.service.ProfileResourceManagerTest;

import org.junit.Test;

public class ConnectionInfoTest {

	@Test
	public void updateApnKeepsDefaultOrManualNameByTheFlag()
	{
		ConnectionInfo cmi = ProfileResourceManagerTest.connection(1);
		assertNull(cmi.getAPNName());

		// With the flag off, the name goes to the default slot.
		cmi.updateAPN("internet", "Internet");
		assertEquals("internet", cmi.getAPNName());
		assertEquals("internet", cmi.getDefaultAPNName());
		assertFalse(cmi.isAPNEditedManually());

		// the flag alone moves no name
		cmi.setAPNEditedManually(true);
		assertNull(cmi.getAPNName());

		cmi.updateAPN("corp.apn", "Corporate");
		assertEquals("corp.apn", cmi.getAPNName());
		assertEquals("corp.apn", cmi.getManualAPNName());
		// Setting a manual name leaves no default name.
		assertNull(cmi.getDefaultAPNName());
		assertEquals("Corporate", cmi.getM_strDisplayAPNName());
	}

	@Test
	public void editedApnBecomesManualUnlessItIsTheDefault()
	{
		ConnectionInfo cmi = ProfileResourceManagerTest.connection(1);
		// false marks an update not made by the user, and it is stored as the default.
		cmi.updateAPN("internet", "Internet", false);
		assertEquals("internet", cmi.getDefaultAPNName());

		// The edit differs from the default only in letter case, so it counts as the default: the
		// flag stays off and the display name is not replaced by Other.
		cmi.updateAPN("INTERNET", "Other", true);
		assertFalse(cmi.isAPNEditedManually());
		assertEquals("Internet", cmi.getM_strDisplayAPNName());

		// A different name turns the flag on and becomes the current APN.
		cmi.updateAPN("corp.apn", "Corporate", true);
		assertTrue(cmi.isAPNEditedManually());
		assertEquals("corp.apn", cmi.getAPNName());

		// once manual, a later edit replaces the manual name
		cmi.updateAPN("other.apn", "Other", true);
		assertEquals("other.apn", cmi.getAPNName());
		assertEquals("Other", cmi.getM_strDisplayAPNName());
	}

	@Test
	public void activeConnectionKeepsItsApnButNotItsDisplayName()
	{
		ConnectionInfo cmi = ProfileResourceManagerTest.connection(1);
		cmi.updateAPN("internet", "Internet");
		cmi.setState(true);

		// Both forms of updateAPN are ignored while the connection is active.
		cmi.updateAPN("other.apn", "Other");
		cmi.updateAPN("corp.apn", "Corporate", true);
		assertEquals("internet", cmi.getAPNName());
		assertEquals("Internet", cmi.getM_strDisplayAPNName());

		// updateDisplayAPN still applies on an active connection.
		cmi.updateDisplayAPN("Shown");
		assertEquals("Shown", cmi.getM_strDisplayAPNName());

		cmi.setState(false);
		// Once the connection is inactive, APN updates apply again.
		cmi.updateAPN("other.apn", "Other");
		assertEquals("other.apn", cmi.getAPNName());
	}
}
