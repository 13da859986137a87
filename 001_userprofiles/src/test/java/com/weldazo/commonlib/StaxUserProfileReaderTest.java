/*
 * Round-trips connections through StaxUserProfileWriter and StaxUserProfileReader and compares
 * every getter. It also checks how the reader handles a null stream and that it closes the stream
 * it is given. writeAndRead writes a profile for one fixed user into the profile folder under the
 * working directory, then parses that file into a fresh profile. The returned list therefore holds
 * only the file's connections, in file order.
 */
package com.weldazo.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.weldazo.userprofiles.bo.ConnectionInfo;
import com.weldazo.userprofiles.bo.User;
import com.weldazo.userprofiles.bo.UserProfile;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StaxUserProfileReaderTest {

	private static List<ConnectionInfo> writeAndRead(ConnectionInfo... connections) throws IOException
	{
		UserProfile profile = new UserProfile(Arrays.asList(connections), new User("rita", null, false, false), null);
		StaxUserProfileWriter.writeUserProfile(profile);
		// The relative FileInputStream path matches the writer's, since ResourceManager also
		// resolves paths against the working directory.
		return StaxUserProfileReader.parseUserProfileXML(new FileInputStream("com/weldazo/userprofiles/rita.xml"), null)
				.getConnectionInfoList();
	}

	private static void assertSameValues(ConnectionInfo expected, ConnectionInfo actual)
	{
		// The 33 values are compared by index, and the failure message names the index that
		// differs; for example, value 0 is the connection id and value 32 the active state.
		Object[] expectedValues = values(expected);
		Object[] actualValues = values(actual);
		for(int i = 0; i < expectedValues.length; i++)
		{
			assertEquals("value " + i, expectedValues[i], actualValues[i]);
		}
	}

	private static Object[] values(ConnectionInfo cmi)
	{
		// Ints and booleans are boxed, so assertEquals compares them with equals. The desired and
		// minimum rates are included, which the bit-rate constructor derives from the downlink
		// rates.
		return new Object[] {cmi.getConnectionId(), cmi.getConnectionOrder(), cmi.getConnectionType(),
				cmi.getConnectionQOS(), cmi.getPreText(), cmi.getIconPath(), cmi.getIconLabel(), cmi.isIconVisible(),
				cmi.getTFTName(), cmi.getButtonState(), cmi.getDesiredRate(), cmi.getMinimumRate(),
				cmi.getReqMaxBitRateUpload(), cmi.getReqMaxBitRateDownload(), cmi.getReqGuaranteedBitRateUpload(),
				cmi.getReqGuaranteedBitRateDownload(), cmi.getMinMaxBitRateUpload(), cmi.getMinMaxBitRateDownload(),
				cmi.getMinGuaranteedBitRateUpload(), cmi.getMinGuaranteedBitRateDownload(), cmi.getErrorCorrection(),
				cmi.getDNSState(), cmi.getIPMode(), cmi.getStaticIPAddress(), cmi.getPrimaryDNSIPAddress(),
				cmi.getSecondaryDNSIPAddress(), cmi.getHeaderCompression(), cmi.getPD1(), cmi.getPD2(),
				cmi.getAPNName(), cmi.isAPNEditedManually(), cmi.getM_strDisplayAPNName(), cmi.isActive()};
	}

	@Test
	public void connectionsReadBackWithTheConstructorForTheirRates() throws Exception
	{
		// The eight bit rates are given as 1 to 8 in reader order, so the downlink minimum max
		// rate is 6 and the downlink minimum guaranteed rate is 8. Those are the values checked
		// below as the desired and minimum rate.
		ConnectionInfo withBitRates = new ConnectionInfo("Video", "Conversational", 2, 1, "video.png", "Video",
				"1", "2", "3", "4", "5", "6", "7", "8", true, "static", "static", "ip", "dns1", "dns2", true, false, "tft");
		withBitRates.setPreText("pre");
		// A null button state is left out by the writer and must read back as null.
		withBitRates.setButtonState(null);
		withBitRates.setPD1("pd1");
		withBitRates.setPD2("pd2");
		// With no bit rates, the reader must take the desired-and-minimum constructor; the null
		// icon path and DNS fields are left out of the file.
		ConnectionInfo streaming = new ConnectionInfo("Streaming", "Streaming", 5, 2, null, "Stream",
				"384", "128", false, null, "dynamic", null, null, null, false, true, null);

		List<ConnectionInfo> read = writeAndRead(withBitRates, streaming);

		// Both connections come back, in the order written.
		assertEquals(2, read.size());
		assertSameValues(withBitRates, read.get(0));
		assertEquals("6", read.get(0).getDesiredRate());
		assertEquals("8", read.get(0).getMinimumRate());
		assertSameValues(streaming, read.get(1));
		assertNull(read.get(1).getReqMaxBitRateUpload());
	}

	@Test
	public void manualAndDefaultApnReadBackOnActiveConnections() throws Exception
	{
		// The default-APN connection is made active after its APN is set, the same order the
		// reader uses.
		ConnectionInfo byDefault = new ConnectionInfo("Internet", "Background", 1, 1, null, null,
				"64", "32", false, null, null, null, null, null, false, true, null);
		byDefault.updateAPN("internet", "Internet");
		byDefault.setState(true);
		ConnectionInfo manual = new ConnectionInfo("Internet", "Background", 2, 2, null, null,
				"64", "32", false, null, null, null, null, null, false, true, null);
		// The flag goes first so that the name lands in the manual slot.
		manual.setAPNEditedManually(true);
		manual.updateAPN("corp.apn", "Corporate");
		manual.setState(true);

		List<ConnectionInfo> read = writeAndRead(byDefault, manual);

		assertSameValues(byDefault, read.get(0));
		// Reading back must put each name in the same slot. That depends on the reader setting the
		// manual flag before updateAPN and the active state after it.
		assertEquals("internet", read.get(0).getDefaultAPNName());
		assertSameValues(manual, read.get(1));
		assertEquals("corp.apn", read.get(1).getManualAPNName());
		assertNull(read.get(1).getDefaultAPNName());
	}

	@Test
	public void streamIsClosedAndNullStreamChangesNothing() throws Exception
	{
		// A null stream returns the profile argument, here null, without creating one.
		assertNull(StaxUserProfileReader.parseUserProfileXML(null, null));
		// The cast picks the constructor that takes a single connection.
		UserProfile profile = new UserProfile((ConnectionInfo) null, null, null);
		assertSame(profile, StaxUserProfileReader.parseUserProfileXML(null, profile));
		assertNull(profile.getUser());

		final boolean[] closed = {false};
		// Records close so the test can see that the reader closes its input, even though the
		// document has no connections.
		FilterInputStream stream = new FilterInputStream(new ByteArrayInputStream(
				"<userprofile><user name=\"sam\" admin=\"true\"/></userprofile>".getBytes("UTF-8")))
		{
			@Override
			public void close() throws IOException
			{
				closed[0] = true;
				super.close();
			}
		};
		UserProfile read = StaxUserProfileReader.parseUserProfileXML(stream, null);
		assertTrue(closed[0]);
		// The user element sets admin but not closeconn, and only the name and admin are checked.
		assertEquals("sam", read.getUser().getUserName());
		assertTrue(read.getUser().isAdmin());
	}
}
