/*
 * Drives ProfileResourceManager against real files under the working directory and checks each
 * change by reading the file back. Most operations come in two forms: one acts on the signed-in
 * profile, and one takes a user name and acts on that user's file. idsOnFile and connectionOnFile
 * read a fresh copy by file name, never the in-memory current profile, so they show what was
 * written.
 */
package com.weldazo.userprofiles.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.weldazo.cnm.bo.APNDetails;
import com.weldazo.cnm.model.CNMDataModel;
import com.weldazo.resourcemgt.exception.NoSuchUserException;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.userprofiles.bo.ConnectionInfo;
import com.weldazo.userprofiles.bo.Corporate;
import com.weldazo.userprofiles.bo.User;
import com.weldazo.userprofiles.bo.UserProfile;
import com.weldazo.userprofiles.exception.NoSuchUserProfileException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The current profile is dora's, signed in once for the class; each test changes only its own
 * connections, and the other users are each test's own.
 */
public class ProfileResourceManagerTest {

	private static ProfileResourceManager manager = ProfileResourceManager.getManager();

	@BeforeClass
	public static void signInDora()
	{
		// Writes the profile file before signing in, so that loading the current profile finds it;
		// the support info has only a telephone number.
		manager.addProfile(connection(1), new User("dora", "low", true, false), new Corporate("555-0100", null, null));
		SecurityManager.getSecurityManager().setSessionInfo(new SessionInfo("dora"));
		// Loads the current profile now that the session names its user; the tests below depend on
		// it being loaded.
		UserProfile.getUserProfile();
	}

	public static ConnectionInfo connection(int id)
	{
		// id serves as both connection id and order. With no bit rates this uses the
		// desired-and-minimum constructor with rates 64 and 32, and no APN is set. Other test
		// classes reuse it.
		return new ConnectionInfo("Internet", "Background", id, id, "web.png", "Web", "64", "32", false,
				"dynamic", "dynamic", null, null, null, false, true, null);
	}

	private static List<Integer> idsOnFile(String userName) throws NoSuchUserProfileException
	{
		List<Integer> ids = new ArrayList<Integer>();
		// The name plus .xml selects the file, and the ids come in file order, which is the order
		// the connections were added.
		for(ConnectionInfo cmi : manager.getUserProfile(userName + ".xml").getConnectionInfoList())
		{
			ids.add(cmi.getConnectionId());
		}
		return ids;
	}

	private static ConnectionInfo connectionOnFile(String userName, int id) throws NoSuchUserProfileException
	{
		for(ConnectionInfo cmi : manager.getUserProfile(userName + ".xml").getConnectionInfoList())
		{
			if(cmi.getConnectionId() == id)
			{
				return cmi;
			}
		}
		// Returns null when the id is absent, so a following assertion fails with a
		// NullPointerException rather than a message.
		return null;
	}

	@Test
	public void addProfileWritesTheUsersFile() throws Exception
	{
		// Passing null support info writes no support element, so the copy read back has none.
		manager.addProfile(connection(3), new User("eve", "high", false, true), null);

		UserProfile profile = manager.getUserProfile("eve.xml");
		assertEquals("high", profile.getUser().getSetting());
		assertTrue(profile.getUser().isAdmin());
		assertNull(profile.getSupportInfo());
		assertEquals(Arrays.asList(3), idsOnFile("eve"));
	}

	@Test
	public void addConnectionAppendsToTheFile() throws Exception
	{
		// Without a user name, the connection goes to the signed-in profile's file.
		manager.addConnection(connection(5));
		assertTrue(idsOnFile("dora").contains(5));

		manager.addProfile(connection(1), new User("finn", "low", true, false), null);
		// The named form appends after the profile's first connection, giving ids 1 then 2.
		manager.addConnection("finn", connection(2));
		assertEquals(Arrays.asList(1, 2), idsOnFile("finn"));
	}

	@Test
	public void deleteConnRemovesTheConnection() throws Exception
	{
		manager.addConnection(connection(6));
		// Removes by connection id, not by position.
		manager.deleteConn(6);
		assertFalse(idsOnFile("dora").contains(6));

		manager.addProfile(connection(1), new User("gail", "low", true, false), null);
		manager.addConnection("gail", connection(2));
		// Deleting id 1 leaves only id 2.
		manager.deleteConn("gail", 1);
		assertEquals(Arrays.asList(2), idsOnFile("gail"));
	}

	@Test
	public void updateConnInfoReplacesTheConnection() throws Exception
	{
		manager.addConnection(connection(7));
		ConnectionInfo changed = connection(7);
		changed.setPreText("changed");
		// A connection with the same id replaces the stored one: the pre-text changes and id 7
		// still appears once.
		manager.updateConnInfo(changed);
		assertEquals("changed", connectionOnFile("dora", 7).getPreText());
		assertEquals(1, Collections.frequency(idsOnFile("dora"), 7));

		manager.addProfile(connection(1), new User("hugo", "low", true, false), null);
		changed = connection(1);
		changed.setButtonState("connected");
		manager.updateConnInfo("hugo", changed);
		assertEquals("connected", connectionOnFile("hugo", 1).getButtonState());
		assertEquals(Arrays.asList(1), idsOnFile("hugo"));

		List<ConnectionInfo> list = new ArrayList<ConnectionInfo>(manager.getConnList());
		list.add(connection(8));
		// The list form keeps the given list object as the profile's connection list and hands the
		// same object to CNMDataModel. It also writes the list, so connection 8 reaches the file.
		manager.updateConnInfo(list);
		assertSame(list, manager.getConnList());
		assertSame(list, CNMDataModel.getCNMDataModelInstance().getUiInfoList());
		assertTrue(idsOnFile("dora").contains(8));
	}

	@Test
	public void updateOrderSetsTheOrder() throws Exception
	{
		manager.addConnection(connection(9));
		// The arguments are the connection id, then the new order: connection 9 gets order 3.
		manager.updateOrder(9, 3);
		assertEquals(3, connectionOnFile("dora", 9).getConnectionOrder());

		manager.addProfile(connection(1), new User("ida", "low", true, false), null);
		manager.updateOrder("ida", 1, 4);
		assertEquals(4, connectionOnFile("ida", 1).getConnectionOrder());
	}

	@Test
	public void passwordsAreChangedAndReadBack() throws Exception
	{
		manager.changeUserPassword("secret");
		manager.changeUserAdminPassword("root");
		assertEquals("secret", manager.getUserPassword());
		assertEquals("root", manager.getUserAdminPass());
		// The named getters read the file, so matching the current-profile getters shows that the
		// change was written.
		assertEquals("secret", manager.getUserPassword("dora"));
		assertEquals("root", manager.getUserAdminPass("dora"));

		manager.addProfile(connection(1), new User("jon", "low", true, false), null);
		manager.changeUserPassword("jon", "jonpass");
		manager.changeUserAdminPassword("jon", "jonadmin");
		assertEquals("jonpass", manager.getUserPassword("jon"));
		assertEquals("jonadmin", manager.getUserAdminPass("jon"));
	}

	@Test
	public void unknownUsersAreRefused()
	{
		// User lookups refuse an unknown name with NoSuchUserException, while profile-file
		// operations throw NoSuchUserProfileException.
		assertThrows(NoSuchUserException.class, () -> manager.getUserPassword("nobody"));
		assertThrows(NoSuchUserException.class, () -> manager.getUserAdminPass("nobody"));
		assertThrows(NoSuchUserException.class, () -> manager.getUser("nobody"));
		assertThrows(NoSuchUserProfileException.class, () -> manager.getUserProfile("nobody.xml"));
		assertThrows(NoSuchUserProfileException.class, () -> manager.addConnection("nobody", connection(1)));
	}

	@Test
	public void supportInfoIsWrittenWithItsAvailability() throws Exception
	{
		assertEquals("555-0100", manager.getSupportInfo().getTelnum());

		Corporate corporate = new Corporate();
		corporate.addSupportInfo("email", "help@example.com");
		// The password is changed first to show that writing the support info keeps the rest of
		// the profile.
		manager.changeUserPassword("secret");
		manager.updateSupportInfo(corporate);
		// The object passed in becomes the support info itself, not a copy.
		assertSame(corporate, manager.getSupportInfo());
		assertEquals("secret", manager.getUserPassword("dora"));
		Corporate onFile = manager.getUserProfile("dora.xml").getSupportInfo();
		// Only the email was added, so on file the telephone is unavailable and null.
		assertTrue(onFile.isEmailIDAvailable());
		assertEquals("help@example.com", onFile.getEmailID());
		assertFalse(onFile.isTelephoneAvailable());
		assertNull(onFile.getTelnum());

		manager.addProfile(connection(1), new User("kim", "low", true, false), null);
		corporate = new Corporate();
		corporate.addSupportInfo("website", "www.example.com");
		manager.changeUserPassword("kim", "kimpass");
		manager.updateSupportInfo("kim", corporate);
		assertEquals("kimpass", manager.getUserPassword("kim"));
		onFile = manager.getUserProfile("kim.xml").getSupportInfo();
		assertTrue(onFile.isWebURLAvailable());
		assertEquals("www.example.com", onFile.getWebURL());
	}

	@Test
	public void usersAreReadAndUpdated() throws Exception
	{
		assertEquals("dora", manager.getCurrentUser().getUserName());

		// Updating the signed-in user's record also changes the current user.
		manager.updateUser(new User("dora", "medium", false, true));
		User user = manager.getUser("dora");
		assertEquals("medium", user.getSetting());
		assertTrue(user.isAdmin());
		assertFalse(user.canCloseConn());
		assertEquals("medium", manager.getCurrentUser().getSetting());

		// getAllUsers must yield one profile for each name that getAllUserNames returns.
		assertTrue(manager.getAllUserNames().contains("dora"));
		List<String> namesOfAllUsers = new ArrayList<String>();
		for(UserProfile profile : manager.getAllUsers())
		{
			namesOfAllUsers.add(profile.getUser().getUserName());
		}
		assertEquals(manager.getAllUserNames().size(), namesOfAllUsers.size());
		assertTrue(namesOfAllUsers.containsAll(manager.getAllUserNames()));
	}

	@Test
	public void noProfileFolderMeansNoUsers()
	{
		File folder = new File("com/weldazo/userprofiles");
		File aside = new File("com/weldazo/userprofiles-aside");
		// Moving the folder aside needs it to exist, which the class setup ensures by writing a
		// profile. The finally block moves it back so the other tests keep their files.
		assertTrue(folder.renameTo(aside));
		try
		{
			assertTrue(manager.getAllUserNames().isEmpty());
			assertTrue(manager.getAllUsers().isEmpty());
		}
		finally
		{
			aside.renameTo(folder);
		}
	}

	@Test
	public void profilesAndConnectionListsAreServed() throws Exception
	{
		// Without a name the manager returns the current profile object and its own connection
		// list; with a name it loads a separate copy.
		assertSame(UserProfile.getUserProfile(), manager.getUserProfile());
		assertSame(UserProfile.getUserProfile().getConnectionInfoList(), manager.getConnList());
		assertNotSame(manager.getUserProfile(), manager.getUserProfile("dora.xml"));
		assertEquals(1, manager.getMaxConnId());

		manager.addProfile(connection(3), new User("lena", "low", true, false), null);
		manager.addConnection("lena", connection(7));
		manager.addConnection("lena", connection(5));
		// The highest id wins, not the last added: ids 3, 7 and 5 give 7.
		assertEquals(7, manager.getMaxConnId("lena").getMaxConnectionId());
	}

	@Test
	public void apnListIsAddedUpdatedAndDeleted() throws Exception
	{
		APNDetails office = new APNDetails("Office", "office.apn", "u", "p", "PAP");
		APNDetails spare = new APNDetails("Spare", "spare.apn", "u", "p", "CHAP");
		// Both add forms put entries into the current profile's list. apnList holds that same
		// reference, so the removals below show up in it.
		manager.addAPNInfo(Arrays.asList(office));
		manager.writeAPNInfo(Arrays.asList(spare), UserProfile.getUserProfile());
		List<APNDetails> apnList = UserProfile.getUserProfile().getAPNDetailsList();
		assertTrue(apnList.contains(office) && apnList.contains(spare));

		// The false form removes the entry with that APN name.
		manager.updateAPNInfo("spare.apn", false);
		assertFalse(apnList.contains(spare));

		ConnectionInfo usingOffice = connection(10);
		usingOffice.setAPNEditedManually(true);
		usingOffice.updateAPN("office.apn", "Office");
		manager.addConnection(usingOffice);
		// Deleting an APN also resets connections that used it manually. The connection object in
		// the UI list is changed in place, and the file loses its APN name and display name.
		manager.deleteAPNInfo("office.apn");
		assertFalse(apnList.contains(office));
		assertFalse(usingOffice.isAPNEditedManually());
		assertNull(usingOffice.getAPNName());
		assertTrue(CNMDataModel.getCNMDataModelInstance().getUiInfoList().contains(usingOffice));
		ConnectionInfo onFile = connectionOnFile("dora", 10);
		assertFalse(onFile.isAPNEditedManually());
		assertNull(onFile.getAPNName());
		assertNull(onFile.getM_strDisplayAPNName());
	}

	@Test
	public void profileNamesOutsideTheFolderAreRefused()
	{
		// Each name holds a path separator or is a dot entry, and each of the three lookups must
		// refuse it with IllegalArgumentException instead of resolving it.
		for(String name : new String[] {"a/b", "a\\b", ".", ".."})
		{
			assertThrows(IllegalArgumentException.class, () -> manager.getUser(name));
			assertThrows(IllegalArgumentException.class, () -> manager.getUserProfile(name));
			assertThrows(IllegalArgumentException.class, () -> manager.loadUserProfile(name, false));
		}
	}

	@Test
	public void restrictionLevelIsTheUsersSetting() throws Exception
	{
		UserProfile profile = manager.getUserProfile("dora.xml");
		// The restriction level is stored as the user's setting, so both getters return the same
		// value.
		profile.setRestrictionLevel("strict");
		assertEquals("strict", profile.getRestrictionLevel());
		assertEquals("strict", profile.getUser().getSetting());
	}
}
