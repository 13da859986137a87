package com.weldazo.userprofiles.service;

import com.weldazo.cnm.bo.APNDetails;
import com.weldazo.cnm.model.CNMDataModel;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.StaxUserProfileReader;
import com.weldazo.commonlib.StaxUserProfileWriter;
import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.resourcemgt.exception.AuthenticationException;
import com.weldazo.resourcemgt.exception.NoSuchUserException;
import com.weldazo.userprofiles.bo.ConnectionInfo;
import com.weldazo.userprofiles.bo.Corporate;
import com.weldazo.userprofiles.bo.User;
import com.weldazo.userprofiles.bo.UserProfile;
import com.weldazo.userprofiles.exception.NoSuchUserProfileException;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton. Overloads without a user name work on the shared UserProfile.getUserProfile()
 * instance. Overloads taking a user name load a separate copy from userName + ".xml" and write
 * that copy back.
 */
public class ProfileResourceManager {

	//RESOURCE MANAGER INSTANCE
	private static ProfileResourceManager manager = new ProfileResourceManager();
	
	//-------------------------------------------------------------------- Operating System Based Information
	private String pathSeperator = System.getProperty("file.separator");
	/**
	 * Joined with "/", like the resource paths elsewhere. Only the non-first-time branch of
	 * loadUserProfile uses it.
	 */
	private String m_strPath = "com/weldazo/userprofiles/";
	
	//C O N S T R U C T O R
	private ProfileResourceManager() {
	}


	public static ProfileResourceManager getManager() {
		return manager;
	}

	/**
	 * Ensures the given name denotes a single entry of the profile directory.
	 */
	private static String checkProfileName(String name) {
		// Rejects '/', '\\', "." and ".." so a name refers to one entry of the profile directory.
		// For example, "alice" is returned unchanged and "a/b" throws IllegalArgumentException.
		// Null passes through unchanged.
		if (name != null && (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0
				|| name.equals(".") || name.equals(".."))) {
			throw new IllegalArgumentException("Invalid profile name: " + name);
		}
		return name;
	}


	public void addConnection(ConnectionInfo cmi) {

		//Get the instance of UserProfile
		UserProfile tmpUserProfile = UserProfile.getUserProfile();

		//Add the connection object to list of connection
		List<ConnectionInfo> tmpList = tmpUserProfile.getConnectionInfoList();
		// If the profile has no connection list, cmi is dropped but the profile is still written.
		if (tmpList!=null) {
			tmpList.add(cmi);
		}

		//write the same object in xml file
		StaxUserProfileWriter.writeUserProfile(tmpUserProfile);
	}
	
	public void addConnection(String userName, ConnectionInfo cmi) throws NoSuchUserProfileException{

		//Load the named user's profile
		UserProfile tmpUserProfile = getUserProfile(userName+".xml");

		//Add the connection object to list of connection
		List<ConnectionInfo> tmpList = tmpUserProfile.getConnectionInfoList();
		if (tmpList!=null) {
			tmpList.add(cmi);
		}

		//write the same object in xml file
		StaxUserProfileWriter.writeUserProfile(tmpUserProfile);
	}


	public void addProfile(ConnectionInfo ui, User _userInfo, Corporate si) {
		UserProfile tmpUserProfile = new UserProfile(ui, _userInfo, si);
		StaxUserProfileWriter.writeUserProfile(tmpUserProfile);
	}


	public void changeUserAdminPassword(String newPassword) {
		//Get the User Profile
		UserProfile tmpUserProfile = UserProfile.getUserProfile();
		//Set the Password
		tmpUserProfile.setAdminPassword(newPassword);
		//Save the Profile
		StaxUserProfileWriter.writeUserProfile(tmpUserProfile);
	}

	public void changeUserAdminPassword(String userName, String newPassword) throws NoSuchUserProfileException {
		//Get the User Profile
		UserProfile tmpUserProfile = getUserProfile(userName+".xml");
		//Set the Password
		tmpUserProfile.setAdminPassword(newPassword);
		//Save the Profile
		StaxUserProfileWriter.writeUserProfile(tmpUserProfile);
	}




	public void changeUserPassword(String newPassword) {
		//Get the User Profile
		UserProfile tmpUserProfile = UserProfile.getUserProfile();
		//Set the Password
		tmpUserProfile.setUserPassword(newPassword);
		//Save the Profile
		StaxUserProfileWriter.writeUserProfile(tmpUserProfile);
	}
	
	public void changeUserPassword(String userName,String newPassword) throws NoSuchUserProfileException{
		//Get the User Profile
		UserProfile tmpUserProfile = getUserProfile(userName+".xml");
		//Set the Password
		tmpUserProfile.setUserPassword(newPassword);
		//Save the Profile
		StaxUserProfileWriter.writeUserProfile(tmpUserProfile);
	}


	public void deleteConn(int nConId) {
		//Get the User Profile Object
		UserProfile tmpUserProfile = UserProfile.getUserProfile();
		//Get the connection List from the user profile
		List<ConnectionInfo> tmpList = tmpUserProfile.getConnectionInfoList();
		//Iterate over the list to remove the desired connection from list.
		for (Iterator<ConnectionInfo> iterator = tmpList.iterator(); iterator.hasNext();) {
			ConnectionInfo tmpConn = iterator.next();
			if(tmpConn.getConnectionId()==nConId){
				iterator.remove();
				break;
			}
		}

		//write the same object in xml file
		StaxUserProfileWriter.writeUserProfile(tmpUserProfile);
	}
	
	public void deleteConn(String userName,int nConId) throws NoSuchUserProfileException{
		//Get the User Profile Object
		UserProfile tmpUserProfile = getUserProfile(userName+".xml");
		//Get the connection List from the user profile
		List<ConnectionInfo> tmpList = tmpUserProfile.getConnectionInfoList();
		//Iterate over the list to remove the desired connection from list.
		for (Iterator<ConnectionInfo> iterator = tmpList.iterator(); iterator.hasNext();) {
			ConnectionInfo tmpConn = iterator.next();
			if(tmpConn.getConnectionId()==nConId){
				iterator.remove();
				break;
			}
		}

		//write the same object in xml file
		StaxUserProfileWriter.writeUserProfile(tmpUserProfile);
	}


	private void deleteUserProfile(String userName) throws NoSuchUserProfileException{

		// Resolving through the resource URL targets the same file the resource loader reads. A
		// missing file is skipped silently, and a URISyntaxException is only printed.
		URL url = ResourceManager.getResourceManager().getResourceURL("com/weldazo/userprofiles/" + checkProfileName(userName)+".xml");
		try {
			File file = new File(url.toURI());
			if(file.exists()){
				file.delete();
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}    
	}


	public List<String> getAllUserNames() {

		String userProfileBaseDir = "com/weldazo/userprofiles/";


		// The absolute path of new File("") is the working directory. So this lists profiles on
		// disk relative to it, not through ResourceManager.
		File currentDir = new File("");
		File baseDir = new File(currentDir.getAbsolutePath() + ConstantClass.fileSeperator + userProfileBaseDir);

		File[] fileList = baseDir.listFiles(new FilenameFilter() {

			public boolean accept(File dir, String name) {
				if(name.endsWith(".xml")){
					return true;
				}else{
					return false;
				}
			}
		});

		// listFiles gives null when the profile folder does not exist yet: no users then.
		int listSize = fileList == null ? 0 : fileList.length;
		List<String> userProfileList = new ArrayList<String>(listSize);
		for(int i=0; i<listSize; i++){
			String fileName = fileList[i].getName();
			// Strips only the last extension, so "alice.xml" becomes "alice".
			String userName = fileName.substring(0, fileName.lastIndexOf("."));
			userProfileList.add(userName);
		}

		return userProfileList;
	}
	
	
	public List<UserProfile> getAllUsers(){
		
		String userProfileBaseDir = "com/weldazo/userprofiles/";
		File currentDir = new File("");
		File baseDir = new File(currentDir.getAbsolutePath() + ConstantClass.fileSeperator + userProfileBaseDir);

		File[] fileList = baseDir.listFiles(new FilenameFilter() {

			public boolean accept(File dir, String name) {
				if(name.endsWith(".xml")){
					return true;
				}else{
					return false;
				}
			}
		});

		int listSize = fileList == null ? 0 : fileList.length;
		List<UserProfile> userProfileList = new ArrayList<UserProfile>(listSize);
		for(int i=0; i<listSize; i++){			
			try {
				// getName() already ends in ".xml", so it is passed as is. Profiles that cannot be
				// opened are printed and skipped, so the result can be shorter than the file
				// count.
				userProfileList.add(getUserProfile(fileList[i].getName()));
			} catch (NoSuchUserProfileException e) {
				e.printStackTrace();
			}
		}

		return userProfileList;
		
	}


	public List getConnList() {

		//Get the User Profile Object
		UserProfile tmpUserProfile = UserProfile.getUserProfile();

		//return the connection list
		return tmpUserProfile.getConnectionInfoList();
	}


	public User getCurrentUser() {
		return UserProfile.getUserProfile().getUser();
	}


	public int getMaxConnId() {
		//Get the User Profile Object
		UserProfile tmpUserProfile = UserProfile.getUserProfile();

		//Return the Max Connection ID
		return tmpUserProfile.getMaxConnectionId();
	}
	
	
	/**
	 * Loads and returns the profile of the given user.
	 */
	public UserProfile getMaxConnId(String userName) throws NoSuchUserProfileException {
		//Return the loaded User Profile Object
		return getUserProfile(userName+".xml");
	}


	public Corporate getSupportInfo() {
		//Get the User Profile
		UserProfile tmpUserProfile = UserProfile.getUserProfile();

		//Return the support information
		return tmpUserProfile.getSupportInfo();

	}


	public User getUser(String userName) throws NoSuchUserException{
		InputStream userprofileStream = ResourceManager.getResourceManager().getResourceStream("com/weldazo/userprofiles/"+ checkProfileName(userName) + ".xml");
		if(userprofileStream == null){
			throw new NoSuchUserException("User does not exists.");
		}
		UserProfile tmpUserProfile = StaxUserProfileReader.parseUserProfileXML(userprofileStream, null);

		return tmpUserProfile.getUser();
	}


	public String getUserAdminPass() {
		//Get the User Profile
		UserProfile tmpUserProfile = UserProfile.getUserProfile();

		//Return the admin password
		return tmpUserProfile.getAdminPassword();
	}


	/**
	 * Converts the profile exception into NoSuchUserException so callers only deal with the
	 * resourcemgt type.
	 */
	public String getUserAdminPass(String userName) throws NoSuchUserException {
		//Get the User Profile
		UserProfile tmpUserProfile = null;
		try {
			tmpUserProfile = getUserProfile(userName+".xml");
		} catch (NoSuchUserProfileException e) {
			e.printStackTrace();
			throw new NoSuchUserException(userName + " does not exists");
		}

		//Return the admin password
		return tmpUserProfile.getAdminPassword();
	}

	public String getUserPassword() {
		//Get the User Profile
		UserProfile tmpUserProfile = UserProfile.getUserProfile();

		//Return the user password
		return tmpUserProfile.getUserPassword();
	}


	public String getUserPassword(String userName) throws NoSuchUserException {
		//Get the User Profile
		UserProfile tmpUserProfile = null;
		try {
			tmpUserProfile = getUserProfile(userName+".xml");
		} catch (NoSuchUserProfileException e) {
			e.printStackTrace();
			throw new NoSuchUserException(userName + " does not exists");
		}

		//Return the user password
		return tmpUserProfile.getUserPassword();
	}

	public UserProfile getUserProfile() {
		return  UserProfile.getUserProfile();
	}
	
	public UserProfile getUserProfile(String fileName) throws NoSuchUserProfileException{
		// The check covers the full file name including ".xml". No suffix is added here.
		InputStream userprofileStream = ResourceManager.getResourceManager().getResourceStream("com/weldazo/userprofiles/"+ checkProfileName(fileName));
		System.out.println("ProfileResourceManager.getUserProfile() com/weldazo/userprofiles/"+ fileName);
		if(userprofileStream == null){
			throw new NoSuchUserProfileException();
		}
		return StaxUserProfileReader.parseUserProfileXML(userprofileStream, null);
	}

	public void loadUserProfile(String loginName, boolean isFirstTime) throws AuthenticationException {
		User userInfo;
		// On first login the parsed user is replaced on the shared profile by a new
		// User(loginName, "none", true, true). Otherwise the user read from the file is kept.
		if(isFirstTime){
			userInfo = new User(loginName, "none", true, true);
			InputStream userProfileStream = ResourceManager.getResourceManager().getResourceStream("com/weldazo/userprofiles/"+ checkProfileName(loginName) + ".xml");
			StaxUserProfileReader.parseUserProfileXML(userProfileStream, null);
			UserProfile.getUserProfile().setUser(userInfo);
			System.out.println("ProfileResourceManager.isAuthenticated() " + UserProfile.getUserProfile().getUser().isAdmin());
		}else{
			String uri = m_strPath + checkProfileName(loginName) + ".xml";
			InputStream userProfileStream = ResourceManager.getResourceManager().getResourceStream(uri);
			StaxUserProfileReader.parseUserProfileXML(userProfileStream, null);
			System.out.println("ProfileResourceManager.isAuthenticated() " + UserProfile.getUserProfile().getUser().isAdmin());
		}
	}


	public void updateConnInfo(List<ConnectionInfo> uiInfoList) {
		//Get the User Profile Object
		UserProfile tmpUserProfile = UserProfile.getUserProfile();

		//Set the updated list to user profile object
		tmpUserProfile.setConnectionInfoList(uiInfoList);
		// Keeps the CNMDataModel list the same as the list in the profile.
		CNMDataModel.getCNMDataModelInstance().setUiInfoList(uiInfoList);
		//write the same object in xml file
		updateUserProfile(tmpUserProfile);
	}


	public void updateConnInfo(ConnectionInfo cmi) {
		//Get the Connection
		int nConID = cmi.getConnectionId();

		//Get UserProfile Object
		UserProfile tmpUserProfile = UserProfile.getUserProfile();

		//Get the list of connection from user profile object
		List<ConnectionInfo> tmpList = tmpUserProfile.getConnectionInfoList();

		//Remove the desired connection to be edited from list.
		for (Iterator<ConnectionInfo> iterator = tmpList.iterator(); iterator.hasNext();) {
			ConnectionInfo tmpConn = iterator.next();
			if(tmpConn.getConnectionId() == nConID){
				iterator.remove();
				break;
			}
		}

		//Add the changed connection to the list.
		tmpList.add(cmi);

		//write the same object in xml file
		updateUserProfile(tmpUserProfile);
	}
	
	public void updateConnInfo(String userName, ConnectionInfo cmi) throws NoSuchUserProfileException{
		//Get the Connection
		int nConID = cmi.getConnectionId();

		//Get UserProfile Object
		UserProfile tmpUserProfile = getUserProfile(userName+".xml");

		//Get the list of connection from user profile object
		List<ConnectionInfo> tmpList = tmpUserProfile.getConnectionInfoList();

		//Remove the desired connection to be edited from list.
		for (Iterator<ConnectionInfo> iterator = tmpList.iterator(); iterator.hasNext();) {
			ConnectionInfo tmpConn = iterator.next();
			if(tmpConn.getConnectionId() == nConID){
				iterator.remove();
				break;
			}
		}

		//Add the changed connection to the list.
		tmpList.add(cmi);

		//write the same object in xml file
		updateUserProfile(tmpUserProfile);
	}



	public void updateOrder(int nSelectedConnId, int nOrder) {
		System.out.println("ProfileResourceManager.updateOrder()");
		//Get the User Profile Object
		UserProfile tmpUserProfile = UserProfile.getUserProfile();

		//Get the list of connection
		List<ConnectionInfo> tmpList = tmpUserProfile.getConnectionInfoList();

		// Every connection with the selected id gets the new order, unlike the delete loops, which
		// stop at the first match. The list itself is not re-sorted.
		Iterator<ConnectionInfo> itr = tmpList.iterator();
		while( itr.hasNext() ){
			ConnectionInfo cmi = itr.next();
			if(cmi.getConnectionId() == nSelectedConnId){
				cmi.setConnectionOrder(nOrder);
			}
		}

		//write the same object in xml file
		updateUserProfile(tmpUserProfile);
	}
	
	
	public void updateOrder(String userName, int nSelectedConnId, int nOrder) throws NoSuchUserProfileException{
		//Get the User Profile Object
		UserProfile tmpUserProfile = getUserProfile(userName+".xml");

		//Get the list of connection
		List<ConnectionInfo> tmpList = tmpUserProfile.getConnectionInfoList();

		Iterator<ConnectionInfo> itr = tmpList.iterator();
		while( itr.hasNext() ){
			ConnectionInfo cmi = itr.next();
			if(cmi.getConnectionId() == nSelectedConnId){
				cmi.setConnectionOrder(nOrder);
			}
		}

		//write the same object in xml file
		updateUserProfile(tmpUserProfile);
	}


	public void updateSupportInfo(Corporate _corporateInfo) {
		//Get UserProfile Object
		UserProfile _userProfile = UserProfile.getUserProfile();

		//Set the support information, keeping the passwords and the APN list
		_userProfile.setSupportInfo(_corporateInfo);

		//write the same object in xml file
		updateUserProfile(_userProfile);
	}
	
	public void updateSupportInfo(String userName, Corporate _corporateInfo) throws NoSuchUserProfileException{
		//Get UserProfile Object
		UserProfile _userProfile = getUserProfile(userName+".xml");

		//Set the support information, keeping the passwords
		_userProfile.setSupportInfo(_corporateInfo);

		//write the same object in xml file
		updateUserProfile(_userProfile);
	}


	public void updateUser(User _userInfo) {
		//Get UserProfile Object
		UserProfile _userProfile = UserProfile.getUserProfile();

		//Set the user, keeping the passwords and the APN list
		_userProfile.setUser(_userInfo);

		//write the same object in xml file
		updateUserProfile(_userProfile);
	}
	
	/**
	 * Deletes the user's existing profile file and writes the given profile.
	 */
	private void updateUserProfile(UserProfile userProfile){
		// The file to delete is chosen by the profile's own user name, so the profile must carry a
		// user. A missing file is not an error here, and the write below always runs.
		try {
			deleteUserProfile(userProfile.getUser().getUserName());
		} catch (NoSuchUserProfileException e) {
			e.printStackTrace();
		}

		//write the same object in xml file
		StaxUserProfileWriter.writeUserProfile(userProfile);		
	}
	
	
	public UserProfile loadUserProfile(UserProfile pUserProfile, String expectedName)  throws NoSuchUserProfileException{
		InputStream userprofileStream = ResourceManager.getResourceManager().getResourceStream("com/weldazo/userprofiles/"+ checkProfileName(expectedName) + ".xml");
		if(userprofileStream == null){
			throw new NoSuchUserProfileException("User does not exists.");
		}
		// The parser fills the supplied object and returns it. Callers must use the returned
		// reference.
		return StaxUserProfileReader.parseUserProfileXML(userprofileStream, pUserProfile);
	}
	

	public void addAPNInfo(List<APNDetails> tmpAPNInfo) {


		UserProfile tmpUserProfile = UserProfile.getUserProfile();
		// Replaces the whole APN list rather than appending to it.
		tmpUserProfile.setAllAPNDetailsList(tmpAPNInfo);
		StaxUserProfileWriter.writeUserProfile(tmpUserProfile);
	}
	
	
	public void writeAPNInfo(List<APNDetails> tmpAPNInfo, UserProfile currentUserProfile) {

		currentUserProfile.setAllAPNDetailsList(tmpAPNInfo);
		StaxUserProfileWriter.writeUserProfile(currentUserProfile);
	}

	public void deleteAPNInfo(String apnname) {

		UserProfile userProfile = UserProfile.getUserProfile();

		List<APNDetails> apnList = userProfile.getAPNDetailsList();
		// The filtered copy is built first because the original list is cleared below. Clearing
		// before copying would lose every APN.
		List<APNDetails> pTempObjectAPNDetailsList = new ArrayList<APNDetails>();
		for(APNDetails apnDetails: apnList){
			// Drops every APN whose name equals apnname exactly, so case matters.
			if(!apnDetails.getApnName().equals(apnname)){
				pTempObjectAPNDetailsList.add(apnDetails);
			}
		}

		userProfile.getAPNDetailsList().clear();		
		userProfile.setAllAPNDetailsList(pTempObjectAPNDetailsList);

		List<ConnectionInfo> cmiList = userProfile.getConnectionInfoList(); 
		List<ConnectionInfo> cmiTempList = new ArrayList<ConnectionInfo>();

		for(ConnectionInfo cmi: cmiList){
			// Connections match the APN name exactly, as the APN list does. Matching ones lose the
			// manual-edit flag and have their APN reset.
			if(cmi.getAPNName() != null && cmi.getAPNName().equals(apnname)){
				cmi.setAPNEditedManually(false);
				cmi.updateAPN(null, null);
			}
			cmiTempList.add(cmi);
		}
		userProfile.setConnectionInfoList(cmiTempList);
		// Keeps the data model's connection list the same as the profile's, as in updateConnInfo.
		CNMDataModel.getCNMDataModelInstance().setUiInfoList(cmiTempList);

		StaxUserProfileWriter.writeUserProfile(userProfile);
	}
	
	
	public void updateAPNInfo(String apnname, boolean credFlag) {
		
		UserProfile userProfile = UserProfile.getUserProfile();

		// Same removal as in deleteAPNInfo, but connections that refer to this APN are left
		// unchanged.
		List<APNDetails> apnList = userProfile.getAPNDetailsList();
		List<APNDetails> pTempObjectAPNDetailsList = new ArrayList<APNDetails>();
		for(APNDetails apnDetails: apnList){
			if(!apnDetails.getApnName().equals(apnname)){
				pTempObjectAPNDetailsList.add(apnDetails);
			}
		}

		userProfile.getAPNDetailsList().clear();		
		userProfile.setAllAPNDetailsList(pTempObjectAPNDetailsList);
		
		StaxUserProfileWriter.writeUserProfile(userProfile);
	}
	
}
