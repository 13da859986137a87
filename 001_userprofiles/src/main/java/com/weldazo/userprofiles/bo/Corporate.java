/*
 * Collects support contact details (telephone, email, web URL), each paired with a flag that only
 * addSupportInfo sets to show the value was supplied.
 */
package com.weldazo.userprofiles.bo;

public class Corporate {

	private String m_strWebURL;
	private String m_strTelephone;
	private String m_strEmailID;
	private boolean m_bTelephone;
	private boolean m_bEmailID;
	private boolean m_bWebURL;
	
	public Corporate()
	{
		
	}
	
	/**
	 * Sets the three values but none of the availability flags, so the is...Available methods
	 * still return false.
	 */
	public Corporate(String strTelephone, String strEmail, String strWebURL)
	{
		this.m_strTelephone = strTelephone;
		this.m_strEmailID = strEmail;
		this.m_strWebURL = strWebURL;
	}
	
	public String getWebURL()
	{
		return this.m_strWebURL;
	}
	
	public String getTelnum()
	{
	
		return this.m_strTelephone;
	}
	
	public String getEmailID()
	{
		return this.m_strEmailID;
	}
	
	public boolean isTelephoneAvailable()
	{
		return this.m_bTelephone;
	}
	
	public boolean isWebURLAvailable()
	{
		return this.m_bWebURL;
	}
	
	public boolean isEmailIDAvailable()
	{
		return this.m_bEmailID;
	}
	
	public void addSupportInfo(String suppType, String suppId)
	{
		// Type keys are matched case-sensitively and unknown ones are ignored; a repeated type
		// overwrites the earlier value. A null suppType throws NullPointerException here.
		if(suppType.equals("email"))
		{
			this.m_bEmailID = true;
			this.m_strEmailID = suppId;
		}
		if(suppType.equals("website"))
		{
			this.m_bWebURL = true;
			this.m_strWebURL = suppId;
		}
		if(suppType.equals("telephone"))
		{
			this.m_bTelephone = true;
			this.m_strTelephone = suppId;
		}
	}
	
}
