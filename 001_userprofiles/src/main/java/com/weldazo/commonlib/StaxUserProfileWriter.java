/*
 * Serialises a UserProfile as one userprofile root holding empty elements, each on its own line.
 * The children are a user element with the two passwords, an optional support element, one
 * connection element per connection in list order, then one apn element per APN entry. Each
 * element is opened by startElement and given its attributes by writeAttribute, which skips nulls.
 * StAX attaches an attribute to the most recently opened element, so every attribute call must
 * follow its own startElement with nothing written in between. Booleans and numbers are written
 * with String.valueOf, the form that the reader's parseBoolean and parseInt take back.
 */
package com.weldazo.commonlib;

import com.weldazo.cnm.bo.APNDetails;
import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.userprofiles.bo.ConnectionInfo;
import com.weldazo.userprofiles.bo.Corporate;
import com.weldazo.userprofiles.bo.User;
import com.weldazo.userprofiles.bo.UserProfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes a user profile to com/weldazo/userprofiles/<user name>.xml, replacing the file. Each
 * value is an attribute; a null value is left out. StaxUserProfileReader reads the file back.
 */
public class StaxUserProfileWriter {

	/**
	 * A profile whose user has no name has no file, and nothing is written for it.
	 */
	public static void writeUserProfile(UserProfile profile)
	{
		// getUser is called without a null check, so the profile itself must not be null.
		User user = profile.getUser();
		if(user == null || user.getUserName() == null)
		{
			return;
		}
		// ResourceManager resolves the path against the working directory, so a user named x is
		// written to ./com/weldazo/userprofiles/x.xml. The user name goes into the path unchanged.
		URL url = ResourceManager.getResourceManager().getResourceURL("com/weldazo/userprofiles/" + user.getUserName() + ".xml");
		try
		{
			File file = new File(url.toURI());
			// This creates the profile folder on the first write. FileOutputStream then truncates
			// any existing file, so the whole profile must be written each time.
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try
			{
				// The writer encodes UTF-8 to match the declaration written next.
				XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
				writer.writeStartDocument("UTF-8", "1.0");
				writer.writeCharacters("\n");
				// The root is the only element with an end tag; every child is empty and carries
				// its data as attributes.
				writer.writeStartElement("userprofile");

				startElement(writer, "user");
				writeAttribute(writer, "name", user.getUserName());
				writeAttribute(writer, "setting", user.getSetting());
				writeAttribute(writer, "admin", String.valueOf(user.isAdmin()));
				writeAttribute(writer, "closeconn", String.valueOf(user.canCloseConn()));
				writeAttribute(writer, "password", profile.getUserPassword());
				writeAttribute(writer, "adminpassword", profile.getAdminPassword());

				Corporate corporate = profile.getSupportInfo();
				// With no support info nothing is written here, and the reader then sets none.
				if(corporate != null)
				{
					startElement(writer, "support");
					writeAttribute(writer, "telephone", corporate.getTelnum());
					writeAttribute(writer, "email", corporate.getEmailID());
					writeAttribute(writer, "website", corporate.getWebURL());
				}

				if(profile.getConnectionInfoList() != null)
				{
					for(ConnectionInfo cmi : profile.getConnectionInfoList())
					{
						writeConnection(writer, cmi);
					}
				}

				// These are written after the connections. The reader accepts apn elements in any
				// position, but only into a profile that holds an APN list.
				if(profile.getAPNDetailsList() != null)
				{
					for(APNDetails apnDetails : profile.getAPNDetailsList())
					{
						startElement(writer, "apn");
						writeAttribute(writer, "displayname", apnDetails.getDisplayName());
						writeAttribute(writer, "apnname", apnDetails.getApnName());
						writeAttribute(writer, "username", apnDetails.getUserName());
						writeAttribute(writer, "userpass", apnDetails.getUserPass());
						writeAttribute(writer, "credential", apnDetails.getCredentialString());
					}
				}

				// Puts the closing root tag on its own line after the last empty element.
				writer.writeCharacters("\n");
				writer.writeEndElement();
				writer.writeEndDocument();
				// Closing the XMLStreamWriter does not close out, which the finally block closes
				// on success and failure alike.
				writer.close();
			}
			finally
			{
				out.close();
			}
		}
		catch(URISyntaxException | IOException | XMLStreamException e)
		{
			// Failures are only printed, and the caller gets no signal of them.
			e.printStackTrace();
		}
	}

	private static void writeConnection(XMLStreamWriter writer, ConnectionInfo cmi) throws XMLStreamException
	{
		// Every getter is written, including both rate pairs and all eight bit rates, so the
		// reader can tell from the bit rates alone which constructor to use. A connection built
		// without bit rates has them null, and they are left out.
		startElement(writer, "connection");
		writeAttribute(writer, "id", String.valueOf(cmi.getConnectionId()));
		writeAttribute(writer, "order", String.valueOf(cmi.getConnectionOrder()));
		writeAttribute(writer, "type", cmi.getConnectionType());
		writeAttribute(writer, "qos", cmi.getConnectionQOS());
		writeAttribute(writer, "pretext", cmi.getPreText());
		writeAttribute(writer, "iconpath", cmi.getIconPath());
		writeAttribute(writer, "iconlabel", cmi.getIconLabel());
		writeAttribute(writer, "iconvisible", String.valueOf(cmi.isIconVisible()));
		writeAttribute(writer, "tft", cmi.getTFTName());
		writeAttribute(writer, "buttonstate", cmi.getButtonState());
		writeAttribute(writer, "desiredrate", cmi.getDesiredRate());
		writeAttribute(writer, "minimumrate", cmi.getMinimumRate());
		writeAttribute(writer, "reqmaxup", cmi.getReqMaxBitRateUpload());
		writeAttribute(writer, "reqmaxdown", cmi.getReqMaxBitRateDownload());
		writeAttribute(writer, "reqguaranteedup", cmi.getReqGuaranteedBitRateUpload());
		writeAttribute(writer, "reqguaranteeddown", cmi.getReqGuaranteedBitRateDownload());
		writeAttribute(writer, "minmaxup", cmi.getMinMaxBitRateUpload());
		writeAttribute(writer, "minmaxdown", cmi.getMinMaxBitRateDownload());
		writeAttribute(writer, "minguaranteedup", cmi.getMinGuaranteedBitRateUpload());
		writeAttribute(writer, "minguaranteeddown", cmi.getMinGuaranteedBitRateDownload());
		writeAttribute(writer, "errorcorrection", String.valueOf(cmi.getErrorCorrection()));
		writeAttribute(writer, "dnsstate", cmi.getDNSState());
		writeAttribute(writer, "ipmode", cmi.getIPMode());
		writeAttribute(writer, "staticip", cmi.getStaticIPAddress());
		writeAttribute(writer, "primarydns", cmi.getPrimaryDNSIPAddress());
		writeAttribute(writer, "secondarydns", cmi.getSecondaryDNSIPAddress());
		writeAttribute(writer, "headercompression", String.valueOf(cmi.getHeaderCompression()));
		writeAttribute(writer, "pd1", cmi.getPD1());
		writeAttribute(writer, "pd2", cmi.getPD2());
		// The APN name is written with its manual flag beside it; on reading, the flag decides
		// whether the name returns as the manual or the default APN.
		writeAttribute(writer, "apnname", cmi.getAPNName());
		writeAttribute(writer, "apnmanual", String.valueOf(cmi.isAPNEditedManually()));
		writeAttribute(writer, "apndisplayname", cmi.getM_strDisplayAPNName());
		// active comes last here, and the reader also applies it last, after the APN name.
		writeAttribute(writer, "active", String.valueOf(cmi.isActive()));
	}

	//each entry is an empty element on a line of its own
	private static void startElement(XMLStreamWriter writer, String name) throws XMLStreamException
	{
		// The newline also closes the start tag of the previous element, so all of that element's
		// attributes must be written before this call.
		writer.writeCharacters("\n");
		writer.writeEmptyElement(name);
	}

	private static void writeAttribute(XMLStreamWriter writer, String name, String value) throws XMLStreamException
	{
		// A null value leaves the attribute out, and the reader's getAttributeValue then returns
		// null, so null survives the round trip.
		if(value != null)
		{
			writer.writeAttribute(name, value);
		}
	}
}
