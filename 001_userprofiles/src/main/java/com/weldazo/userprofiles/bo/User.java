/*
 * Stores a user's name, restriction-level setting, and the admin and close-connection flags.
 */
package com.weldazo.userprofiles.bo;

public class User {
	
	private String m_strUserName;
	private String m_strSetting;
	private boolean m_bAdmin;
	private boolean m_bcloseConn;
	
	public User(String strUserName, String strSetting, boolean bCloseConn, boolean bAdmin)
	{
		this.m_strUserName = strUserName;
		this.m_bAdmin = bAdmin;
		this.m_bcloseConn = bCloseConn;
		this.m_strSetting = strSetting;
	}
	
	public User()
	{
		
	}
	
	/**
	 * Returns this same instance, not a copy, so changes made through the result affect this user.
	 */
	public User getData()
	{
		return this;
	}
	
	public String getUserName()
	{
		return this.m_strUserName;
	}

	
	public String getSetting()
	{
		return this.m_strSetting;
	}
	
	
	public boolean isAdmin()
	{
		return this.m_bAdmin;
	}
	
	public boolean canCloseConn()
	{
		return this.m_bcloseConn;
	}
	
	public void setUserName(String user)
	{
		this.m_strUserName = user;
	}
	
	/**
	 * Package-private; UserProfile.setRestrictionLevel reaches it from the same package.
	 */
	void setRestrictionLevel(String level)
	{
		this.m_strSetting = level;
	}

	

}
