package com.weldazo.userprofiles.bo;

/**
 * This class holds the following information of a connection Connection type QoS 
 * Connection ID Connection order Icon Path Icon Label Button state Desired rate
 * minimum rate Error correction APN Type IP Mode DNS State IP address Primary
 * DNS Secondary DNS Header compression PD1 value PD2 value
 */
public class ConnectionInfo {

	private int m_nConnectionID;
	private int m_nConnectionOrder;
	private String m_strConnectionType;
	private String m_strPreText;
	private String m_strQOS;
	private String m_strIconPath;
	private String m_strIconLabel;
	private String m_strReqMaxBitRateUpload; // Required Maximum Bit Rate for Upload
	private String m_strReqMaxBitRateDownload; // Required Maximum Bit Rate for Download
	private String m_strMinMaxBitRateUpload; // Minimum Maximum Bit Rate for Upload
	private String m_strMinMaxBitRateDownload; // Minimum Maximum Bit Rate for Download
	private String m_strReqGuaranteedBitRateUpload; // Required Guaranteed Bit Rate for Upload
	private String m_strReqGuaranteedBitRateDownload; // Required Guaranteed Bit Rate for Download
	private String m_strMinGuaranteedBitRateUpload; // Minimum Guaranteed Bit Rate for Upload
	private String m_strMinGuaranteedBitRateDownload; // Minimum Guaranteed Bit Rate for Download
	private String m_strDesiredRate; // Desired Rate for the connection
	private String m_strMinimumRate; // Minimum Rate for the connection
	private boolean m_bErrorCorrection;
	private String m_strAPN;
	private String m_strDisplayAPNName;
	private String m_strAPNName;
	private String m_strIPMode;
	private String m_strDNSState;
	private String m_strIPAddress;
	private String m_strPrimaryDNS;
	private String m_strSecondaryDNS;
	private boolean m_bHeaderCompression;
	/**
	 * Stays true unless a constructor taking iconVisible or setVisible changes it, so the
	 * no-argument, 15-argument and 18-argument constructors leave the icon visible.
	 */
	private boolean m_bIconVisible = true;
	private String m_strTFTName;
	/**
	 * No constructor sets the button state; every new instance reports "available" until
	 * setButtonState is called.
	 */
	private String m_strConnButtonState = "available";
	private String m_strPD2; // PD2 value
	private String m_strPD1; // PD1 value
	private boolean def;
	private String m_strDefaultAPNName; // Holds the default APN
	private String m_strManualAPNName; // Holds the manual APN
	private boolean isActive = false; // If connection is active/in-active
	private boolean m_bAPNManuallyEdited = false; // To differentiate between default APN and manual APN
	

	public ConnectionInfo() {
	}

	/**
	 * Desired and minimum rates are not passed separately here; they are copied from the
	 * minimum-maximum and minimum-guaranteed downlink rates.
	 */
	public ConnectionInfo(String connType, String connQOS, int connID,
			int connOrder, String iconPath, String iconLabel,
			String reqMaxUplink, String reqMaxDownlink,
			String reqGuaranteedUplink, String reqGuaranteedDownlink,
			String minMaxUplink, String minMaxDownlink, String minGuaranteedUplink, String minGuaranteedDownlink, 
			boolean errorCorrection, String DNSState, String ipMode,
			String staticIPAddress, String primaryIPAddress,
			String secondaryIPAddress, boolean headerCompression,
			boolean iconVisible, String TFTName) {
		m_strConnectionType = connType;
		m_strQOS = connQOS;
		m_nConnectionID = connID;
		m_nConnectionOrder = connOrder;
		m_strIconPath = iconPath;
		m_strIconLabel = iconLabel;
		// For example, minMaxDownlink "384" and minGuaranteedDownlink "64" make getDesiredRate()
		// return "384" and getMinimumRate() return "64".
		m_strDesiredRate = minMaxDownlink;
		m_strMinimumRate = minGuaranteedDownlink;
		m_strReqMaxBitRateUpload = reqMaxUplink;
		m_strReqMaxBitRateDownload = reqMaxDownlink;
		m_strReqGuaranteedBitRateUpload = reqGuaranteedUplink;
		m_strReqGuaranteedBitRateDownload = reqGuaranteedDownlink;
		m_strMinMaxBitRateUpload = minMaxUplink;
		m_strMinMaxBitRateDownload = minMaxDownlink;
		m_strMinGuaranteedBitRateUpload = minGuaranteedUplink;
		m_strMinGuaranteedBitRateDownload = minGuaranteedDownlink;
		m_bErrorCorrection = errorCorrection;
		m_strDNSState = DNSState;
		m_strIPMode = ipMode;
		m_strIPAddress = staticIPAddress;
		m_strPrimaryDNS = primaryIPAddress;
		m_strSecondaryDNS = secondaryIPAddress;
		m_bHeaderCompression = headerCompression;
		m_bIconVisible = iconVisible;
		m_strTFTName = TFTName;
	}
	


	public ConnectionInfo(String connType, String connQOS, int connID,
			int connOrder, String iconPath, String iconLabel, String desRate,
			String minRate, boolean errorCorrection, String DNSState,
			String ipMode, String staticIPAddress, String primaryIPAddress,
			String secondaryIPAddress, boolean headerCompression,
			boolean iconVisible, String TFTName) {
		m_strConnectionType = connType;
		m_strQOS = connQOS;
		m_nConnectionID = connID;
		m_nConnectionOrder = connOrder;
		m_strIconPath = iconPath;
		m_strIconLabel = iconLabel;
		m_strDesiredRate = desRate;
		m_strMinimumRate = minRate;
		m_bErrorCorrection = errorCorrection;
		m_strDNSState = DNSState;
		m_strIPMode = ipMode;
		m_strIPAddress = staticIPAddress;
		m_strPrimaryDNS = primaryIPAddress;
		m_strSecondaryDNS = secondaryIPAddress;
		m_bHeaderCompression = headerCompression;
		m_bIconVisible = iconVisible;
		m_strTFTName = TFTName;
	}

	/**
	 * Leaves the TFT name null and the icon visible at its default of true.
	 */
	public ConnectionInfo(String connType, String connQOS, int connID,
			int connOrder, String iconPath, String iconLabel, String desRate,
			String minRate, boolean errorCorrection, String DNSState,
			String ipMode, String staticIPAddress, String primaryIPAddress,
			String secondaryIPAddress, boolean headerCompression) {
		m_strConnectionType = connType;
		m_strQOS = connQOS;
		m_nConnectionID = connID;
		m_nConnectionOrder = connOrder;
		m_strIconPath = iconPath;
		m_strIconLabel = iconLabel;
		m_strDesiredRate = desRate;
		m_strMinimumRate = minRate;
		m_bErrorCorrection = errorCorrection;
		m_strDNSState = DNSState;
		m_strIPMode = ipMode;
		m_strIPAddress = staticIPAddress;
		m_strPrimaryDNS = primaryIPAddress;
		m_strSecondaryDNS = secondaryIPAddress;
		m_bHeaderCompression = headerCompression;
	}

	/**
	 * @return the connection Id
	 */
	public int getConnectionId() {
		return m_nConnectionID;
	}

	/**
	 * @return the connectionQOS
	 */
	public String getConnectionQOS() {
		return m_strQOS;
	}

	/**
	 * @return the connection Order
	 */
	public int getConnectionOrder() {
		return m_nConnectionOrder;
	}

	/**
	 * @param connId
	 *            the connId to set
	 */
	public void setConnectionId(int connId) {
		this.m_nConnectionID = connId;
	}

	/**
	 * @param connOrder
	 *            the connOrder to set
	 */
	public void setConnectionOrder(int connOrder) {
		this.m_nConnectionOrder = connOrder;
	}

	/**
	 * @return the m_strConnectionType
	 */
	public String getConnectionType() {
		return m_strConnectionType;
	}

	/**
	 * iconLabel comes before iconPath here, the reverse of the other constructors; both are
	 * String, so swapped arguments still compile. DNS, IP mode, static IP and header compression
	 * stay unset.
	 */
	public ConnectionInfo(String connType, String connQOS, int connID,
			int connOrder, String iconLabel, String iconPath, String appTFT,
			String desRate, String minimumRate, String reqMaxUplink,
			String reqMaxDownlink, String reqGuaranteedUplink,
			String reqGuaranteedDownlink, String minMaxUplink,
			String minMaxDownlink, String minGuaranteedUplink,
			String minGuaranteedDownlink, boolean errorCorrection) {
		m_strConnectionType = connType;
		m_strQOS = connQOS;
		m_nConnectionID = connID;
		m_nConnectionOrder = connOrder;
		m_strIconLabel = iconLabel;
		m_strIconPath = iconPath;
		m_strTFTName = appTFT;
		m_strDesiredRate = desRate;
		m_strMinimumRate = minimumRate;
		m_strReqMaxBitRateUpload = reqMaxUplink;
		m_strReqMaxBitRateDownload = reqMaxDownlink;
		m_strReqGuaranteedBitRateUpload = reqGuaranteedUplink;
		m_strReqGuaranteedBitRateDownload = reqGuaranteedDownlink;
		m_strMinMaxBitRateUpload = minMaxUplink;
		m_strMinMaxBitRateDownload = minMaxDownlink;
		m_strMinGuaranteedBitRateUpload = minGuaranteedUplink;
		m_strMinGuaranteedBitRateDownload = minGuaranteedDownlink;
		m_bErrorCorrection = errorCorrection;
	}
	
	public void setPreText(String preText){
		this.m_strPreText = preText;
	}
	public String getPreText(){
		return m_strPreText;
	}

	/**
	 * @param connBtnState
	 *            the connBtnState to set
	 */
	public void setButtonState(String connBtnState) {
		this.m_strConnButtonState = connBtnState;
	}

	public String getIconPath() {
		return m_strIconPath;
	}

	public String getIconLabel() {
		return m_strIconLabel;
	}

	/**
	 * @return the connBtnState
	 */
	public String getButtonState() {
		return m_strConnButtonState;
	}

	/**
	 * @return the desiredRate
	 */
	public String getDesiredRate() {
		return m_strDesiredRate;
	}

	/**
	 * @return the minimumRate
	 */
	public String getMinimumRate() {
		return m_strMinimumRate;
	}
	
	public String getReqMaxBitRateUpload() {
		return m_strReqMaxBitRateUpload;
	}

	public String getReqMaxBitRateDownload() {
		return m_strReqMaxBitRateDownload;
	}

	public String getReqGuaranteedBitRateUpload() {
		return m_strReqGuaranteedBitRateUpload;
	}

	public String getReqGuaranteedBitRateDownload() {
		return m_strReqGuaranteedBitRateDownload;
	}

	public String getMinMaxBitRateUpload() {
		return m_strMinMaxBitRateUpload;
	}

	public String getMinMaxBitRateDownload() {
		return m_strMinMaxBitRateDownload;
	}

	public String getMinGuaranteedBitRateUpload() {
		return m_strMinGuaranteedBitRateUpload;
	}

	public String getMinGuaranteedBitRateDownload() {
		return m_strMinGuaranteedBitRateDownload;
	}

	/**
	 * @return the error correction flag
	 */
	public boolean getErrorCorrection() {
		return m_bErrorCorrection;
	}

	/**
	 * @return the APN Name. In case the APN has been changed manually, pick the APN name from the
	 * manual field. Otherwise pick it from the default field
	 */
	public String getAPNName() {
		// Only the flag decides which field is returned; if it was flipped through
		// setAPNEditedManually without an update call, the chosen field may be null. Each call
		// also prints the name to standard output.
		if(isAPNEditedManually()) {
			System.out.println("APn name in Connection info: m_strManualAPNName  :--  " + m_strManualAPNName);
			return m_strManualAPNName;
		}
		else {
			System.out.println("APn name in Connection info: m_strDefaultAPNName  :--  " + m_strDefaultAPNName);
			return m_strDefaultAPNName;
		}
	}

	public String getIPMode() {
		return m_strIPMode;
	}

	/**
	 * @return the DNS State
	 */
	public String getDNSState() {
		return m_strDNSState;
	}

	/**
	 * @return the Static IP for the connection
	 */
	public String getStaticIPAddress() {
		return m_strIPAddress;
	}

	/**
	 * @return Get Primary DNS IP address
	 */
	public String getPrimaryDNSIPAddress() {
		return m_strPrimaryDNS;
	}

	/**
	 * @return secondary dns IP address
	 */
	public String getSecondaryDNSIPAddress() {
		return m_strSecondaryDNS;
	}

	/**
	 * @return whether Header Compression is required
	 */
	public boolean getHeaderCompression() {
		return m_bHeaderCompression;
	}

	/**
	 * @return TFT for the connection
	 */
	public String getTFTName() {
		return m_strTFTName;
	}

	/**
	 * @return boolean value to check whether an Icon is visible in application
	 *         selector screen or not
	 */
	public boolean isIconVisible() {

		return m_bIconVisible;
	}

	/**
	 * @param visibleIcon
	 *            value to set the visibility
	 */
	public void setVisible(boolean visibleIcon) {
		m_bIconVisible = visibleIcon;
	}

	public void setPD1(String pd1) {
		m_strPD1 = pd1;
	}

	public void setPD2(String pd2) {
		m_strPD2 = pd2;
	}

	public String getPD1() {
		return m_strPD1;
	}

	public String getPD2() {
		return m_strPD2;
	}

	/**
	 * Does nothing while the connection is active. Once the APN is marked manual, each later edit
	 * through this overload replaces the manual name.
	 */
	public void updateAPN(String trim, String displayName, boolean isAPNEdited) {
		if(isActive())
			return;
		// APN is still set programmatically
		if(!isAPNEdited && !m_bAPNManuallyEdited) {
			// Programmatic path: the new name becomes the default and any manual name is cleared,
			// so at most one of the two fields holds a name.
			m_strDefaultAPNName = trim;
			m_strManualAPNName = null;
			m_bAPNManuallyEdited = false;
			m_strDisplayAPNName = displayName;
		} else {
			// trim must not be null here while the APN is not yet manual, because it is compared
			// with equalsIgnoreCase. If it matches the default name ignoring case, nothing
			// changes, not even the display name.
			setAPNEditStatus(trim,displayName);
		}
	}
	
	/**
	 * Unlike the three-argument overload, this one follows only the stored manual flag and, when
	 * that flag is set, overwrites the manual name.
	 */
	public void updateAPN(String trim, String displayName) {
		if(isActive())
			return;
		// Example: after a manual edit to "a", calling this with "b" keeps the APN manual, stores
		// "b" as the manual name and leaves the default null.
		if(!m_bAPNManuallyEdited){
			System.out.println("ConnectionInfo.updateAPN() update called");
			m_strDefaultAPNName = trim;
			m_strManualAPNName = null;
			m_bAPNManuallyEdited = false;
			m_strDisplayAPNName = displayName;
		} else {
			m_strDefaultAPNName = null;
			m_strManualAPNName = trim;
			m_bAPNManuallyEdited = true;
			m_strDisplayAPNName = displayName;
		}
	}

	/**
	 * Not blocked while the connection is active, unlike both updateAPN overloads.
	 */
	public void updateDisplayAPN(String displayName) {
		setM_strDisplayAPNName(displayName);
	}

	/**
	 * Setting true freezes both updateAPN overloads until it is set back to false.
	 */
	public void setState(boolean b) {
		this.isActive = b;
	}

	/**
	 * Returns true if the connection is currently active
	 */
	public boolean isActive() {
		return isActive;
	}

	/**
	 * Returns true if APN is changed manually
	 */
	public boolean isAPNEditedManually() {
		return m_bAPNManuallyEdited;
	}

	/**
	 * Sets programatic/manual APN
	 * @param apnEditedManually
	 */
	public void setAPNEditedManually(boolean apnEditedManually) {
		// Changes only the flag; the default and manual names are not moved between fields, so
		// getAPNName may then return a field that is null.
		this.m_bAPNManuallyEdited = apnEditedManually;
	}
	

	/**
	 * Moves the APN into the manual APN field if it has already been edited manually or
	 * differs from the default APN.
	 */
	private void setAPNEditStatus(String apnName, String displayAPNName) {
		// Only if already changed manually or different from the default APN
		if(m_bAPNManuallyEdited
				|| !(apnName.equalsIgnoreCase(m_strDefaultAPNName))){
			// Switching to manual clears the default, so the previous default name is no longer
			// returned by getAPNName or getDefaultAPNName.
			m_bAPNManuallyEdited = true;
			m_strDefaultAPNName = null;
			m_strManualAPNName = apnName;
			m_strDisplayAPNName = displayAPNName;
			return;
		}
	}
	
	

	/**
	 * @return the m_strDefaultAPNName
	 */
	public String getDefaultAPNName() {
		return m_strDefaultAPNName;
	}

	/**
	 * @return the m_strManualAPNName
	 */
	public String getManualAPNName() {
		return m_strManualAPNName;
	}

	/**
	 * @return the m_strDisplayAPNName
	 */
	public String getM_strDisplayAPNName() {
		return m_strDisplayAPNName;
	}

	/**
	 * @param m_strDisplayAPNName the m_strDisplayAPNName to set
	 */
	private void setM_strDisplayAPNName(String m_strDisplayAPNName) {
		this.m_strDisplayAPNName = m_strDisplayAPNName;
	}
}
