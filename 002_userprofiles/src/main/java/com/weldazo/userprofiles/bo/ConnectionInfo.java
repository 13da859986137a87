/*
 * Holds the settings of one data connection, such as its type, QoS, rates, IP and DNS mode, icon
 * and TFT name, and decides which APN name applies to it. The constructors each fill a different
 * subset of fields. Fields they skip keep Java defaults, except that the icon starts visible and
 * the button state starts as "available". APN changes go through updateAPN, which does nothing
 * while the connection is active. Otherwise it either resets to a default name or hands off to
 * setAPNEditStatus to record a manual one, and getAPNName returns whichever of the two the
 * manual-edit flag selects.
 */
package com.weldazo.userprofiles.bo;

public class ConnectionInfo {
	private int m_nConnectionID;
	private int m_nConnectionOrder;
	private String m_strConnectionType;
	private String m_strPreText;
	private String m_strQOS;
	private String m_strIconPath;
	private String m_strIconLabel;
	private String m_strDesiredRate;
	private String m_strMinimumRate;
	private boolean m_bErrorCorrection;
	private String m_strAPN;
	private String m_strDisplayAPNName;
	private String m_strAPNName;
	private String m_strIPMode;
	private String m_strDNSState;
	private String m_strIPAddress;
	private String m_strPrimaryDNS; // primary DNS address
	private String m_strSecondaryDNS; // secondary DNS address
	private boolean m_bHeaderCompression;
	/**
	 * Starts true; only the constructor that takes iconVisible and setVisible change it.
	 */
	private boolean m_bIconVisible = true;
	private String m_strTFTName;
	/**
	 * No constructor sets this, so every instance starts "available" until setButtonState is
	 * called.
	 */
	private String m_strConnButtonState = "available";
	private String m_strPD2;
	private String m_strPD1;
	private boolean def;
	private String m_strDefaultAPNName;
	private String m_strManualAPNName;
	/**
	 * While true, updateAPN ignores every call; only setState changes it.
	 */
	private boolean isActive = false;

	/**
	 * Leaves the IP, DNS and header-compression fields at null or false.
	 */
	public ConnectionInfo(String connType, String connQOS,
			int connID, 
			int connOrder,
			String iconLabel, String iconPath, 
			String appTFT,
			String desRate, String minimumRate , boolean errorCorrection ) {
		m_strConnectionType = connType;
		m_strQOS = connQOS;
		m_nConnectionID = connID;
		m_nConnectionOrder = connOrder;
		m_strIconLabel = iconLabel;
		m_strIconPath = iconPath;
		m_strTFTName = appTFT;
		m_strDesiredRate = desRate;
		m_strMinimumRate = minimumRate;
		m_bErrorCorrection = errorCorrection;
	}

	/**
	 * No TFT name is taken here, so getTFTName returns null and the icon stays visible.
	 */
	public ConnectionInfo(String connType, String connQOS, 
			int connID, int connOrder,
			String iconPath, String iconLabel,
			String desRate, String minRate,
			boolean errorCorrection,
			String dns, String ipMode, String ipAddr,
			String primaryIPAddress, String secondaryIPAddress,
			boolean headerCompression) {
		super();
		m_strConnectionType = connType;
		m_strQOS = connQOS;
		m_nConnectionID = connID;
		m_nConnectionOrder = connOrder;
		m_strIconPath = iconPath;
		m_strIconLabel = iconLabel;
		m_strDesiredRate = desRate;
		m_strMinimumRate = minRate;
		m_bErrorCorrection = errorCorrection;
		m_strDNSState = dns;
		m_strIPMode = ipMode;
		m_strIPAddress = ipAddr;
		m_strPrimaryDNS = primaryIPAddress;
		m_strSecondaryDNS = secondaryIPAddress;
		m_bHeaderCompression = headerCompression;
	}

	public ConnectionInfo(String connType, String connQOS, 
			int connID, int connOrder,
			String iconPath, String iconLabel,
			String desRate, String minRate,
			boolean errorCorrection,
			String dns, String ipMode, String ipAddr,
			String primaryIPAddress, String secondaryIPAddress,
			boolean headerCompression, boolean iconVisible, String appTFT) {
		m_strConnectionType = connType;
		m_strQOS = connQOS;
		m_nConnectionID = connID;
		m_nConnectionOrder = connOrder;
		m_strIconPath = iconPath;
		m_strIconLabel = iconLabel;
		m_strDesiredRate = desRate;
		m_strMinimumRate = minRate;
		m_bErrorCorrection = errorCorrection;
		m_strDNSState = dns;
		m_strIPMode = ipMode;
		m_strIPAddress = ipAddr;
		m_strPrimaryDNS = primaryIPAddress;
		m_strSecondaryDNS = secondaryIPAddress;
		m_bHeaderCompression = headerCompression;
		m_bIconVisible = iconVisible;
		m_strTFTName = appTFT;
	}
	
	/**
	 * No order or icon arguments, so the order stays 0 and the icon path and label stay null.
	 */
	public ConnectionInfo(String connType, String connQOS,
			int connID,
			String desRate, String minimumDatarate,
			boolean errorCorrection, String dns, String ipMode,
			String ipaddr,
			String primaryDNS, String secondaryDns, boolean headerCompression, String appTFT) {
		m_strConnectionType = connType;
		m_strQOS = connQOS;
		m_nConnectionID = connID;
		m_strDesiredRate = desRate;
		m_strMinimumRate = minimumDatarate;
		m_bErrorCorrection = errorCorrection;
		m_strDNSState = dns;
		m_strIPMode = ipMode;
		m_strIPAddress = ipaddr;
		m_strPrimaryDNS = primaryDNS;
		m_strSecondaryDNS = secondaryDns;
		m_bHeaderCompression = headerCompression;
		m_strTFTName = appTFT;
	}
	
	/**
	 * Every field keeps its default except the icon visibility and button state initialisers.
	 */
	public ConnectionInfo() {
		// Empty constructor
	}
	
	public int getConnectionId() {
		return (this.m_nConnectionID);
	}
	
	public String getConnectionQOS() {
		return (this.m_strQOS);
	}
	
	public int getConnectionOrder() {
		return (this.m_nConnectionOrder);
	}
	
	public void setConnectionId(int connId) {
		this.m_nConnectionID = connId;
	}
	
	public void setConnectionOrder(int connOrder) {
		this.m_nConnectionOrder = connOrder;
	}
	
	public String getConnectionType() {
		return (this.m_strConnectionType);
	}
	
	public String getPreText() {
		return (this.m_strPreText);
	}
	public void setPreText(String preText) {
		m_strPreText = preText;
	}
	
	public String getIconPath() {
		return (this.m_strIconPath);
	}
	
	public String getIconLabel() {
		return (this.m_strIconLabel);
	}
	
	public String getButtonState() {
		return (this.m_strConnButtonState);
	}
	
	public void setButtonState(String connBtnState) {
		this.m_strConnButtonState = connBtnState;
	}
	
	public String getDesiredRate() {
		return (this.m_strDesiredRate);
	}
	
	public String getMinimumRate() {
		return (this.m_strMinimumRate);
	}
	
	public boolean getErrorCorrection() {
		return (this.m_bErrorCorrection);
	}
	
	/**
	 * Picks the name by the manual-edit flag alone. For example, on a fresh instance,
	 * updateAPN("x", "X", true) sets the flag, so this returns "x" while the default name is null.
	 */
	public String getAPNName() {
		if(isAPNEditedManually()){
			System.out.println("APn name in Connection info: m_strManualAPNName  :--  "+ m_strManualAPNName);
			return m_strManualAPNName;
		}else {
		System.out.println("APn name in Connection info: m_strDefaultAPNName  :--  "+ m_strDefaultAPNName);
		return m_strDefaultAPNName;
		}
	}
	
	public String getIPMode() {
		return (this.m_strIPMode);
	}
	
	public String getDNSState() {
		return (this.m_strDNSState);
	}
	
	public String getStaticIPAddress() {
		return (this.m_strIPAddress);
	}
	
	public String getPrimaryDNSIPAddress() {
		return (this.m_strPrimaryDNS);
	}
	
	public String getSecondaryDNSIPAddress() {
		return (this.m_strSecondaryDNS);
	}
	
	public boolean getHeaderCompression() {
		return (this.m_bHeaderCompression);
	}
	
	public String getTFTName() {
		return (this.m_strTFTName);
	}
	
	public boolean isIconVisible() {
		return (this.m_bIconVisible);
	}
	
	public void setVisible (boolean visibleIcon) {
		this.m_bIconVisible = visibleIcon;
	}
	
	public void setPD1(String pd1)
	{
		m_strPD1 = pd1;
	}
	
	public void setPD2(String pd2)
	{
		m_strPD2 = pd2;
	}
	
	public String getPD1()
	{
		return m_strPD1;
	}

	
	public String getPD2()
	{
		return m_strPD2;
	}
	
	/**
	 * apnEditState false means the given name becomes the default; true means it is treated as a
	 * user edit and passed to setAPNEditStatus.
	 */
	public void updateAPN(String apnName, String displayName, boolean apnEditState){
		// The whole update is skipped while active, including the display name.
		if(!isActive()){
		if(!apnEditState){
			System.out.println("ConnectionInfo.updateAPN() update called");
			this.m_strDefaultAPNName = apnName;
			// Clearing the manual name and flag makes getAPNName fall back to the default name
			// again.
			this.m_strManualAPNName = null;
			this.m_bAPNManuallyEdited = false;
			this.setM_strDisplayAPNName(displayName);

		}
		else{
			// In this branch displayName is applied only if setAPNEditStatus decides the edit
			// counts.
			setAPNEditStatus(apnName, displayName);
		}
	}
	}
	
	/**
	 * Unlike updateAPN, this does not check isActive, so it applies even while the connection is
	 * active.
	 */
	public void updateDisplayAPN(String displayName){
		setM_strDisplayAPNName(displayName);	}
	
	public void setState(boolean isActive) {
		this.isActive = isActive;
	}
	
	public boolean isActive(){
		return isActive;
	}
	
	/**
	 * Set to true only by setAPNEditStatus and reset to false only by the non-edit path of
	 * updateAPN.
	 */
	private boolean m_bAPNManuallyEdited = false; // this will be true if user manually updates APN value else false
	
	public boolean isAPNEditedManually(){
		return this.m_bAPNManuallyEdited;
	}
	
	/**
	 * The first edit counts only when the name differs from the current default, ignoring case.
	 * With default "internet", a call with "INTERNET" changes nothing, not even the display name.
	 * Once the flag is set, every later call overwrites the manual and display names.
	 */
	private void setAPNEditStatus(String apnName,String displayAPNName){
		if(!m_bAPNManuallyEdited){
			if(!apnName.equalsIgnoreCase(m_strDefaultAPNName))
			{
				this.m_bAPNManuallyEdited = true;
				// The default is cleared so that only the manual name is kept while the flag is
				// set.
				this.m_strDefaultAPNName = null;
				this.m_strManualAPNName = apnName;
				this.m_strDisplayAPNName= displayAPNName;
			}
		}else {
			this.m_strDefaultAPNName = null;
			this.m_strManualAPNName = apnName;
			this.m_strDisplayAPNName= displayAPNName;
		}

	}
	
	public String getDefaultAPNName(){
		return this.m_strDefaultAPNName;
	}
	
	public String getManualAPNName(){
		return this.m_strManualAPNName;
	}

	/**
	 * Stored apart from the APN names, so the shown name can differ from what getAPNName returns.
	 */
	public String getM_strDisplayAPNName() {
		return m_strDisplayAPNName;
	}

	private void setM_strDisplayAPNName(String displayAPNName) {
		this.m_strDisplayAPNName = displayAPNName;
	}
}
