/*
 * Holds one APN entry as five strings that the constructor sets once and nothing changes
 * afterwards: display name, APN name, user name, password and credential string.
 * StaxUserProfileWriter writes each non-null value as an attribute of an apn element, and
 * StaxUserProfileReader rebuilds the entry from those attributes.
 */
package com.weldazo.cnm.bo;

/**
 * One entry of a user's APN list.
 */
public class APNDetails {

	private String m_strDisplayName;
	private String m_strApnName;
	private String m_strUserName;
	private String m_strUserPass;
	private String m_strCredentialString;

	public APNDetails(String strDisplayName, String strApnName, String strUserName, String strUserPass, String strCredentialString)
	{
		this.m_strDisplayName = strDisplayName;
		this.m_strApnName = strApnName;
		this.m_strUserName = strUserName;
		this.m_strUserPass = strUserPass;
		this.m_strCredentialString = strCredentialString;
	}

	public String getDisplayName()
	{
		return this.m_strDisplayName;
	}

	public String getApnName()
	{
		return this.m_strApnName;
	}

	public String getUserName()
	{
		return this.m_strUserName;
	}

	public String getUserPass()
	{
		return this.m_strUserPass;
	}

	public String getCredentialString()
	{
		return this.m_strCredentialString;
	}
}
