/*
 * Shares one connection list through a single instance created when the class loads. The list
 * starts null and is stored by reference, so the caller that sets it and any caller that reads it
 * see the same list object.
 */
package com.weldazo.cnm.model;

import com.weldazo.userprofiles.bo.ConnectionInfo;

import java.util.List;

/**
 * Singleton. Keeps the connection list that the connection manager shows.
 */
public class CNMDataModel {

	private static CNMDataModel dataModel = new CNMDataModel();

	private List<ConnectionInfo> m_uiInfoList = null;

	private CNMDataModel()
	{
	}

	public static CNMDataModel getCNMDataModelInstance()
	{
		return dataModel;
	}

	public void setUiInfoList(List<ConnectionInfo> uiInfoList)
	{
		this.m_uiInfoList = uiInfoList;
	}

	public List<ConnectionInfo> getUiInfoList()
	{
		return this.m_uiInfoList;
	}
}
