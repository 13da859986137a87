/*
 * Walks the current user's profile from no file to a saved and reloaded one. The session user set
 * through SecurityManager decides which file UserProfile loads. Changes made through
 * ProfileResourceManager are written to that file, and UserProfile.loadUserProfile reads them back
 * into a new current profile.
 */
package com.weldazo.userprofiles.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weldazo.cnm.bo.APNDetails;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.userprofiles.service.ProfileResourceManager;
import com.weldazo.userprofiles.service.ProfileResourceManagerTest;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class UserProfileTest {

	@Test
	public void signedInUserProfileIsLoadedFromItsFile() throws Exception
	{
		ProfileResourceManager manager = ProfileResourceManager.getManager();
		// Removing the file first makes every run start from the no-file case.
		new File("com/weldazo/userprofiles/carol.xml").delete();
		// UserProfile chooses the file by the session's user id, so the session must be set before
		// getUserProfile.
		SecurityManager.getSecurityManager().setSessionInfo(new SessionInfo("carol"));

		// no file yet: an empty profile
		UserProfile empty = UserProfile.getUserProfile();
		assertNull(empty.getUser().getUserName());
		assertTrue(empty.getConnectionInfoList().isEmpty());

		// first sign-in
		manager.loadUserProfile("carol", true);
		User user = manager.getCurrentUser();
		assertEquals("carol", user.getUserName());
		// A first sign-in gives the default setting none, with admin and close-connection rights.
		assertEquals("none", user.getSetting());
		assertTrue(user.isAdmin() && user.canCloseConn());

		manager.addConnection(ProfileResourceManagerTest.connection(4));
		manager.changeUserPassword("secret");
		manager.addAPNInfo(Arrays.asList(new APNDetails("Work", "work.apn", "worker", "pw", "PAP")));

		// Reloads from the file; the new object shows that the writes reached disk.
		UserProfile.loadUserProfile();
		UserProfile loaded = UserProfile.getUserProfile();
		assertNotSame(empty, loaded);
		assertEquals("carol", loaded.getUser().getUserName());
		assertEquals("secret", loaded.getUserPassword());
		// Connection id 4 is the only one, so it is also the highest.
		assertEquals(4, loaded.getMaxConnectionId());
		assertEquals(1, loaded.getAPNDetailsList().size());
		// The info map holds the APN name and credential, joined by a comma and keyed by display
		// name.
		assertEquals("work.apn,PAP", loaded.getAPNInfoMap().get("Work"));
		// The credential map holds user name, password and credential in that order.
		assertEquals("worker,pw,PAP", loaded.getAPNCredInfoMap().get("Work"));

		// a copy loaded by name has no APN list
		assertNull(manager.getUserProfile("carol.xml").getAPNDetailsList());
	}
}
