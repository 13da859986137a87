/*
 * Parses a profile XML stream with StAX in one forward pass and looks only at start elements. The
 * user, support, connection and apn elements each fill one part of the profile; other elements and
 * text are skipped. Attribute lookups go through attribute, which yields null for a missing
 * attribute, and through flag, which turns that null into false. Connection elements are handed to
 * readConnection, which picks a ConnectionInfo constructor by which rate attributes are present.
 * It then applies the APN flag, the APN name and the active state in a fixed order.
 */
package com.weldazo.commonlib;

import com.weldazo.cnm.bo.APNDetails;
import com.weldazo.userprofiles.bo.ConnectionInfo;
import com.weldazo.userprofiles.bo.Corporate;
import com.weldazo.userprofiles.bo.User;
import com.weldazo.userprofiles.bo.UserProfile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads a user profile file written by StaxUserProfileWriter.
 */
public class StaxUserProfileReader {

	/**
	 * Fills the given profile from the stream and returns it. Given a null profile, it returns a
	 * new one without APN list. A null stream returns the given profile unchanged. The stream is
	 * closed when done.
	 */
	public static UserProfile parseUserProfileXML(InputStream stream, UserProfile profile)
	{
		// This check comes before a profile is created, so a null stream with a null profile
		// yields null.
		if(stream == null)
		{
			return profile;
		}
		if(profile == null)
		{
			profile = new UserProfile(new ArrayList<ConnectionInfo>(), null, null);
		}
		try
		{
			XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(stream);
			// Each pass reads one event, and only START_ELEMENT events carry the attributes read
			// below, so end tags, text and the document start are skipped. Elements are matched by
			// local name, so their nesting depth does not matter.
			while(reader.hasNext())
			{
				if(reader.next() != XMLStreamConstants.START_ELEMENT)
				{
					continue;
				}
				String element = reader.getLocalName();
				if(element.equals("user"))
				{
					// The user element also sets both passwords. closeconn and admin read as false
					// when missing, because flag maps a null attribute to false.
					profile.setUser(new User(attribute(reader, "name"), attribute(reader, "setting"),
							flag(reader, "closeconn"), flag(reader, "admin")));
					profile.setUserPassword(attribute(reader, "password"));
					profile.setAdminPassword(attribute(reader, "adminpassword"));
				}
				else if(element.equals("support"))
				{
					// A fresh Corporate is built for each support element, so a later support
					// element replaces an earlier one. Only the support types present as
					// attributes are added; for example, an element with only email gives a
					// Corporate whose telephone stays unavailable.
					Corporate corporate = new Corporate();
					String[] suppTypes = {"telephone", "email", "website"};
					for(String suppType : suppTypes)
					{
						if(attribute(reader, suppType) != null)
						{
							corporate.addSupportInfo(suppType, attribute(reader, suppType));
						}
					}
					profile.setSupportInfo(corporate);
				}
				else if(element.equals("connection"))
				{
					// Connections are added in document order, so the list keeps the order the
					// writer used.
					profile.addConnectionInfo(readConnection(reader));
				}
				else if(element.equals("apn") && profile.getAPNDetailsList() != null)
				{
					// apn elements are read only when the profile already holds an APN list. Each
					// entry then goes to the list and to both maps, which UserProfileTest shows
					// are keyed by display name.
					APNDetails apnDetails = new APNDetails(attribute(reader, "displayname"), attribute(reader, "apnname"),
							attribute(reader, "username"), attribute(reader, "userpass"), attribute(reader, "credential"));
					profile.setAPNDetailsList(apnDetails);
					profile.setAPNInfoMap(apnDetails);
					profile.setAPNCredInfoMap(apnDetails);
				}
			}
			// Closing the XMLStreamReader does not close the underlying stream, which is why the
			// finally block closes it as well.
			reader.close();
		}
		catch(XMLStreamException e)
		{
			// A malformed document is only printed; the profile is still returned with whatever
			// elements were read before the error.
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// This runs on every path, including a NumberFormatException from readConnection,
				// which is not caught here.
				stream.close();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		return profile;
	}

	/**
	 * A connection with any bit rate is built with the constructor that takes them, which takes
	 * its desired and minimum rate from the downlink rates; one without, with the one that takes
	 * desired and minimum rate.
	 */
	private static ConnectionInfo readConnection(XMLStreamReader reader)
	{
		// Rates are kept in the writer's order: requested max up and down, requested guaranteed up
		// and down, then minimum max up and down and minimum guaranteed up and down. Indexes 1, 3,
		// 5 and 7 are therefore the downlink values.
		String[] bitRates = {attribute(reader, "reqmaxup"), attribute(reader, "reqmaxdown"),
				attribute(reader, "reqguaranteedup"), attribute(reader, "reqguaranteeddown"),
				attribute(reader, "minmaxup"), attribute(reader, "minmaxdown"),
				attribute(reader, "minguaranteedup"), attribute(reader, "minguaranteeddown")};
		boolean bBitRates = false;
		for(String bitRate : bitRates)
		{
			// This becomes true as soon as one of the eight rates is present. For example, a
			// connection with only minguaranteeddown set still takes the bit-rate constructor, and
			// the other seven pass as null.
			bBitRates = bBitRates || bitRate != null;
		}
		String type = attribute(reader, "type");
		String qos = attribute(reader, "qos");
		// id and order are required: Integer.parseInt throws NumberFormatException on a missing or
		// non-numeric value.
		int id = Integer.parseInt(attribute(reader, "id"));
		int order = Integer.parseInt(attribute(reader, "order"));
		ConnectionInfo cmi;
		if(bBitRates)
		{
			cmi = new ConnectionInfo(type, qos, id, order, attribute(reader, "iconpath"), attribute(reader, "iconlabel"),
					bitRates[0], bitRates[1], bitRates[2], bitRates[3], bitRates[4], bitRates[5], bitRates[6], bitRates[7],
					flag(reader, "errorcorrection"), attribute(reader, "dnsstate"), attribute(reader, "ipmode"),
					attribute(reader, "staticip"), attribute(reader, "primarydns"), attribute(reader, "secondarydns"),
					flag(reader, "headercompression"), flag(reader, "iconvisible"), attribute(reader, "tft"));
		}
		else
		{
			cmi = new ConnectionInfo(type, qos, id, order, attribute(reader, "iconpath"), attribute(reader, "iconlabel"),
					attribute(reader, "desiredrate"), attribute(reader, "minimumrate"),
					flag(reader, "errorcorrection"), attribute(reader, "dnsstate"), attribute(reader, "ipmode"),
					attribute(reader, "staticip"), attribute(reader, "primarydns"), attribute(reader, "secondarydns"),
					flag(reader, "headercompression"), flag(reader, "iconvisible"), attribute(reader, "tft"));
		}
		// These four setters apply after construction whichever constructor ran, and a missing
		// attribute sets null.
		cmi.setPreText(attribute(reader, "pretext"));
		cmi.setButtonState(attribute(reader, "buttonstate"));
		cmi.setPD1(attribute(reader, "pd1"));
		cmi.setPD2(attribute(reader, "pd2"));
		// updateAPN changes nothing on an active connection, so the state is set last.
		cmi.setAPNEditedManually(flag(reader, "apnmanual"));
		cmi.updateAPN(attribute(reader, "apnname"), attribute(reader, "apndisplayname"));
		cmi.setState(flag(reader, "active"));
		return cmi;
	}

	private static String attribute(XMLStreamReader reader, String name)
	{
		// Looks the attribute up with no namespace and returns null when the current element lacks
		// it.
		return reader.getAttributeValue(null, name);
	}

	private static boolean flag(XMLStreamReader reader, String name)
	{
		// Only the text true, in any letter case, gives true; a missing or any other value gives
		// false.
		return Boolean.parseBoolean(attribute(reader, name));
	}
}
