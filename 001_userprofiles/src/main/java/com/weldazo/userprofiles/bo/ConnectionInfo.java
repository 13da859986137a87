/*
 * Holds one connection entry of a user profile: its type, QoS, ordering, icon, bit-rate strings,
 * IP and DNS settings, and an APN name kept either as a default or as a manual edit. Each
 * constructor fills a different subset of fields and leaves the rest at Java defaults or the
 * initialisers below. The updateAPN overloads and setAPNEditStatus keep the default and manual
 * names mutually exclusive, and they change nothing while the active flag set through setState is
 * true. getAPNName then picks one of the two names by the manual-edit flag.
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
	
	private String m_strReqMaxBitRateUpload;
	private String m_strReqMaxBitRateDownload;
	private String m_strMinMaxBitRateUpload;
	private String m_strMinMaxBitRateDownload;
	private String m_strReqGuaranteedBitRateUpload;
	private String m_strReqGuaranteedBitRateDownload;
	private String m_strMinGuaranteedBitRateUpload;
	private String m_strMinGuaranteedBitRateDownload;
	
	//these strings stores the desired and min rate of streaming
	private String m_strDesiredRate;
	private String m_strMinimumRate;
	
	private boolean m_bErrorCorrection;
	
	/***********Start of station info****************/
	private String m_strAPN;
        //display name of the APN which will be shown on GUI
        private String m_strDisplayAPNName;
	private String m_strAPNName;
	private String m_strIPMode;
	private String m_strDNSState;
	private String m_strIPAddress;
	private String m_strPrimaryDNS;
	private String m_strSecondaryDNS;
	private boolean m_bHeaderCompression;
        
        
	/***********End of station info****************/
	
	private boolean m_bIconVisible = true;
        private String m_strTFTName;
        
	/**
	 * No constructor sets this, so every instance starts in this state until setButtonState
	 * changes it.
	 */
	private String m_strConnButtonState = "available";

	// primary & secondary DNS values
	private String m_strPD2;
	private String m_strPD1;
        
        private boolean def;
        
        private String m_strDefaultAPNName;
	private String m_strManualAPNName;
        
        //To implement active state of profile and its connection.
        private boolean isActive = false;

	  /**
	   * Selects which of the default and manual APN names is current; the update methods set the
	   * other one to null whenever they store a name.
	   */
	  private boolean m_bAPNManuallyEdited = false;
        
	
	/**
	 * Leaves every field null, 0 or false, apart from the icon flag and the button state, until
	 * setters or updateAPN fill them.
	 */
	public ConnectionInfo()
	{
		
	}
	
    /**
     * The streaming desired and minimum rates are not passed separately here but copied from the
     * min-max and min-guaranteed downlink values, so those getters return the same strings.
     */
    public ConnectionInfo(String connType, String connQOS, int connID,
			int connOrder, String iconPath, String iconLabel, String reqMaxUplink,
			String reqMaxDownlink, String reqGuaranteedUplink,
			String reqGuaranteedDownlink, String minMaxUplink,
			String minMaxDownlink, String minGuaranteedUplink,
			String minGuaranteedDownlink, boolean errorCorrection, 
			String DNSState, String ipMode, String staticIPAddress, 
			String primaryIPAddress, String secondaryIPAddress,
			boolean headerCompression, boolean iconVisible, String TFTName) 
	{
		this.m_strConnectionType = connType;
		this.m_strQOS = connQOS;
		this.m_nConnectionID = connID;
		this.m_nConnectionOrder = connOrder;
		this.m_strIconPath = iconPath;
		this.m_strIconLabel = iconLabel;
		
		//for Streaming service
		this.m_strDesiredRate = minMaxDownlink;
		this.m_strMinimumRate = minGuaranteedDownlink;
		
		//for other services excluding Streaming
		this.m_strReqMaxBitRateUpload = reqMaxUplink;
		this.m_strReqMaxBitRateDownload = reqMaxDownlink;
		this.m_strReqGuaranteedBitRateUpload = reqGuaranteedUplink;
		this.m_strReqGuaranteedBitRateDownload = reqGuaranteedDownlink;
		this.m_strMinMaxBitRateUpload = minMaxUplink;
		this.m_strMinMaxBitRateDownload = minMaxDownlink;
		this.m_strMinGuaranteedBitRateUpload = minGuaranteedUplink;
		this.m_strMinGuaranteedBitRateDownload = minGuaranteedDownlink;
		
		this.m_bErrorCorrection = errorCorrection;
		this.m_strDNSState = DNSState;
		this.m_strIPMode = ipMode;
		this.m_strIPAddress = staticIPAddress;
		this.m_strPrimaryDNS = primaryIPAddress;
		this.m_strSecondaryDNS = secondaryIPAddress;
		this.m_bHeaderCompression = headerCompression;
		this.m_bIconVisible = iconVisible;
		this.m_strTFTName = TFTName;
	}

        /**
         * Sets none of the uplink or downlink bit-rate fields, so their getters return null for an
         * instance built this way.
         */
        public ConnectionInfo(String connType, String connQOS, int connID,
			int connOrder, String iconPath, String iconLabel, String desRate,
			String minRate, boolean errorCorrection, String DNSState,
			String ipMode, String staticIPAddress, String primaryIPAddress,
			String secondaryIPAddress, boolean headerCompression,boolean iconVisible, String TFTName) 
	{
		this.m_strConnectionType = connType;
		this.m_strQOS = connQOS;
		this.m_nConnectionID = connID;
		this.m_nConnectionOrder = connOrder;
		this.m_strIconPath = iconPath;
		this.m_strIconLabel = iconLabel;
		this.m_strDesiredRate = desRate;
		this.m_strMinimumRate = minRate;
		this.m_bErrorCorrection = errorCorrection;
		this.m_strDNSState = DNSState;
		this.m_strIPMode = ipMode;
		this.m_strIPAddress = staticIPAddress;
		this.m_strPrimaryDNS = primaryIPAddress;
		this.m_strSecondaryDNS = secondaryIPAddress;
		this.m_bHeaderCompression = headerCompression;
                this.m_bIconVisible = iconVisible;
                this.m_strTFTName = TFTName;
	}

	/**
	 * Takes iconLabel before iconPath, the reverse of the other constructors, and sets no DNS,
	 * IP-mode, address or header-compression fields, so these stay null or false.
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
		this.m_strIconLabel = iconLabel;
		this.m_strIconPath = iconPath;
		m_strTFTName = appTFT;

		// for Streaming service
		this.m_strDesiredRate = desRate;
		this.m_strMinimumRate = minimumRate;

		// for other services excluding Streaming
		this.m_strReqMaxBitRateUpload = reqMaxUplink;
		this.m_strReqMaxBitRateDownload = reqMaxDownlink;
		this.m_strReqGuaranteedBitRateUpload = reqGuaranteedUplink;
		this.m_strReqGuaranteedBitRateDownload = reqGuaranteedDownlink;
		this.m_strMinMaxBitRateUpload = minMaxUplink;
		this.m_strMinMaxBitRateDownload = minMaxDownlink;
		this.m_strMinGuaranteedBitRateUpload = minGuaranteedUplink;
		this.m_strMinGuaranteedBitRateDownload = minGuaranteedDownlink;

		m_bErrorCorrection = errorCorrection;
	}

	/**
	 * Same as the seventeen-argument form without the visibility and TFT arguments, so the icon
	 * stays visible and the TFT name stays null.
	 */
	public ConnectionInfo(String connType, String connQOS, int connID,
			int connOrder, String iconPath, String iconLabel, String desRate,
			String minRate, boolean errorCorrection, String DNSState,
			String ipMode, String staticIPAddress, String primaryIPAddress,
			String secondaryIPAddress, boolean headerCompression) 
	{
		this.m_strConnectionType = connType;
		this.m_strQOS = connQOS;
		this.m_nConnectionID = connID;
		this.m_nConnectionOrder = connOrder;
		this.m_strIconPath = iconPath;
		this.m_strIconLabel = iconLabel;
		this.m_strDesiredRate = desRate;
		this.m_strMinimumRate = minRate;
		this.m_bErrorCorrection = errorCorrection;
		this.m_strDNSState = DNSState;
		this.m_strIPMode = ipMode;
		this.m_strIPAddress = staticIPAddress;
		this.m_strPrimaryDNS = primaryIPAddress;
		this.m_strSecondaryDNS = secondaryIPAddress;
		this.m_bHeaderCompression = headerCompression;
	}
        
        

	public int getConnectionId() {
		return m_nConnectionID;
	}
		
	public String getConnectionQOS()
	{
		return m_strQOS;
	}

	public int getConnectionOrder() {
		return m_nConnectionOrder;
	}

	public void setConnectionId(int connId) {
		m_nConnectionID = connId;
	}

	public void setConnectionOrder(int connOrder) {
		m_nConnectionOrder = connOrder;
	}

	public String getConnectionType() {
		return m_strConnectionType;
	}

	public String getPreText() {
		return m_strPreText;
	}

	public void setPreText(String preText) {
		m_strPreText = preText;
	}

	public String getIconPath() {
		return m_strIconPath;
	}

	public String getIconLabel() {
		return m_strIconLabel;
	}

	public String getButtonState() {
		return m_strConnButtonState;
	}

	public void setButtonState(String connBtnState) {
		m_strConnButtonState = connBtnState;
	}

	public String getDesiredRate()
	{
		return m_strDesiredRate;
	}
	
	public String getMinimumRate()
	{
		return m_strMinimumRate;
	}

	public String getReqMaxBitRateUpload() {
		return this.m_strReqMaxBitRateUpload;
	}

	public String getReqMaxBitRateDownload() {
		return this.m_strReqMaxBitRateDownload;
	}

	public String getReqGuaranteedBitRateUpload() {
		return this.m_strReqGuaranteedBitRateUpload;
	}

	public String getReqGuaranteedBitRateDownload() {
		return this.m_strReqGuaranteedBitRateDownload;
	}

	public String getMinMaxBitRateUpload() {
		return this.m_strMinMaxBitRateUpload;
	}

	public String getMinMaxBitRateDownload() {
		return this.m_strMinMaxBitRateDownload;
	}

	public String getMinGuaranteedBitRateUpload() {
		return this.m_strMinGuaranteedBitRateUpload;
	}

	public String getMinGuaranteedBitRateDownload() {
		return this.m_strMinGuaranteedBitRateDownload;
	}

	public boolean getErrorCorrection()
	{
		return m_bErrorCorrection;
	}
	

	/**
	 * Either name can be null; right after construction both are. Each call also prints the chosen
	 * name to standard output.
	 */
	public String getAPNName()
	{
           if(this.isAPNEditedManually())
			{
                            System.out.println("APn name in Connection info: m_strManualAPNName  :--  " + m_strManualAPNName);
                            return m_strManualAPNName;
                        }
			else
			{
                         System.out.println("APn name in Connection info: m_strDefaultAPNName  :--  " + m_strDefaultAPNName);
                            return m_strDefaultAPNName;
                        }
	}
	
	public String getIPMode()
	{
		return m_strIPMode;
	}

	public String getDNSState()
	{
		return m_strDNSState;
	}
	
	public String getStaticIPAddress()
	{
		return m_strIPAddress;
	}
	
	public String getPrimaryDNSIPAddress()
	{
		return m_strPrimaryDNS;
	}
	public String getSecondaryDNSIPAddress()
	{
		return m_strSecondaryDNS;
	}
	
	public boolean getHeaderCompression()
	{
		return m_bHeaderCompression;
	}
	
	public String getTFTName()
	{
		return this.m_strTFTName;
	}
	public boolean isIconVisible() {
		return this.m_bIconVisible;
	}

    public void setVisible(boolean visibleIcon) {
        this.m_bIconVisible = visibleIcon;
    }
	
    /**
     * PD1 and PD2 are stored apart from the primary and secondary DNS fields set by the
     * constructors; neither pair's getters read the other pair.
     */
    public void setPD1(String pd1){
    	this.m_strPD1 = pd1;
    }
    
    public void setPD2(String pd2){
    	this.m_strPD2 = pd2;
    }
    
    public String getPD1(){
    	return this.m_strPD1;
    }
    
    public String getPD2(){
    	return this.m_strPD2;
    }
    
    //Takes the APN as default unless it was edited, otherwise records it as a manual edit
    public void updateAPN(String apnName,String displayName , boolean apnEditState) 
	{
            
            // While the profile is active the whole call is a no-op, so the APN cannot change
            // until setState(false).
            if(!( this.isActive()) )
                {
                
                  // Only an update that is not flagged as an edit, on a name not already manual,
                  // replaces the default and clears the manual name. Anything else goes through
                  // setAPNEditStatus. Example: with default "internet", apnEditState true and
                  // apnName "INTERNET" change nothing, while "work" switches to manual "work".
                  if( (!apnEditState)&&(!this.m_bAPNManuallyEdited) )
                   {
                  
                       System.out.println("ConnectionInfo.updateAPN() update called");
                       this.m_strDefaultAPNName = apnName;
                       this.m_strManualAPNName = null;
                       this.m_bAPNManuallyEdited = false;
                       this.m_strDisplayAPNName=displayName;
                     
                   }
                 else
                   {
                       
                         setAPNEditStatus(apnName,displayName);
                   }
               }
        }
       //Stores the APN as default or manual depending on the current manual edit flag
	public void updateAPN(String apnName, String displayName) 
	{
            
            if(!( this.isActive()) )
                {
                
                  // Unlike the three-argument overload, the branch depends only on the stored
                  // flag. Once the name is manual, every later update replaces the manual name and
                  // the default stays null.
                  if(!this.m_bAPNManuallyEdited)
                   {
                  
                       System.out.println("ConnectionInfo.updateAPN() update called");
                       this.m_strDefaultAPNName = apnName;
                       this.m_strManualAPNName = null;
                       this.m_bAPNManuallyEdited = false;
                       this.m_strDisplayAPNName=displayName;
                     
                   }
                 else
                   {
                       this.m_strDefaultAPNName = null;
                       this.m_strManualAPNName = apnName;
                       this.m_bAPNManuallyEdited = true;
                       this.m_strDisplayAPNName=displayName;
                   }
               }
        }
	/**
	 * Changes only the display name and, unlike updateAPN, does so even while the profile is
	 * active.
	 */
	public void updateDisplayAPN(String displayName)
	{
		setM_strDisplayAPNName(displayName);
	}
	//This methods is used to change the state of profile from active to inactive or vice versa
	public void setState(boolean isActive)
	{
		this.isActive=isActive;
	}
	public boolean isActive()
	{
		return this.isActive;
	}
	public boolean isAPNEditedManually() 
    {
        return m_bAPNManuallyEdited;
    }

    /**
     * Flips the flag without moving either name, so getAPNName may then return null. For example,
     * after a default-only update, setting true makes it return the still-null manual name.
     */
    public void setAPNEditedManually(boolean status) 
    {
        m_bAPNManuallyEdited = status;
    }
    
    /**
     * apnName must not be null, since equalsIgnoreCase is called on it. A null default name never
     * matches, so the first edited name always becomes manual, and so does every later edit.
     */
    private void setAPNEditStatus(String apnName, String displayAPNName)
    {
     // When the flag is false and apnName matches the default ignoring case, nothing is stored,
     // not even the new display name.
     if( (this.m_bAPNManuallyEdited)||(!(apnName.equalsIgnoreCase(m_strDefaultAPNName))) )
       {
        this.m_bAPNManuallyEdited = true;
        this.m_strDefaultAPNName    = null;
        this.m_strManualAPNName     = apnName;
        this.m_strDisplayAPNName 	= displayAPNName;
       }
    }
	public String getDefaultAPNName()
	{
		return this.m_strDefaultAPNName;
	}
	public String getManualAPNName()
	{
		return this.m_strManualAPNName;
	}
	public String getM_strDisplayAPNName() {
		return m_strDisplayAPNName;
	}
	private void setM_strDisplayAPNName(String displayAPNName) {
		m_strDisplayAPNName = displayAPNName;
	}
}
