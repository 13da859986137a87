/*
 * Runs profile calls with no session set: the profile then has no user name and no connections,
 * changing the password leaves no null.xml behind, and loading a named user still reads that
 * user's file and prints the result.
 */
package com.weldazo.userprofiles.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weldazo.userprofiles.bo.UserProfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Nobody is signed in for this class.
 */
public class SignInTest {

	@Test
	public void profileWithoutSessionIsEmptyAndWritesNoFile()
	{
		UserProfile profile = UserProfile.getUserProfile();
		assertNull(profile.getUser().getUserName());
		assertTrue(profile.getConnectionInfoList().isEmpty());

		ProfileResourceManager.getManager().changeUserPassword("unsaved");
		assertFalse(new File("com/weldazo/userprofiles/null.xml").exists());
	}

	@Test
	public void laterSignInReadsTheUsersFile() throws Exception
	{
		File file = new File("com/weldazo/userprofiles/gus.xml");
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		// The text stops inside the opening user tag, so reading it must fail.
		writer.write("<userprofile><user name=\"gus\"");
		writer.close();

		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// Capturing both streams lets the test check what loading prints; the finally block
		// restores them and deletes gus.xml even if loading throws.
		System.setOut(new PrintStream(printed, true));
		System.setErr(new PrintStream(errors, true));
		try
		{
			ProfileResourceManager.getManager().loadUserProfile("gus", false);
		}
		finally
		{
			System.setOut(out);
			System.setErr(err);
			file.delete();
		}
		// the file is read: its broken XML is reported, and the current user is reported
		assertTrue(errors.toString().contains("XMLStreamException"));
		assertTrue(printed.toString().contains("isAuthenticated() false"));
	}
}
